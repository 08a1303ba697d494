package com.web

import android.app.Application
import android.content.Intent
import android.webkit.WebView
import com.alibaba.android.arouter.launcher.ARouter
import com.callanor.RQApplication
import com.callanor.idle
import com.callanor.WebMainActivity
import com.miroza.router.RouterProvider
import com.web.ui.BrowseWebActivity
import org.json.JSONObject
import org.json.JSONTokener
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWebView

/** The app's start as a fresh process makes it (Robolectric keeps ARouter's and the app's one-time state between tests). */
internal fun startApp() {
    try {
        ARouter.openDebug()
        ARouter.getInstance().destroy()
    } catch (e: Exception) {
    }
    RQApplication::class.java.getDeclaredField("isInit").apply { isAccessible = true }.setBoolean(null, false)
    RQApplication.checkinitapp()
    idle(1000)
}

/** A page in the in-app browser the web router opens over the main page, and the page's side of the bridge. */
internal class WebPage(url: String = "https://m.sample-app.example/act") {
    val app: Application = RuntimeEnvironment.getApplication()
    val main: WebMainActivity
    val controller: ActivityController<BrowseWebActivity>

    init {
        startApp()
        ARouter.getInstance().build("/app/main").navigation(app)
        main = Robolectric.buildActivity(WebMainActivity::class.java, next()).setup().get()
        RouterProvider.webRouter.showWebUrl(main, url, false)
        controller = Robolectric.buildActivity(BrowseWebActivity::class.java, next()).setup()
    }

    val screen: BrowseWebActivity get() = controller.get()
    val engine: ShadowWebView get() = shadowOf(screen.mBinding.browseView.webview.view as WebView)

    fun next(): Intent? = shadowOf(app).nextStartedActivity

    /** `window.messageHandlers.<method>(json)` */
    fun call(method: String, json: String = "{}") {
        val bridge = engine.getJavascriptInterface("messageHandlers")
        bridge.javaClass.getMethod(method, String::class.java).invoke(bridge, json)
        idle()
    }

    /** `dsBridge.call("<namespace>.<method>", arg[, callback])` through the `_dsbridge` interface. */
    fun dsCall(method: String, arg: String = "null", callback: String? = null): JSONObject {
        val ds = engine.getJavascriptInterface("_dsbridge")
        val payload = JSONObject().put("data", JSONTokener(arg).nextValue()).put("_dscbstub", callback)
        val ret = ds.javaClass.getMethod("call", String::class.java, String::class.java).invoke(ds, method, payload.toString())
        idle()
        return JSONObject(ret as String)
    }

    /** The reply the page's callback receives: `javascript:<callback>("<json>")`. */
    fun reply(callback: String = "jsBridgeCallBack"): JSONObject {
        val url = engine.lastLoadedUrl
        assertTrue(url, url.startsWith("javascript:$callback("))
        return JSONObject(JSONTokener(url.substring(url.indexOf('(') + 1, url.lastIndexOf(')'))).nextValue() as String)
    }

    /** Waits for a reply from work done off the main thread. */
    fun awaitReply(callback: String): JSONObject {
        val end = System.currentTimeMillis() + 10_000
        while (!engine.lastLoadedUrl.startsWith("javascript:$callback(") && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            idle()
        }
        return reply(callback)
    }
}
