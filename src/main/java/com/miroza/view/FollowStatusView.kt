/*
 * Base view for a follow button: bindUser or bindUser2 sets the target user and state. addFollow
 * and cancelFollow flip the state at once, call the follow service, then apply the status it
 * returns. Subclasses draw through onFollowStatusChange.
 */
package com.miroza.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.lorrevan.errholder.EmptySubscriber
import com.miroza.R
import com.rxjava.rxlife.lifeOnMain
import com.service.auth.AuthDataHolder
import com.service.comm.model.IRQFollowUser
import com.service.comm.model.ObjectUuid
import com.service.user.UserService
import com.tools.extension.safeInt
import com.tools.ui.ResUtil

open class FollowStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var user_id = ""
    /**
     * Zero means not followed and any other value means followed; the setter writes through to
     * followUser when one is bound.
     */
    var status = 0
        set(value) {
            field = value
            followUser?.followStatus = field
        }

    var followUser: IRQFollowUser? = null

    fun bindUser(user_id: String, _status: Int) {
        this.user_id = user_id
        status = _status
        onFollowStatusChange(status)
        // INVISIBLE hides the button on the signed-in user's own entry while keeping its layout
        // space.
        visibility = if (AuthDataHolder.getUserId() == user_id) View.INVISIBLE else View.VISIBLE
    }

    fun bindUser2(user: IRQFollowUser) {
        // Set before bindUser so that the status assignment there writes back to this model.
        followUser = user
        bindUser(user.userUuid, user.followStatus.safeInt())
    }

    open fun getFollowStatusTxt(): String {
        if (status == 0) {
            return ResUtil.getString(R.string.common_follow)
        } else {
            return ResUtil.getString(R.string.common_follow_already)
        }
    }

    fun switchFollow() {
        if (status == 0) {
            addFollow()
        } else {
            cancelFollow()
        }
    }

    fun addFollow() {
        // The UI shows followed before the request, and the followStatus from the server then
        // overwrites it.
        status = 1
        onFollowStatusChange(status)
        UserService.rxFollow(ObjectUuid(user_id)).lifeOnMain(this)
            .subscribe(EmptySubscriber {
                status = it.followStatus.safeInt()
                onFollowStatusChange(status)
            })
    }

    fun cancelFollow() {
        status = 0
        onFollowStatusChange(status)
        UserService.rxUnFollow(ObjectUuid(user_id)).lifeOnMain(this)
            .subscribe(EmptySubscriber {
                status = it.followStatus.safeInt()
                onFollowStatusChange(status)
            })
    }

    /**
     * Called after each status change, both the immediate one and the one from the server reply.
     */
    open fun onFollowStatusChange(status: Int) {}
}
