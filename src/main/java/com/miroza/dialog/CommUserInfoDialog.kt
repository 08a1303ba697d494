/*
 * Shows a profile dialog for userId. onCreate inflates the layout and binds every view to a
 * lateinit field. It then wires the close button and the throttled more button, and requests the
 * user's info from UserService; the result fills the views through showUser. Subclasses can
 * override onBtnMoreClick, whose default opens the user's web home page.
 */
package com.miroza.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lorrevan.errholder.EmptySubscriber
import com.miroza.router.RouterProvider
import com.miroza.view.NormalFollowView
import com.norsanor.dialog.BaseDialog
import com.norsanor.utils.GlideUtils
import com.norsanor.widget.LeftRightTextView
import com.service.comm.BaseUrlConstants
import com.service.comm.model.UserUuid
import com.service.user.UserService
import com.service.user.model.RQUserInfo
import com.tools.extension.getDp
import com.tools.extension.roundTopCorner
import com.tools.extension.safeInt
import com.tools.extension.setOnThrottledClickListener

open class CommUserInfoDialog(
    context: Context,
    val userId: String
) : BaseDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = LayoutInflater.from(context).inflate(com.miroza.R.layout.dialog_user_info, null)
        setContentView(view)
        // The layout's top corners are rounded with a 25 dp radius, converted to pixels by getDp.
        view.roundTopCorner(25.getDp())

        iv_close = view.findViewById(com.miroza.R.id.iv_close)
        btn_more = view.findViewById(com.miroza.R.id.btn_more)
        iv_avatar = view.findViewById(com.miroza.R.id.iv_avatar)
        tv_name = view.findViewById(com.miroza.R.id.tv_name)
        tv_intro = view.findViewById(com.miroza.R.id.tv_intro)
        tv_sign = view.findViewById(com.miroza.R.id.tv_sign)
        view_follow = view.findViewById(com.miroza.R.id.view_follow)
        view_followby_count = view.findViewById(com.miroza.R.id.view_followby_count)
        view_follow_count = view.findViewById(com.miroza.R.id.view_follow_count)
        view_praise_count = view.findViewById(com.miroza.R.id.view_praise_count)
        // The more button routes through the open onBtnMoreClick, so a subclass can replace the
        // action without rewiring the listener.
        btn_more.setOnThrottledClickListener {
            onBtnMoreClick()
        }
        iv_close.setOnClickListener {
            this@CommUserInfoDialog.dismiss()
        }
        // The request is issued on each onCreate, after all views are bound, so showUser can
        // safely use the lateinit fields when the result arrives.
        UserService.rxGetUserInfo(UserUuid(userId))
            .subscribe(EmptySubscriber {
                showUser(it)
            })
    }

    /**
     * These fields are assigned only in onCreate; reading any of them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var iv_close: View
    lateinit var btn_more: View

    lateinit var iv_avatar: ImageView
    lateinit var tv_name: TextView
    lateinit var tv_intro: TextView
    lateinit var tv_sign: TextView

    lateinit var view_follow: NormalFollowView
    lateinit var view_followby_count: LeftRightTextView
    lateinit var view_follow_count: LeftRightTextView
    lateinit var view_praise_count: LeftRightTextView

    fun showUser(userInfo: RQUserInfo) {
        GlideUtils.showAvatar(iv_avatar, userInfo.userAvatar)
        tv_name.text = userInfo.userNickname
        tv_intro.text = userInfo.userIntro
        // The follow view receives the user's uuid from the response and the follow status
        // converted through safeInt.
        view_follow.bindUser(
            user_id = userInfo.userUuid,
            _status = userInfo.followStatus.safeInt()
        )
        // Each count is rendered with toString beside its fixed label.
        view_followby_count.setText(userInfo.followbyCount.toString(), "粉丝")
        view_follow_count.setText(userInfo.followCount.toString(), "关注")
        view_praise_count.setText(userInfo.praisedSum.toString(), "赞")
        tv_sign.text = userInfo.userSignature
    }

    open fun onBtnMoreClick() {
        openUserHome()
    }

    fun openUserHome() {
        // The page is built from the constructor's userId rather than the fetched uuid; if
        // webRouter is null, the safe call opens nothing.
        RouterProvider.webRouter?.showWebUrl(
            context, BaseUrlConstants.mineIndexUrl(userId)
        )
    }
}
