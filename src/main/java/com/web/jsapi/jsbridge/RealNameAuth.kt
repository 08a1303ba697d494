/*
 * Runs the user router's real-name verification flow. It replies with success, or with a
 * user-cancelled error when the flow reports any error.
 */
package com.web.jsapi.jsbridge

import com.miroza.router.RouterProvider
import com.rxjava.rxlife.lifeOnMain
import com.web.jsapi.AbsBridgeHandler
import com.web.jsapi.JsBridgeWrapper
import com.web.jsapi.JsErrCode

/**
 * @desc: 实名认证
 **/
class RealNameAuth(jsBridgeWrapper: JsBridgeWrapper) : AbsBridgeHandler(jsBridgeWrapper) {
    override fun getDefaultMethod(): String = "realNameAuth"

    override fun handler(data: String) {
        // When the wrapper check fails, no flow starts and no reply is sent.
        if (jsBridgeWrapper.check()) {
            RouterProvider.getUserRouter()?.let {
                it.rxRealNameAuth(jsBridgeWrapper.fragmentActivity!!)
                    ?.lifeOnMain(jsBridgeWrapper.fragmentActivity!!)?.subscribe({
                        doCallData()
                    }, {
                        // Every error, not only a real cancellation, is reported as User_cancelled
                        // with an empty message.
                        doCallErr(JsErrCode.User_cancelled, "")
                    })
            }
        }
    }
}
