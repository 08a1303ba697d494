/*
 * Reloads the current WebView page when the WebView reference is still held.
 */
package com.web.jsapi.jsbridge

import com.web.jsapi.AbsBridgeHandler
import com.web.jsapi.JsBridgeWrapper

/**
 * @desc: 刷新webview
 **/
class ReloadWebView(jsBridgeWrapper: JsBridgeWrapper) : AbsBridgeHandler(jsBridgeWrapper) {
    override fun handler(data: String) {
        jsBridgeWrapper.webView?.get()?.reload()
    }
}
