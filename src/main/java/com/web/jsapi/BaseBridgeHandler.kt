/*
 * Adds typed parameters to bridge handlers. initJson reads a JsMethod JSON envelope and sets
 * callback and webParam from it. checkParam replies with a parameter error when no data arrived.
 */
package com.web.jsapi

import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.web.WebConstants
import com.web.jsapi.model.JsMethod
import com.web.jsapi.model.JsReponse
import java.lang.reflect.Type

abstract class BaseBridgeHandler<T>(jsBridgeWrapper: JsBridgeWrapper) :
    AbsBridgeHandler(jsBridgeWrapper) {
    @JvmField
    var webParam: T? = null

    fun getWebParam(): T? = webParam
    open fun initJson(json: String) {
        val jsMethod: JsMethod<T>? = GsonUtils.fromJson(json, getType())
        // A missing callback falls back to the default JS function. If parsing yields null, the
        // earlier callback and webParam stay unchanged.
        jsMethod?.apply {
            this@BaseBridgeHandler.callback = this.callback ?: WebConstants.js_default_call
            webParam = this.data
        }
    }

    open fun getType(): Type {
        return object : TypeToken<JsMethod<T>>() {}.type
    }

    fun checkParam(): Boolean {
        if (webParam == null) {
            doCallBack(JsReponse(getDefaultMethod(), JsErrCode.Parameter_error))
            return false
        } else {
            return true
        }
    }
}
