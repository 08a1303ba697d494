/*
 * Opens WeChat customer service; the page's data is ignored and no reply is sent.
 */
package com.web.jsapi.jsbridge

import com.dalralor.callanor.wxapi.WXManager
import com.web.jsapi.AbsBridgeHandler
import com.web.jsapi.JsBridgeWrapper

/**
 * @desc: 打开微信客服
 **/
class OpenCustomer(jsBridgeWrapper: JsBridgeWrapper) : AbsBridgeHandler(jsBridgeWrapper) {
    override fun handler(data: String) {
        WXManager.openCustomerService()
    }
}
