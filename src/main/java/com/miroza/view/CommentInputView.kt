/*
 * Bottom bar for a post: it shows like and comment counts, toggles likes, opens a comment dialog
 * and a comment list, and keeps the comment count in step with update events. Binding
 * postDetailInfo fills the counts, the like state and postUuid, which every request and the event
 * filter read.
 */
package com.miroza.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.lorrevan.errholder.EmptySubscriber
import com.miroza.R
import com.miroza.dialog.CommInputBoxDialog
import com.miroza.dialog.CommentListDialog
import com.miroza.errholder.CommSubscriber
import com.rxjava.rxlife.lifeOnMain
import com.service.comment.CommentService
import com.service.comment.model.CommentRest
import com.service.comment.model.LikeUuid
import com.service.post.model.PostDetailInfo
import com.tools.extension.safeInt
import com.tools.extension.safeStr
import com.tools.extension.setOnThrottledClickListener
import com.tools.number.NumberUtils
import com.tools.ui.ToastUtil

class CommentInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    lateinit var btn_like: TextView
    lateinit var btn_input: View
    lateinit var btn_commment: TextView

    init {
        View.inflate(context, R.layout.view_comment_input, this)
        btn_like = findViewById(R.id.btn_like)
        btn_input = findViewById(R.id.btn_input)
        btn_commment = findViewById(R.id.btn_commment)
        btn_like.setOnThrottledClickListener {
            // The selection flips before the request, so the button shows the new state at once
            // and like() sends that state.
            btn_like.isSelected = !btn_like.isSelected
            like(it.isSelected)
        }
        btn_input.setOnThrottledClickListener {
            CommInputBoxDialog(context) {
                sendChatTxt(it)
            }.show()
        }
        btn_commment.setOnThrottledClickListener {
            // postUuid is read at click time, so the list uses the most recently bound post.
            CommentListDialog(context, postUuid).show()
        }

    }

    var commentCount = 0
        set(value) {
            field = value
            // Redraws the label on every assignment, including the += in the update handler.
            btn_commment.text = NumberUtils.formatCount(commentCount.safeInt())
        }
    var likeCount = 0
        set(value) {
            field = value
            btn_like.text = NumberUtils.formatCount(likeCount.safeInt())
        }

    var postDetailInfo: PostDetailInfo? = null
        set(value) {
            field = value
            // These assignments go through the count setters, which refresh both labels.
            commentCount = postDetailInfo?.commentCount.safeInt()
            likeCount = postDetailInfo?.likebyCount.safeInt()
            btn_like.isSelected = postDetailInfo?.userIsLike == true
            postUuid = postDetailInfo?.postUuid.safeStr()
        }

    var postUuid = ""
    fun sendChatTxt(txt: String) {
        CommentService.rxSubmit(
            CommentRest(
                postDetailInfo?.userVO?.userUuid,
                txt,
                postUuid,
                postDetailInfo?.originalUrlTitle,
            )
        ).lifeOnMain(this).subscribe(CommSubscriber {
            ToastUtil.shortToast("评论成功！")
        })
    }

    /**
     * Sends the count held before the reply; on success the count the service returns replaces it
     * and redraws the like label.
     */
    fun like(isLike: Boolean) {
        CommentService.rxLike(
            LikeUuid(
                objectUuid = postUuid,
                likeCount = likeCount
            ), isLike
        ).lifeOnMain(this).subscribe(CommSubscriber() {
            likeCount = it
        })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Subscribes on each attach. The filter compares against postUuid as each event arrives,
        // so rebinding the view retargets the stream.
        CommentService.onCommentUpdate.filter {
            return@filter it.uuid == postUuid
        }.lifeOnMain(this).subscribe(EmptySubscriber() {
            // An add-comment event raises the count by one, while a count event overwrites it,
            // passing the current count as the safeInt fallback.
            if (it?.isAddComment() == true) {
                commentCount += 1
            }
            if (it?.isCommentCount() == true) {
                commentCount = it?.commentCount.safeInt(commentCount)
            }
        })
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }
}
