/*
 * Base for centered dialog fragments. onCreateView inflates getLayoutResId into rootView and
 * applies the cancel flags and a dimmed transparent window; onViewCreated then runs initView and
 * initData. Each onResume rewrites the window attributes to full width, wrap-content height,
 * centered, with 25 dp top padding, and passes them through setLayoutParams before applying.
 */
package com.norsanor.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import com.norsanor.R
import com.tools.extension.getDp

abstract class BaseDialogFragment : DialogFragment() {

    /** 布局 */
    @LayoutRes
    abstract fun getLayoutResId(): Int

    lateinit var rootView: View
    abstract fun initView(v: View)
    abstract fun initData()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = View.inflate(context, getLayoutResId(), null)
        dialog!!.setCanceledOnTouchOutside(canceledOnTouchOutside)
        dialog!!.setCancelable(getCancelable())

        dialog!!.window!!.setDimAmount(0.3f)
        dialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent) // 设置无背景
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        initData()
    }


    open fun getCancelable(): Boolean = true

    open val canceledOnTouchOutside: Boolean
        get() = true


    /**
     * Runs on every resume, so window size or gravity changed elsewhere is replaced by these
     * values again.
     */
    override fun onResume() {
        super.onResume()
        val attributes = dialog!!.window!!.attributes
        attributes.windowAnimations = R.style.EasyListDialogAnimation

        //高度
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT

        //宽度
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.gravity = Gravity.CENTER
        attributes.dimAmount = 0.3f

        dialog!!.window!!.decorView.setPadding(0, getDp(25), 0, 0)


        // Whatever setLayoutParams returns is applied, so a subclass may edit and return the same
        // params or return a new object.
        dialog!!.window!!.attributes = setLayoutParams(attributes)
    }

    abstract fun setLayoutParams(params: WindowManager.LayoutParams): WindowManager.LayoutParams

    override fun onStart() {
        super.onStart()
    }

}
