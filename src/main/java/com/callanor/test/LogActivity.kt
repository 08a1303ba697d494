/*
 * Shows the stored log messages in a vertical list and lets the user copy them to the clipboard:
 * one message by tapping its row, or all of them joined by newlines with the copy-all control. The
 * adapter is filled once in initView from LogDataUtils.getLogs(), while allLog reads that source
 * again at copy time. launch opens the screen from any caller holding a Context.
 */
package com.callanor.test

import android.content.Context
import android.content.Intent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.ClipboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norsanor.base.BaseBindingActivity
import com.callanor.R
import com.callanor.databinding.ActivityLogBinding
import com.tools.extension.setOnThrottledClickListener
import com.tools.log.LogDataUtils
import com.tools.log.model.LogItem
import com.tools.ui.ToastUtil

class LogActivity: BaseBindingActivity() {

    // Inflated on first access and set as the content view
    val mBinding: ActivityLogBinding by lazy(LazyThreadSafetyMode.NONE) {
        val binding = ActivityLogBinding.inflate(layoutInflater)
        val viewBinding: ViewBinding = binding
        setContentView(viewBinding.root)
        // Only data-binding layouts take a lifecycle owner; plain view bindings skip this step.
        if (viewBinding is ViewDataBinding) {
            viewBinding.lifecycleOwner = this
        }
        binding
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_log
    }

    override fun initData() {

    }

    override fun initView() {
        val adapter = LogAdapter()
        mBinding.rvList.adapter = adapter
        mBinding.rvList.layoutManager = LinearLayoutManager(this)
        // The list is filled here during view setup; each row shows one LogItem's message.
        adapter.addData(LogDataUtils.getLogs())

        mBinding.tvCopyAll.setOnClickListener {
            ClipboardUtils.copyText(allLog())
            ToastUtil.shortToast("已复制")
        }
    }

    fun allLog(): String {
        // Each message gets a trailing newline, so logs a and b give "a\nb\n" and an empty log
        // gives an empty string.
        val sb = StringBuilder()
        for (item in LogDataUtils.getLogs()) {
            sb.append(item.getLogMsg())
            sb.append("\n")
        }
        return sb.toString()
    }

    inner class LogAdapter:
        BaseQuickAdapter<LogItem, BaseViewHolder>(R.layout.app_log_item) {
        override fun convert(holder: BaseViewHolder, item: LogItem) {
            holder.setText(R.id.tv_title, item.getLogMsg())
            holder.itemView.setOnThrottledClickListener {
                ClipboardUtils.copyText(item.getLogMsg())
                ToastUtil.shortToast("已复制")
            }
        }
    }

    companion object {
        fun launch(context: Context) {
            val intent = Intent(context, LogActivity::class.java)
            context.startActivity(intent)
        }
    }
}
