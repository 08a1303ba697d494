/*
 * Checks the session before gated actions: it needs a request token, a bound mobile number and a
 * non-anonymous user, and otherwise opens the login web page on the top activity.
 */
package com.miroza.utils

import com.blankj.utilcode.util.ActivityUtils
import com.lorrevan.HttpDataHolder
import com.miroza.router.RouterProvider
import com.service.auth.AuthDataHolder
import com.service.comm.BaseUrlConstants

object AppMainCheck {
    fun checkMainActivity(): Boolean? {
        // Null when no app router is available.
        return RouterProvider.getAppRouter()?.checkMain()
    }

    fun checkAuthAndMobilePhone(): Boolean {
        if (HttpDataHolder.rqToken.isNotEmpty() && AuthDataHolder.isMobileBound() && !AuthDataHolder.isAnonymousStatus()) {
            return true
        }
        val activity = ActivityUtils.getTopActivity()
        activity?.let {
            RouterProvider.getWebRouter()?.showWebUrl(it, BaseUrlConstants.loginUrl())
        }
        return false
    }
}
