/*
 * Shows a CommInputBox in a dialog and hands each sent text to an InputBoxDialogLogic strategy. By
 * default that strategy is CommInputBoxDialogLogic wrapping the constructor's callback, and
 * setPostUuid swaps it for CommentLogic. The soft keyboard opens 300 ms after onStart. The dialog
 * dismisses itself whenever the input box stops being shown.
 */
package com.miroza.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ThreadUtils
import com.miroza.view.CommInputBox
import com.norsanor.dialog.BaseDialog
import com.norsanor.widget.input.InputBoxView

class CommInputBoxDialog : BaseDialog {
    private var inputBox: CommInputBox? = null
    private var inputLogic: InputBoxDialogLogic

    constructor(
        context: Context,
        theme: Int = com.miroza.R.style.DialogStyle_bottom_sheet_transparent,
        callBack: ((String) -> Unit)? = null
    ) : super(context, theme) {
        inputLogic = CommInputBoxDialogLogic(callBack)
        inputBox = CommInputBox(context)
        // The box does not open the keyboard itself; onStart opens it after a delay instead.
        inputBox!!.autoKeyboard = false
        setContentView(inputBox!!)
        inputBox!!.inputBoxListener = (object : InputBoxView.InputBoxListener {
            override fun sendText(txt: String) {
                // The inputLogic field is read at send time, so a later setPostUuid swap applies
                // to sends made after it.
                inputLogic.onSendText(txt, this@CommInputBoxDialog)
            }
        })
        // Close the dialog once the input box is no longer shown
        inputBox!!.setVisibleChangeListener { _, _ ->
            if (!inputBox!!.isShown) {
                dismiss()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The keyboard call waits 300 ms after onStart; the safe call skips it if inputBox is
        // null.
        ThreadUtils.runOnUiThreadDelayed({
            inputBox?.showSoftKeyBoard()
        }, 300)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    fun setPostUuid(postUuid: String): CommInputBoxDialog {
        // This replaces the callback-based logic, so the constructor's callBack is no longer
        // invoked; it returns this for chaining.
        inputLogic = CommentLogic(postUuid)
        return this
    }
}
