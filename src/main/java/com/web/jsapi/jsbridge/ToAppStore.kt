/*
 * Parses app info sent by the web page and opens the native update dialog with it. Unlike Share,
 * it runs no checkParam gate after initJson. If getWebParam yields null, the call does nothing,
 * and no result is sent back from this handler.
 */
package com.web.jsapi.jsbridge

import com.google.gson.reflect.TypeToken
import com.miroza.logic.CommAppLogic
import com.service.app.model.RQAppInfo
import com.web.jsapi.BaseBridgeHandler
import com.web.jsapi.JsBridgeWrapper
import com.web.jsapi.model.JsMethod
import java.lang.reflect.Type

/**
 * @Description: 调用原生的版本更新弹窗
 */

class ToAppStore(jsBridgeWrapper: JsBridgeWrapper) : BaseBridgeHandler<RQAppInfo>(jsBridgeWrapper) {
    companion object {
        const val METHOD = "toAppStore"
    }

    override fun handler(data: String) {
        initJson(data)
        getWebParam()?.let { CommAppLogic.showUpdateDialog(it) }

    }

    override fun getType(): Type {
        return object : TypeToken<JsMethod<RQAppInfo>>() {}.type
    }

    override fun getDefaultMethod(): String {
        return METHOD
    }

}
