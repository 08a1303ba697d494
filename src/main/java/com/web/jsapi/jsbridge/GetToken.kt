/*
 * Replies to the page with the current login state. It sends the IM token, the other token and the
 * user, or a login-required error when no user is held or the IM token is empty. initJson runs
 * first, before either reply is sent.
 */
package com.web.jsapi.jsbridge

import com.google.gson.reflect.TypeToken
import com.lorrevan.HttpDataHolder
import com.service.auth.AuthDataHolder
import com.service.auth.model.RQAuthInfo
import com.web.jsapi.BaseBridgeHandler
import com.web.jsapi.JsErrCode
import com.web.jsapi.JsBridgeWrapper
import com.web.jsapi.model.JsMethod
import java.lang.reflect.Type

/**
 * @desc: 获取token
 **/
class GetToken(jsBridgeWrapper: JsBridgeWrapper) : BaseBridgeHandler<String>(jsBridgeWrapper) {
    companion object {
        const val METHOD = "getToken"
    }

    override fun getDefaultMethod(): String = METHOD

    override fun handler(data: String) {
        initJson(data)
        // Both conditions are required; rqToken is not checked and is passed through as it is.
        if (AuthDataHolder.authUser == null || HttpDataHolder.imToken.isEmpty()) {
            // The error carries an empty message, so the page must act on the code alone.
            doCallErr(JsErrCode.Need_web_login, "")
            return
        }
        doCallData(
            RQAuthInfo(
                HttpDataHolder.imToken,
                HttpDataHolder.rqToken,
                AuthDataHolder.authUser
            )
        )
    }

    /**
     * The anonymous TypeToken subclass keeps the generic JsMethod<RQAuthInfo> type for Gson.
     */
    override fun getType(): Type {
        return object : TypeToken<JsMethod<RQAuthInfo>?>() {}.type
    }

}
