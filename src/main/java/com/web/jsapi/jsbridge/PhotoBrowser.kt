/*
 * Opens the Flutter page "imagePreview" for the image data sent by the page. It reserializes the
 * parsed parameter to JSON and passes it under the key "data".
 */
package com.web.jsapi.jsbridge

import com.miroza.router.RouterProvider
import com.tools.gson.GsonUtil
import com.web.jsapi.BaseBridgeHandler
import com.web.jsapi.JsBridgeWrapper
import com.web.jsapi.model.JsMethod
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * @desc: 图片查看
 **/
class PhotoBrowser(jsBridgeWrapper: JsBridgeWrapper) : BaseBridgeHandler<Data>(jsBridgeWrapper) {
    companion object {
        const val METHOD = "photoBrowser"
    }

    override fun handler(data: String) {
        initJson(data)
        // A failed parameter check stops here, so no page is opened.
        if (!checkParam()) {
            return
        }
        // A null Flutter router opens nothing, and no reply is sent either way.
        RouterProvider.getFlutterRouter()?.let {
            it.openPage("imagePreview", mapOf(Pair("data", GsonUtil.GSON.toJson(getWebParam()))))
        }
    }

    override fun getType(): Type {
        return object : TypeToken<JsMethod<Data>?>() {}.type
    }
}
