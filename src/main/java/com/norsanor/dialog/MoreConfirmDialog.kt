/*
 * Shows a dialog that lists ActionItem rows, with an optional title, an optional HTML message and
 * a cancel button. Views and the list adapter are set up at construction. onCreate runs on the
 * first show; it wires cancel, fills or hides the message and applies the title. Tapping a row
 * runs that item's block and then dismisses the dialog.
 */
package com.norsanor.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norsanor.R
import com.tools.extension.RegexUtil
import com.tools.extension.gone
import com.tools.extension.setOnThrottledClickListener
import org.sufficientlysecure.htmltextview.HtmlTextView

open class MoreConfirmDialog(
    context: Context,
    var title: String? = null,
    var msg: String? = null,
    var items: MutableList<ActionItem>,
) :
    AppCompatDialog(context, R.style.dialog_shadow_style) {

    protected var rootView: View? = null
    lateinit var rv_list: RecyclerView
    lateinit var btn_cancel: TextView
    lateinit var tv_title: TextView
    lateinit var tv_msg: HtmlTextView
    val moreItemAdapter = MoreItemAdapter()

    init {
        rootView = LayoutInflater.from(context).inflate(R.layout.comm_dailog_more_confirm, null)
        rv_list = rootView!!.findViewById(R.id.rv_list)
        btn_cancel = rootView!!.findViewById(R.id.btn_cancel)
        tv_title = rootView!!.findViewById(R.id.tv_title)
        tv_msg = rootView!!.findViewById(R.id.tv_msg)

        setContentView(rootView!!)

        // The adapter receives the list given to the constructor, and MoreItemAdapter.convert
        // builds each row from it.
        moreItemAdapter.setNewInstance(items)
        rv_list.adapter = moreItemAdapter
        rv_list.layoutManager = LinearLayoutManager(context)


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        btn_cancel.setOnClickListener {
            dismiss()
        }
        // A null or empty msg hides the message view entirely instead of leaving it blank.
        if (!msg.isNullOrEmpty()) {
            tv_msg.setHtml(RegexUtil.safeStr(msg))
        } else {
            tv_msg.gone()
        }

        // This runs on the first show and overwrites the title. setTitleText therefore only sticks
        // when called after show(). A null title shows an empty title.
        tv_title.setText(title)
    }


    fun setTitleText(title: String): MoreConfirmDialog {
        tv_title.setText(title)
        return this
    }

    fun getHtmlTextView(): HtmlTextView {
        return tv_msg
    }

    /**
     * This is an inner class so that row clicks can call the enclosing dialog's dismiss().
     */
    inner class MoreItemAdapter :
        BaseQuickAdapter<ActionItem, BaseViewHolder>(R.layout.comm_dialog_more_confirm_item) {
        override fun convert(holder: BaseViewHolder, item: ActionItem) {
            holder.setText(R.id.btn_item, item.text)
            // A null textColor skips the call, so the row keeps the color it already has.
            item.textColor?.let {
                holder.setTextColor(R.id.btn_item, it)
            }
            // Throttled clicks limit repeated taps. The block runs before dismiss(), which is the
            // reverse of CommConfirmDialog's order.
            holder.itemView.setOnThrottledClickListener {
                item.block?.invoke()
                dismiss()
            }
        }
    }

}
