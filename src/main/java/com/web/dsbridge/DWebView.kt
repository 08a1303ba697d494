/*
 * Connects page script and native code over a JavaScript interface. BridgeInterface.call finds the
 * target object by namespace and its method by reflection. It then either returns the result as
 * JSON or hands the method a handler that later runs the page's callback on the main thread.
 * Native calls from callHandler wait in callInfoList until the page calls _dsb.dsinit. That call
 * empties the queue and sets it to null, so later calls go straight to the page. The queue is
 * guarded by the view's own lock.
 */
package com.web.dsbridge

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.webkit.JavascriptInterface
import com.tencent.smtt.sdk.WebView
import org.json.JSONArray
import org.json.JSONObject

/**
 * X5 web view with a DSBridge-style bridge. The page calls `<namespace>.<method>` through the
 * `_dsbridge` interface (`call(name, '{"data":..,"_dscbstub":"cb"}')`), which runs a
 * @JavascriptInterface method of the object added under that namespace: `(Object)` answers at once
 * with `{"code":0,"data":..}`, `(Object, CompletionHandler)` answers later through the page's callback.
 * Native calls page handlers with [callHandler]; calls made before the page's `_dsb.dsinit` wait.
 */
open class DWebView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    WebView(context, attrs, defStyleAttr) {

    /**
     * Objects keyed by namespace; "" holds those added without a namespace, and a later add under
     * the same namespace replaces the earlier object.
     */
    private val javaScriptNamespaceInterfaces = HashMap<String, Any>()
    /**
     * Native calls waiting for dsinit; null once the page is ready, which switches callHandler to
     * immediate dispatch.
     */
    private var callInfoList: MutableList<String>? = ArrayList()
    /**
     * Grows by one on each callHandler call, so each message carries its own callbackId.
     */
    private var callID = 0
    /**
     * Used to post loadUrl work to the main thread, where WebView calls must run.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    init {
        // The bridge object is registered with the web view under _dsbridge, and the _dsb
        // namespace then routes the page's dsinit to InnerJavascriptInterface.
        super.addJavascriptInterface(BridgeInterface(), BRIDGE_NAME)
        addJavascriptObject(InnerJavascriptInterface(), "_dsb")
    }

    fun addJavascriptObject(obj: Any?, namespace: String?) {
        if (obj != null) javaScriptNamespaceInterfaces[namespace ?: ""] = obj
    }

    /**
     * The args become a JSON array string under data; with callID at 0, callHandler("f",
     * arrayOf(1)) sends {"method":"f","callbackId":1,"data":"[1]"}.
     */
    fun callHandler(method: String, args: Array<Any>?) {
        val info = JSONObject().put("method", method).put("callbackId", ++callID)
            .put("data", JSONArray(args?.toList() ?: emptyList<Any>()).toString()).toString()
        // The check and the add share the lock with dsinit, so a message is either queued before
        // dsinit takes the queue or dispatched directly, never dropped in between.
        synchronized(this) {
            callInfoList?.let {
                it.add(info)
                return
            }
        }
        dispatchToPage(info)
    }

    private fun dispatchToPage(info: String) = runOnMain {
        loadUrl("javascript:window._handleMessageFromNative($info)")
    }

    private fun runOnMain(block: () -> Unit) {
        // Runs the block at once on the main thread and posts it from any other thread.
        if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
    }

    /** The object the page reaches as `window._dsbridge`. */
    inner class BridgeInterface {
        @JavascriptInterface
        fun call(methodName: String, argStr: String?): String {
            // Splits at the last dot: "a.b.m" gives namespace "a.b" and method "m", while "m"
            // alone uses namespace "".
            val dot = methodName.lastIndexOf('.')
            val namespace = if (dot < 0) "" else methodName.substring(0, dot)
            val name = methodName.substring(dot + 1)
            // Starts as a failure; code becomes 0 only after the method runs without throwing.
            val ret = JSONObject().put("code", -1)
            // Null or malformed argument JSON falls back to an empty object, so data is absent and
            // cbName is "".
            val arg = try { JSONObject(argStr ?: "{}") } catch (e: Exception) { JSONObject() }
            val cbName = arg.optString("_dscbstub")
            val obj = javaScriptNamespaceInterfaces[namespace]
            val method = try {
                // A _dscbstub selects the (Object, CompletionHandler) form; getMethod finds only
                // public methods, inherited ones included.
                if (cbName.isNotEmpty()) obj?.javaClass?.getMethod(name, Any::class.java, CompletionHandler::class.java)
                else obj?.javaClass?.getMethod(name, Any::class.java)
            } catch (e: NoSuchMethodException) {
                null
            }
            // Only methods carrying @JavascriptInterface can be reached; any other method, and an
            // unknown namespace, answer {"code":-1}.
            if (method == null || !method.isAnnotationPresent(JavascriptInterface::class.java)) {
                if (isDebug) Log.w(TAG, "no bridge method $methodName")
                return ret.toString()
            }
            try {
                val data = arg.opt("data")
                // The async form returns {"code":0} at once with no data; its real answer comes
                // later through PageCompletionHandler.
                if (cbName.isNotEmpty()) method.invoke(obj, data, PageCompletionHandler(cbName))
                else ret.put("data", method.invoke(obj, data) ?: JSONObject.NULL)
                ret.put("code", 0)
            } catch (e: Exception) {
                // A method that throws leaves code at -1; the exception is only logged and not
                // passed to the page.
                Log.e(TAG, "bridge method $methodName failed", e)
            }
            return ret.toString()
        }
    }

    /** Bridge calls of the page's own dsbridge script (namespace `_dsb`). */
    inner class InnerJavascriptInterface {
        @JavascriptInterface
        fun dsinit(args: Any?) {
            // Takes and clears the queue in one locked step, so queued calls are sent once and a
            // second dsinit sends nothing.
            val list = synchronized(this@DWebView) { callInfoList.also { callInfoList = null } }
            list?.forEach { dispatchToPage(it) }
        }
    }

    private inner class PageCompletionHandler(private val cbName: String) : CompletionHandler<Any?> {
        override fun complete(retValue: Any?) {
            // Wraps the value as {"code":0,"data":..}, calls the page function named by cbName
            // with it, then deletes that window property.
            val json = JSONObject().put("code", 0).put("data", retValue ?: JSONObject.NULL)
            runOnMain { loadUrl("javascript:$cbName($json);delete window.$cbName;") }
        }

        override fun complete() = complete(null)
    }

    companion object {
        private const val TAG = "DWebView"
        const val BRIDGE_NAME = "_dsbridge"
        /**
         * Only gates the warning for bridge calls that match no method; set it through
         * setWebContentsDebuggingEnabled.
         */
        var isDebug = false

        /**
         * Sets the flag and the web view's debugging switch together.
         */
        fun setWebContentsDebuggingEnabled(enabled: Boolean) {
            isDebug = enabled
            WebView.setWebContentsDebuggingEnabled(enabled)
        }
    }
}
