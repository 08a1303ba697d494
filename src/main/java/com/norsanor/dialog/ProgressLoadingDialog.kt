/*
 * Shows a centered loading indicator as a dialog fragment, with a message line that is hidden when
 * the message is null or empty. The message can be changed from any thread. It is stored first and
 * then applied to the view once the view exists.
 */
package com.norsanor.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.blankj.utilcode.util.ThreadUtils
import com.norsanor.R

class ProgressLoadingDialog(
    private val cancelable: Boolean = true,
    private var message: String? = null
) : BaseDialogFragment() {
    private var tv_message: TextView? = null
    override fun setLayoutParams(params: WindowManager.LayoutParams): WindowManager.LayoutParams {
        params.gravity = Gravity.CENTER
        // A dim amount of zero leaves the screen behind the indicator undarkened.
        params.dimAmount = 0f
        return params
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_loading_prograss
    }

    override fun initView(v: View) {
        tv_message = v.findViewById(R.id.tv_message)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setTextMessage()
    }

    private fun setTextMessage() {
        if (message == null || message!!.isEmpty()) {
            tv_message?.visibility = View.GONE
        } else {
            tv_message?.text = message
            tv_message?.visibility = View.VISIBLE
        }
    }

    /**
     * Because message is stored before it is applied, an update that arrives before the view is
     * bound is still shown by onActivityCreated.
     */
    fun setTextMessage(msg: String) {
        ThreadUtils.runOnUiThread {
            message = msg
            setTextMessage()
        }
    }

    override fun getCancelable(): Boolean {
        return cancelable
    }

    fun cancelLoadDialog() {
        try {
            dismissAllowingStateLoss()
        } catch (ignore: Exception) {

        }

    }

    override fun initData() {

    }

}
