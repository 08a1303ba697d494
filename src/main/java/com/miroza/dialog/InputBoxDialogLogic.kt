/*
 * Lets a CommInputBoxDialog hand sent text to pluggable logic, which also receives the dialog.
 */
package com.miroza.dialog

interface InputBoxDialogLogic {
    fun onSendText(txt: String, dialog: CommInputBoxDialog)
}
