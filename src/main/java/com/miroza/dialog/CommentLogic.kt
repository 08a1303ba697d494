/*
 * Posts the typed text as a comment on postUuid for a CommInputBoxDialog, and on success dismisses
 * that dialog and shows a toast.
 */
package com.miroza.dialog

import com.miroza.errholder.CommSubscriber
import com.service.comment.CommentService
import com.service.comment.model.CommentRest
import com.tools.ui.ToastUtil

class CommentLogic(var postUuid: String) : InputBoxDialogLogic {
    /**
     * The dialog is passed in so the success callback can dismiss it.
     */
    override fun onSendText(txt: String, dialog: CommInputBoxDialog) {
        CommentService.rxSubmit(CommentRest(objectUuid = postUuid, commentContent = txt))
                .subscribe(CommSubscriber {
                    dialog.dismiss()
                    ToastUtil.shortToast("评论成功！")
                })
    }
}
