/*
 * Hands a URL to whatever app handles a plain ACTION_VIEW intent, started from the foreground
 * activity.
 */
package com.miroza.routerService

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.blankj.utilcode.util.ActivityUtils
import com.service.comm.BaseUrlConstants
import com.tools.router.RouterService

class OpenBrowserService : RouterService {

    override fun init(context: Context) {
    }

    override fun navigation(bundle: Bundle) {
        // The bundle's "url" is used when present, and BaseUrlConstants.baseWebUrl otherwise, so a
        // missing key still opens the base web page.
        val uri = Uri.parse(bundle.getString("url", BaseUrlConstants.baseWebUrl))
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // Without a foreground activity the intent is silently dropped.
        val topActivity = ActivityUtils.getTopActivity()
        if (topActivity != null) {
            topActivity.startActivity(intent)
        }
    }
}
