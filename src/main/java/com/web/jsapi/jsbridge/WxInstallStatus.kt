/*
 * Answers the wxInstallStatus call at once, with no async work and ignoring the data string. It
 * sends back a Status holding WXAPIHolder.api.isWXAppInstalled.
 */
package com.web.jsapi.jsbridge

import com.appauth.WXAPIHolder
import com.web.jsapi.BaseBridgeHandler
import com.web.jsapi.JsBridgeWrapper

/**
 * 微信安装状态
 */
class WxInstallStatus(jsBridgeWrapper: JsBridgeWrapper) : BaseBridgeHandler<WxCode>(jsBridgeWrapper) {
    /**
     * 业务逻辑操作
     * @param data String
     */
    override fun handler(data: String) {
        doCallData(Status(WXAPIHolder.api.isWXAppInstalled))
    }

    companion object {
        const val METHOD = "wxInstallStatus"
    }

    override fun getDefaultMethod(): String = METHOD
}
