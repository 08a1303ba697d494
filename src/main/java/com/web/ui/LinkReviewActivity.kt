/*
 * Shows a post's linked page above a comment input. initView gives the post UUID from launch to
 * the comment input and fetches the post detail, retrying on failure. On success it loads the
 * detail's original URL and stores the detail on the comment input. The title bar's more button
 * builds a share dialog from that stored detail. The detail is therefore the state the loader and
 * the share button share.
 */
package com.web.ui

import android.content.Context
import android.content.Intent

import com.miroza.errholder.CommPbSubscriber
import com.miroza.share.CommShareDialog
import com.miroza.share.model.RQShareInfo
import com.miroza.view.CommentInputView
import com.norsanor.base.BaseActivity
import com.rxjava.rxlife.lifeOnMain
import com.service.comm.BaseUrlConstants
import com.service.post.PostService
import com.service.post.model.PostUuid
import com.tools.extension.safeStr
import com.tools.rxjava.FRetryWithDelay
import com.web.R
import com.web.view.BrowseWebView
import com.web.view.WebTitleBar

/**
 * 链接评论
 */
class LinkReviewActivity : BaseActivity() {

    companion object {
        fun launch(context: Context, postUuid: String) {
            val intent = Intent(context, LinkReviewActivity::class.java)
            intent.putExtra("postUuid", postUuid)
            context.startActivity(intent)
        }
    }

    lateinit var title_bar: WebTitleBar
    lateinit var browse_view: BrowseWebView
    lateinit var comment_input: CommentInputView

    override fun getLayoutResId(): Int = R.layout.activity_link_review

    override fun initView() {
        val postUuid = intent.getStringExtra("postUuid").safeStr()
        // 视图初始化
        title_bar = findViewById(R.id.title_bar)
        browse_view = findViewById(R.id.browse_view)
        comment_input = findViewById(R.id.comment_input)
        browse_view.webTitleBar = title_bar
        comment_input.postUuid = postUuid
        // Failed requests are resubscribed through FRetryWithDelay(3, 4000). lifeOnMain delivers
        // results on the main thread and ends the subscription with this activity.
        PostService.rxDetail(PostUuid(postUuid))
                .retryWhen(FRetryWithDelay(3, 4000))
                .lifeOnMain(this)
                .subscribe(CommPbSubscriber {
                    browse_view.loadUrl(it.originalUrl.safeStr())
                    comment_input.postDetailInfo = it
                })
        title_bar.setRightButton(R.drawable.ic_more) {
            // If no detail has been stored yet, because the request is pending or failed, tapping
            // the button does nothing.
            val postDetailInfo = comment_input.postDetailInfo ?: return@setRightButton
            // The share info takes the post UUID and its circle content URL, plus the description,
            // content and link from the detail. The fourth argument is null.
            CommShareDialog(this@LinkReviewActivity, RQShareInfo(postDetailInfo.postUuid,
                    BaseUrlConstants.circleContentUrl(postDetailInfo.postUuid),
                    postDetailInfo.originalUrlDescription, null,
                    postDetailInfo.postContent, postDetailInfo.linkUrl)).show()
        }
    }

    override fun initData() {
    }

}
