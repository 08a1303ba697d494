/*
 * Handles the web page's wxAuth call by starting WeChat authorization through WxService and
 * returning the result to the page. The result arrives on the main thread, tied to the hosting
 * activity's lifecycle.
 */
package com.web.jsapi.jsbridge

import com.miroza.errholder.CommErrHolder
import com.dalralor.callanor.wxapi.WxService
import com.rxjava.rxlife.lifeOnMain
import com.web.jsapi.BaseBridgeHandler
import com.web.jsapi.JsBridgeWrapper

/**
 * 微信授权
 */
class WxAuth(jsBridgeWrapper: JsBridgeWrapper) : BaseBridgeHandler<WxCode>(jsBridgeWrapper) {
    /**
     * 业务逻辑操作
     * @param data String
     */
    override fun handler(data: String) {
        // fragmentActivity must already be set when handler runs, because the !! throws on null.
        // The data string is not read.
        WxService.rxSendAuth().lifeOnMain(jsBridgeWrapper.fragmentActivity!!).subscribe({
            doCallData(WxCode(it))
        }) {
            // CommErrHolder turns any thrown error into the errcode and errmsg pair passed to
            // doCallErr.
            val errHolder = CommErrHolder(it)
            doCallErr(errHolder.errCode, errHolder.errMsg)
        }
    }

    companion object {
        const val METHOD = "wxAuth"
    }

    override fun getDefaultMethod(): String = METHOD
}
