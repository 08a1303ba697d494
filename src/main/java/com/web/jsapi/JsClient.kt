/*
 * Connects a web page to native code, with page scripts calling named native actions and getting
 * lifecycle notices back. Each script-callable method passes its action name and raw argument to
 * onBridgeHandler. onBridgeHandler drops the call if either weakly held view is gone, and
 * otherwise runs bridgeHandler on the main thread. bridgeHandler gets the handler for that name
 * from a BridgeProvider built on first use, attaches any completion callback and runs it. start()
 * must be called first to register this object with the view and the activity lifecycle.
 * getAuthInfo is the exception: it answers at once, without dispatching.
 */
package com.web.jsapi

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.webkit.JavascriptInterface
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ThreadUtils
import com.lorrevan.HttpDataHolder
import com.rxjava.rxlife.FlowableLife
import com.rxjava.rxlife.lifeOnMain
import com.service.auth.AuthDataHolder
import com.tools.log.LogFactory
import com.web.dsbridge.CompletionHandler
import com.web.view.BridgeWebView
import io.reactivex.Flowable
import java.lang.ref.WeakReference

class JsClient(webView: BridgeWebView, jsWebView: JsWebContract.JsWebView) : LifecycleObserver {
    private var bridgeProvider: BridgeProvider? = null
    /**
     * Held weakly so this client does not keep the screen or view alive; isInValid reports when
     * either has been cleared.
     */
    private var jsWebViewWR: WeakReference<JsWebContract.JsWebView>? = WeakReference(jsWebView)
    private var webViewWR: WeakReference<BridgeWebView>? = WeakReference(webView)
    /**
     * Main-looper handler used to move calls that arrive on a script thread onto the main thread.
     */
    private val handler = Handler(
            Looper.getMainLooper())
    fun start() {
        // The same object is exposed under two names, through the standard WebView interface and
        // the bridge's own object registry.
        webViewWR?.get()?.addJavascriptInterface(this, "messageHandlers")
        webViewWR?.get()?.addJavascriptObject(this, "callanorApp")
        // If the activity is null, no observer is added and the page gets no lifecycle notices.
        jsWebViewWR?.get()?.fragmentActivity?.lifecycle?.addObserver(this)
    }

    /**
     * The provider is created once and shares this client's weak references; a null key throws at
     * key!!.
     */
    protected fun getBridgeHandler(key: String?): AbsBridgeHandler? {
        if (bridgeProvider == null) {
            bridgeProvider = BridgeProvider(JsBridgeWrapper(jsWebViewWR, webViewWR))
        }
        return bridgeProvider!!.getBridgeHandler(key!!)
    }

    /**
     * 在主线程分发给对应的桥接处理
     */
    private fun onBridgeHandler(key: String, data: String,
                                jsHandler: CompletionHandler<String>? = null,
    ) {
        LogFactory.d(TAG, " onBridgeHandler = $key data = $data")
        // A dropped call never reaches a handler, so any completion callback is never answered.
        if (isInValid) return
        // On the main thread the handler runs inline; otherwise it runs later, after the script
        // call has already returned.
        if (ThreadUtils.isMainThread())
            bridgeHandler(key, data, jsHandler)
        else handler.post { bridgeHandler(key, data, jsHandler) }
    }

    private fun bridgeHandler(key: String, data: String,
                              jsHandler: CompletionHandler<String>? = null,
    ) {
        // An unknown key gives null, so nothing runs and no reply is sent.
        getBridgeHandler(key)?.let {
            // The callback is set before handler() runs so the handler can reply through it.
            it.jsHandler = jsHandler
            // Exceptions are caught and only logged with the key, so a failing handler does not
            // crash the main thread.
            try {
                it.handler(data)
            } catch (e: Exception) {
                e.printStackTrace()
                Log.i(TAG, " 调用异常 key = $key")
            }
        }
    }

    private fun <T> rxOnMainJust(item: T): FlowableLife<T> =
            Flowable.just(item).lifeOnMain(jsWebViewWR?.get()?.fragmentActivity as LifecycleOwner?)

