/*
 * A web view that, on construction, creates a JavaScript bridge from a DefaultJsWeb and a JsClient
 * bound to itself, and starts it.
 */
package com.web.view

import android.content.Context
import android.util.AttributeSet
import androidx.fragment.app.FragmentActivity
import com.web.jsapi.DefaultJsWeb
import com.web.jsapi.JsClient
import com.web.jsapi.JsWebContract

class BridgeWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : X5WebView(context, attrs, defStyleAttr) {

    /**----------------JsClient-----------------*/
    var jsClient: JsClient? = null
    var jsWebView: JsWebContract.JsWebView? = null

    init {
        initJsClient()//初始化JsClient
    }

    /**
     * 可以把DefaultJsWeb对象注册到自己可以管理的地方
     */
    private fun initJsClient() {
        // Throws ClassCastException unless the view is created with a FragmentActivity context.
        val context = context as FragmentActivity
        jsWebView = DefaultJsWeb(context)
        jsClient = JsClient(this, jsWebView!!).apply { this.start() }
    }

    /**
     * Overrides the base hook with no action.
     */
    override fun onPageLoadFinished() {
    }
}
