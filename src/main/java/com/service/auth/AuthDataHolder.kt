/*
 * Holds the signed-in user state in a process-wide singleton backed by SPUtils preferences. Each
 * user property is cached in memory and loaded from preferences only while the cached value is
 * null. Its setter writes through, so the value survives a restart. authInfo and getUserName
 * prefer selfUserInfo and fall back to authUser.
 */
package com.service.auth

import com.blankj.utilcode.util.SPUtils
import com.lorrevan.HttpDataHolder
import com.service.auth.model.RQAuthInfo
import com.service.user.UserConstants
import com.service.user.model.RQUserInfo
import com.tools.extension.safeStr
import com.tools.preference.getAny
import com.tools.preference.putAny

object AuthDataHolder {

    /**登录用户*/
    var authUser: RQUserInfo? = null
        get() {
            if (field == null) {
                field = SPUtils.getInstance().getAny("auth_user", RQUserInfo::class.java)
            }
            return field
        }
        set(value) {
            field = value
            SPUtils.getInstance().putAny("auth_user", field)
        }

    /**登陆用户信息*/
    var selfUserInfo: RQUserInfo? = null
        get() {
            if (field == null)
                field = SPUtils.getInstance().getAny("selfUserInfo", RQUserInfo::class.java)
            return field
        }
        set(value) {
            field = value
            SPUtils.getInstance().putAny("selfUserInfo", field)
        }

    /**
     * Not cached: every read goes to preferences and defaults to an empty string, and clear()
     * leaves it untouched.
     */
    var encryptUserUuid: String
        get() = SPUtils.getInstance().getString("encryptUserUuid", "")
        set(value) {
            SPUtils.getInstance().put("encryptUserUuid", value)
        }

    /**
     * Rebuilt on each access, so it always reflects the current tokens and user.
     */
    val authInfo get() = RQAuthInfo(
        HttpDataHolder.imToken, HttpDataHolder.rqToken,
    		selfUserInfo ?: authUser
    )

    fun getUserId() = authUser?.userUuid ?: ""

    fun getUserName(): String {
        val self = selfUserInfo
        return if (self == null) authUser?.userNickname ?: "" else self.userNickname.safeStr()
    }

    fun isMobileBound() = selfUserInfo?.mobileBound == 1

    // 无状态或状态为 5 时视为匿名
    fun isAnonymousStatus() =
        selfUserInfo?.userStatus == null || selfUserInfo?.userStatus == UserConstants.status_anonymous

    /**
     * Assigns through both setters, so the preference entries are written as well as the memory
     * fields.
     */
    fun clear() {
        authUser = null
        selfUserInfo = null
    }

}
