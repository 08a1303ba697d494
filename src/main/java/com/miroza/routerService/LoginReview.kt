/*
 * Shows the page at BaseUrlConstants.loginUrl() in the web router over the foreground activity.
 * The bundle is ignored, and nothing happens without a top activity or web router.
 */
package com.miroza.routerService

import android.content.Context
import android.os.Bundle
import com.blankj.utilcode.util.ActivityUtils
import com.miroza.router.RouterProvider
import com.service.comm.BaseUrlConstants
import com.tools.router.RouterService

class LoginReview : RouterService {

    override fun init(context: Context) {

    }

    override fun navigation(bundle: Bundle) {
        val topActivity = ActivityUtils.getTopActivity() ?: return
        RouterProvider.webRouter?.showWebUrl(topActivity, BaseUrlConstants.loginUrl(), true)
    }
}
