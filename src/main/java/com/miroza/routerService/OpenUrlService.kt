/*
 * Logs a URL taken from the bundle, then routes it either inside the app or out to the web.
 */
package com.miroza.routerService

import android.content.Context
import android.os.Bundle
import com.blankj.utilcode.util.ActivityUtils
import com.miroza.logic.AndroidScheme
import com.service.comm.BaseUrlConstants
import com.tools.log.LogFactory
import com.tools.router.RouterService
import com.tools.router.RouterUtil

class OpenUrlService : RouterService {

    override fun init(context: Context) {
    }

    override fun navigation(bundle: Bundle) {
        val url = bundle.getString("url", BaseUrlConstants.baseWebUrl)

        LogFactory.d("OpenUrlService", "navigation $url ")
        // URLs that start with BaseUrlConstants.rqScheme go to RouterUtil.router. Anything else,
        // including the default baseWebUrl, goes to AndroidScheme along with the top activity,
        // which may be null here.
        if (url.startsWith(BaseUrlConstants.rqScheme)) {
            RouterUtil.router(url)
        } else {
            AndroidScheme.onUrlSchemeAndGoWeb(ActivityUtils.getTopActivity(), url)
        }
    }
}
