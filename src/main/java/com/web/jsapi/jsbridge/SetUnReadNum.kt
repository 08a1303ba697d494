/*
 * Receives the bridge call and returns at once, without parsing or using the data string.
 */
package com.web.jsapi.jsbridge

import com.web.jsapi.AbsBridgeHandler
import com.web.jsapi.JsBridgeWrapper

/**
 * @Description: H5设置消息未读条数
 */

class SetUnReadNum(jsBridgeWrapper: JsBridgeWrapper) : AbsBridgeHandler(jsBridgeWrapper) {
    override fun handler(data: String) {
    }
}
