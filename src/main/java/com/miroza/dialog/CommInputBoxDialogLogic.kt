/*
 * The default send action passes the typed text to an optional callback and then dismisses the
 * dialog, whether or not a callback exists.
 */
package com.miroza.dialog

class CommInputBoxDialogLogic : InputBoxDialogLogic {

    var callBack: ((String) -> Unit)? = null

    @JvmOverloads
    constructor(callBack: ((String) -> Unit)? = null) {
        this.callBack = callBack
    }

    override fun onSendText(
        txt: String,
        dialog: CommInputBoxDialog
    ) {
        if (callBack != null) callBack?.invoke(txt)
        dialog.dismiss()
    }
}
