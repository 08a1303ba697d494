/*
 * Turns a share request from the web page into a native web-link share. The handler parses the
 * JSON with initJson first, because checkParam and getWebParam read that parsed state. It then
 * passes title, content, link and icon to the share manager, and the mediaType number selects the
 * share platform. The share result goes to an empty subscriber, so this handler sends nothing back
 * to the page.
 */
package com.web.jsapi.jsbridge

import com.google.gson.reflect.TypeToken
import com.lorrevan.errholder.EmptySubscriber
import com.share.RQShareManager
import com.share.model.EShareMedia
import com.share.model.RQImage
import com.share.model.RQShareWeb
import com.tools.extension.safeInt
import com.web.jsapi.BaseBridgeHandler
import com.web.jsapi.JsBridgeWrapper
import com.web.jsapi.model.JsMethod
import java.lang.reflect.Type

/**
 * @Description: 调用原生分享
 */

class Share(jsBridgeWrapper: JsBridgeWrapper) : BaseBridgeHandler<ShareData>(jsBridgeWrapper) {
    companion object {
        const val METHOD = "share"
    }

    override fun handler(data: String) {
        initJson(data)
        if (!checkParam()) {
            return
        }
        val webParam = getWebParam() ?: return
        RQShareManager.rxShare(
            RQShareWeb(
                webParam.title,
                webParam.content,
                webParam.linkUrl,
                RQImage(webParam.iconUrl)
            ), EShareMedia[webParam.mediaType.safeInt()]
        )
            .subscribe(EmptySubscriber())
    }

    override fun getType(): Type {
        // The anonymous TypeToken keeps the full generic type JsMethod<ShareData>, so Gson can
        // fill in the nested data object.
        return object : TypeToken<JsMethod<ShareData>>() {}.type
    }

    override fun getDefaultMethod(): String {
        return METHOD

    }

}
