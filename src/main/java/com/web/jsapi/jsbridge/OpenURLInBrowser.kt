/*
 * Opens the page-supplied URL outside the WebView. It fires an ACTION_VIEW intent from the host
 * activity after parsing the request.
 */
package com.web.jsapi.jsbridge

import android.content.Intent
import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.web.jsapi.BaseBridgeHandler
import com.web.jsapi.JsBridgeWrapper
import com.web.jsapi.model.JsMethod
import java.lang.reflect.Type

/**
 * @desc: 在外部浏览器打开URL
 **/
class OpenURLInBrowser(jsBridgeWrapper: JsBridgeWrapper) :
    BaseBridgeHandler<UrlData>(jsBridgeWrapper) {
    override fun handler(data: String) {
        initJson(data)
        if (!checkParam()) {
            return
        }
        // The url comes from the parsed parameter, which checkParam has just accepted.
        val uri = Uri.parse(getWebParam()?.url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // A null host activity means nothing is launched, and no reply is sent in either case.
        jsBridgeWrapper.fragmentActivity?.startActivity(intent)
    }

    override fun getType(): Type {
        return object : TypeToken<JsMethod<UrlData>?>() {}.type
    }
}
