/*
 * Reads the callback name from the page's JSON request. It falls back to the default callback when
 * the field is absent or the JSON cannot be parsed.
 */
package com.web.jsapi.jsbridge

import com.blankj.utilcode.util.GsonUtils
import com.web.WebConstants
import com.web.jsapi.AbsBridgeHandler
import com.web.jsapi.JsBridgeWrapper
import com.web.jsapi.model.JsMethod

class GetPhoneNum(jsBridgeWrapper: JsBridgeWrapper) : AbsBridgeHandler(jsBridgeWrapper) {
    companion object {
        const val METHOD = "getPhoneNum"
    }

    override fun handler(data: String) {
        // Stays the default unless the parsed request carries a non-null callback.
        var callback: String = WebConstants.js_default_call
        // Malformed JSON is swallowed here, so parse failures keep the default callback.
        try {
            GsonUtils.fromJson(
                data,
                JsMethod<Any>().javaClass
            ).callback?.let {
                callback = it
            }
        } catch (e: Exception) {
        }
    }
}
