/*
 * Logs the user out, then moves the WebView back one history step.
 */
package com.web.jsapi.jsbridge

import com.service.auth.AuthService
import com.web.jsapi.AbsBridgeHandler
import com.web.jsapi.JsBridgeWrapper

/**
 * @desc: 登出
 **/
class Logout(jsBridgeWrapper: JsBridgeWrapper) : AbsBridgeHandler(jsBridgeWrapper) {
    override fun handler(data: String) {
        AuthService.doLogout()
        // If the WebView reference is cleared, the logout still happens but no navigation occurs.
        jsBridgeWrapper.webView?.get()?.goBack()
    }
}
