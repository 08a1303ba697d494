/*
 * Sends JavaScript to a bridge web view, holding the web view and its host view only weakly. check
 * reports whether both are still alive. callJs posts the script to the main thread and loads it as
 * a javascript: URL. callMethod first builds the call string.
 */
package com.web.jsapi

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.GsonUtils
import com.tools.log.LogFactory
import com.web.view.BridgeWebView
import java.lang.ref.WeakReference

class JsBridgeWrapper(
    var jsWebView: WeakReference<JsWebContract.JsWebView>?,
    var webView: WeakReference<BridgeWebView>?
) {
    private val handler = Handler(Looper.getMainLooper())


    fun check(): Boolean {
        val activity = jsWebView?.get()?.fragmentActivity
        if (activity == null) {
            return false
        }
        return webView?.get() != null
    }

    val fragmentActivity: FragmentActivity?
        get() = jsWebView?.get()?.fragmentActivity

    fun callJs(data: String) {
        // Posting to the main looper lets callers on any thread use this method, because the web
        // view is touched only on the main thread.
        handler.post {
            try {
                var call = "javascript:$data"
                LogFactory.d("jsClient", call)
                webView?.get()?.loadUrl(call)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun callMethod(method: String, data: String) {
        // The argument is encoded as a JSON string, so data {"a":1} becomes method("{\"a\":1}")
        // and the page receives text, not an object.
        callJs("$method(${GsonUtils.toJson(data)})")
    }
}
