/*
 * Closes the web page's host activity when the page asks, but only if that activity is a
 * BrowseWebActivity.
 */
package com.web.jsapi.jsbridge

import com.miroza.utils.AppMainCheck
import com.web.jsapi.AbsBridgeHandler
import com.web.jsapi.JsBridgeWrapper
import com.web.ui.BrowseWebActivity

/**
 * @desc: 关闭webview
 **/
class CloseWebView(jsBridgeWrapper: JsBridgeWrapper) : AbsBridgeHandler(jsBridgeWrapper) {
    override fun handler(data: String) {
        AppMainCheck.checkMainActivity()
        jsBridgeWrapper.fragmentActivity?.let {
            // Any other host activity, or a null one, is left open, and nothing is sent back to
            // the page.
            if (it is BrowseWebActivity) {
                it.finish()
            }
        }
    }
}
