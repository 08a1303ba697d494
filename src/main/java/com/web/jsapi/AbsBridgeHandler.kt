/*
 * Base for JS bridge handlers: a subclass implements handler to process a call's data, then
 * replies through the shared JsBridgeWrapper. Replies are JsReponse objects serialised to JSON and
 * sent to the JS function named in callback, which starts as the default bridge callback. A
 * subclass may set callback before replying. Every outgoing call is dropped silently when check
 * finds the page's activity or web view gone.
 */
package com.web.jsapi

import com.blankj.utilcode.util.GsonUtils
import com.rxjava.rxlife.FlowableLife
import com.rxjava.rxlife.life
import com.web.WebConstants
import com.web.dsbridge.CompletionHandler
import com.web.jsapi.model.JsReponse
import io.reactivex.Flowable

abstract class AbsBridgeHandler(var jsBridgeWrapper: JsBridgeWrapper) {

    var jsHandler: CompletionHandler<String>? = null
    var callback: String = WebConstants.js_default_call

    abstract fun handler(data: String)

    open fun onDestroy() {

    }

    open fun callJs(data: String) {
        if (jsBridgeWrapper.check()) {
            jsBridgeWrapper.callJs(data)
        }
    }

    open fun callMethod(method: String = WebConstants.js_default_call, data: String) {
        if (jsBridgeWrapper.check()) {
            jsBridgeWrapper.callMethod(method, data)
        }
    }

    open fun <T> rxOnMainJust(item: T): FlowableLife<T> {
        // Throws if the activity has already been released, so call it only while the page is
        // alive.
        return Flowable.just(item).life(jsBridgeWrapper.fragmentActivity!!)
    }

    fun doCallBack(jsReponse: JsReponse<Any?>) {
        callMethod(callback, GsonUtils.toJson(jsReponse))
    }

    fun doCallData(data: Any? = null) {
        doCallBack(JsReponse(getDefaultMethod(), data = data))
    }

    fun doCallErr(errcode: Int = JsErrCode.err, msg: String = "") {
        doCallBack(JsReponse(getDefaultMethod(), errcode, msg))
    }

    /**
     * The reply's method name defaults to the class name, for example Login for the Login handler.
     */
    open fun getDefaultMethod(): String {
        return javaClass.simpleName
    }
}
