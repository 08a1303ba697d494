/*
 * Bridge handler that accepts the save-user-info call and ignores the payload it receives.
 */
package com.web.jsapi.jsbridge

import com.web.jsapi.AbsBridgeHandler
import com.web.jsapi.JsBridgeWrapper

class SaveUserInfo(jsBridgeWrapper: JsBridgeWrapper) : AbsBridgeHandler(jsBridgeWrapper) {

    override fun handler(data: String) {
        //do nothing
    }
}
