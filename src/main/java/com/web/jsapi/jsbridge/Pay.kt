/*
 * Starts a payment from prepay data sent by the page. Only the WeChat channel is accepted. The
 * order data goes to WXManager.pay, and the subscriber turns the WeChat response or error into a
 * reply to the page.
 */
package com.web.jsapi.jsbridge

import com.google.gson.reflect.TypeToken
import com.miroza.errholder.CommSubscriber
import com.dalralor.callanor.wxapi.WXManager
import com.dalralor.callanor.wxapi.WxRespHolder
import com.rxjava.rxlife.lifeOnMain
import com.service.order.model.EPayChannel
import com.service.order.model.PrePayResp
import com.tools.extension.RegexUtil
import com.web.jsapi.BaseBridgeHandler
import com.web.jsapi.JsBridgeWrapper
import com.web.jsapi.model.JsMethod
import java.lang.reflect.Type

/**
 * @desc: 支付
 **/
class Pay(jsBridgeWrapper: JsBridgeWrapper) : BaseBridgeHandler<PrePayResp>(jsBridgeWrapper) {
    companion object {
        const val METHOD = "pay"
    }

    override fun getDefaultMethod(): String = METHOD

    override fun handler(data: String) {
        initJson(data)
        // When no parameter is parsed, nothing is paid and no reply is sent.
        getWebParam()?.let { prePay ->
            if (prePay.payChannel != EPayChannel.WX.type) {
                // Any non-WeChat channel gets an error reply saying this payment type is not yet
                // supported.
                doCallErr(msg = "暂不支持该类型支付")
            } else {
                // The string template turns a null payOrderData into the text "null". lifeOnMain
                // ties the subscription to the activity and delivers results on the main thread.
                WXManager.pay("${prePay.payOrderData}").lifeOnMain(jsBridgeWrapper.fragmentActivity!!)
                    .subscribe(object : CommSubscriber<WxRespHolder>() {
                        override fun onNext(t: WxRespHolder) {
                            // super is called so CommSubscriber's own handling runs before the
                            // reply.
                            super.onNext(t)
                            // The WeChat error code is returned as data, so the page tells success
                            // from failure by that code.
                            doCallData(WxResult(t.getErrCode()))
                        }

                        override fun onError(t: Throwable) {
                            super.onError(t)
                            // safeStr guards against a null exception message.
                            doCallErr(msg = RegexUtil.safeStr(t.message))
                        }
                    })
            }
        }
    }

    override fun getType(): Type {
        return object : TypeToken<JsMethod<PrePayResp>?>() {}.type
    }
}