    /**
     * Lifecycle events become page handler calls, each named after the event and passing that name
     * as its one argument; note that onHide fires on ON_STOP, not ON_PAUSE.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        webViewWR?.get()?.callHandler("onShow", arrayOf<Any>("onShow"))
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        webViewWR?.get()?.callHandler("onHide", arrayOf<Any>("onHide"))
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        webViewWR?.get()?.callHandler("onUnLoad", arrayOf<Any>("onUnLoad"))
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        webViewWR?.get()?.callHandler("onLoad", arrayOf<Any>("onLoad"))
    }

    fun loadUrl(url: String) {
        // The load goes through rxOnMainJust so it runs on the main thread, tied to the activity's
        // lifecycle. Errors are only printed.
        rxOnMainJust(url).subscribe({
            webViewWR?.get()?.loadUrl(url)
        }, {
            it.printStackTrace()
        })
    }

    private val isInValid get() = webViewWR?.get() == null || jsWebViewWR?.get() == null

    @JavascriptInterface
    fun saveUserInfo(params: String) {
        onBridgeHandler("saveUserInfo", params)
    }

    @JavascriptInterface
    fun login(params: String) {
        onBridgeHandler("login", params)
    }

    @JavascriptInterface
    fun logout(params: String) {
        onBridgeHandler("logout", params)
    }

    /**
     * Overload that returns a value to the caller and goes to the same "logout" handler; a null
     * argument becomes the string "null".
     */
    @JavascriptInterface
    fun logout(args: Any?): String {
        onBridgeHandler("logout", args.toString())
        return ""
    }

    @JavascriptInterface
    fun getPhoneNum(params: String) {
        onBridgeHandler("getPhoneNum", params)
    }

    @JavascriptInterface
    fun openUrl(params: String) {
        onBridgeHandler("openUrl", params)
    }

    @JavascriptInterface
    fun uploadAttachment(params: String) {
        onBridgeHandler("uploadAttachment", params)
    }

    @JavascriptInterface
    fun share(params: String) {
        onBridgeHandler("share", params)
    }


    @JavascriptInterface
    fun wxAuth(params: String) {
        onBridgeHandler("wxAuth", params)
    }

    @JavascriptInterface
    fun getToken(params: String) {
        onBridgeHandler("getToken", params)
    }

    @JavascriptInterface
    fun wxInstallStatus(params: String) {
        onBridgeHandler("wxInstallStatus", params)
    }

    @JavascriptInterface
    fun closeWebView(params: String) {
        onBridgeHandler("closeWebView", params)
    }

    @JavascriptInterface
    fun reloadWebView(params: String) {
        onBridgeHandler("reloadWebView", params)
    }

    /**
     * Runs on the calling thread and does not read its argument. It returns "{}" while rqToken is
     * empty, and otherwise returns the auth info as JSON.
     */
    @JavascriptInterface
    fun getAuthInfo(args: Any?): String {
        val json =
                if (HttpDataHolder.rqToken.isEmpty()) "{}" else GsonUtils.toJson(AuthDataHolder.authInfo)
        LogFactory.d(TAG, "getAuthInfo = $json")
        return json
    }

    @JavascriptInterface
    fun realNameAuth(params: String) {
        onBridgeHandler("realNameAuth", params)
    }

    @JavascriptInterface
    fun goHome(params: String) {
        onBridgeHandler("goHome", params)
    }

    @JavascriptInterface
    fun linkReview(args: Any?, jsHandler: CompletionHandler<String>?) {
        onBridgeHandler("linkReview", args.toString(), jsHandler)
    }

    @JavascriptInterface
    fun pay(params: String) {
        onBridgeHandler("pay", params)
    }

    @JavascriptInterface
    fun toAppStore(params: String) {
        onBridgeHandler("toAppStore", params)
    }

    @JavascriptInterface
    fun photoBrowser(params: String) {
        onBridgeHandler("photoBrowser", params)
    }

    @JavascriptInterface
    fun openURLInBrowser(params: String) {
        onBridgeHandler("openURLInBrowser", params)
    }

    @JavascriptInterface
    fun openCustomer(params: String) {
        onBridgeHandler("openCustomer", params)
    }

    companion object {
        const val TAG = "jsClient"
    }
}
