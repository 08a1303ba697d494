/*
 * Hands a page-supplied string to the app's URL-scheme routing. That routing decides whether to
 * open a native screen or a web page.
 */
package com.web.jsapi.jsbridge

import com.google.gson.reflect.TypeToken
import com.miroza.logic.AndroidScheme
import com.web.jsapi.BaseBridgeHandler
import com.web.jsapi.JsBridgeWrapper
import com.web.jsapi.model.JsMethod
import java.lang.reflect.Type

/**
 * @desc: 打开url
 **/
class OpenUrl(jsBridgeWrapper: JsBridgeWrapper) : BaseBridgeHandler<String>(jsBridgeWrapper) {
    override fun handler(data: String) {
        initJson(data)
        if (!checkParam()) {
            return
        }
        // Both !! operators throw if the host activity or the parsed parameter is null.
        AndroidScheme.onUrlSchemeAndGoWeb(jsBridgeWrapper.fragmentActivity!!, getWebParam()!!)
    }

    override fun getType(): Type {
        return object : TypeToken<JsMethod<String>?>() {}.type
    }
}
