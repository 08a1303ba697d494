/*
 * Bridge handler that takes the page's data string and returns without reading it or replying.
 */
package com.web.jsapi.jsbridge

import com.web.jsapi.AbsBridgeHandler
import com.web.jsapi.JsBridgeWrapper

/**
 * @desc: 获取通讯录
 **/
class GetAddressBook(jsBridgeWrapper: JsBridgeWrapper) : AbsBridgeHandler(jsBridgeWrapper) {
    override fun handler(data: String) {

    }
}
