/*
 * Logs in with auth data supplied by the page. It parses the request, runs the auth service login
 * and then sends an empty success reply.
 */
package com.web.jsapi.jsbridge

import com.google.gson.reflect.TypeToken
import com.service.auth.AuthService
import com.service.auth.model.RQAuthInfo
import com.web.jsapi.BaseBridgeHandler
import com.web.jsapi.JsBridgeWrapper
import com.web.jsapi.model.JsMethod
import java.lang.reflect.Type

class Login(jsBridgeWrapper: JsBridgeWrapper) : BaseBridgeHandler<RQAuthInfo>(jsBridgeWrapper) {
    companion object {
        const val METHOD = "login"
    }

    override fun getDefaultMethod(): String = METHOD

    override fun handler(data: String) {
        initJson(data)
        // A failed parameter check ends the call with no login and no success reply.
        if (!checkParam()) {
            return
        }
        // The !! throws if the parsed parameter is null.
        AuthService.doLogin(getWebParam()!!)
        // The reply is sent as soon as doLogin returns, with no payload.
        doCallData()
    }

    override fun getType(): Type {
        return object : TypeToken<JsMethod<RQAuthInfo>?>() {}.type
    }
}
