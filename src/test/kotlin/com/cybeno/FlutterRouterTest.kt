/*
 * Robolectric tests for the Flutter routing layer. Each test starts from a cleared process state
 * with the app initialized as it is after consent, then drives FlutterBoost from both sides.
 * Native calls such as checkMain, scheme URLs and openPageForResult are checked through the
 * intents they start, which are then built into FlutterWrapActivity instances. Flutter-side calls
 * are simulated with boost.sendEventToNative and pushNativeRoute. Outgoing events are read back
 * from boost.sentEvents, so most assertions depend on its newest entry.
 */
package com.cybeno

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.MotionEvent
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.callanor.RQApplication
import com.callanor.freshProcess
import com.cybeno.systemwindow.SystemWindowView
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.containers.FlutterBoostActivity
import com.lorrevan.EnvUtils
import com.miroza.logic.AndroidScheme
import com.miroza.pageevent.UIPageInfo
import com.miroza.router.RouterProvider
import com.miroza.utils.RQLogUtils
import com.norsanor.utils.floatUtil.FloatWindow
import com.service.auth.AuthDataHolder
import com.service.auth.AuthService
import com.service.auth.model.RQAuthInfo
import com.service.user.model.RQUserInfo
import com.user.auth.RealNameAuthActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FlutterRouterTest {
    /**
     * A getter rather than a stored value, so each access reads the FlutterBoost instance created
     * by the current test's initialization instead of one kept from an earlier test.
     */
    private val boost get() = FlutterBoost.instance()
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Order matters: freshProcess first clears the static router, the init flag and the
     * preferences, so checkinitapp runs the whole initialization again in every test.
     */
    @Before
    fun consented() {
        freshProcess()
        // what SplashActivity.goMain does once the user accepted the tips
        RQApplication.checkinitapp()
    }

    /**
     * Removes and returns the next intent started on the application, so successive calls read
     * intents in the order they were started.
     */
    private fun nextStarted(): Intent = shadowOf(app).nextStartedActivity

    /**
     * Each entry of sentEvents is read as a pair of event name and argument map; last() throws if
     * no event was sent.
     */
    private fun lastEvent() = boost.sentEvents.last()

    @Test
    fun setupStartsEngineAndSendsEnv() {
        // Initialization alone must install the Flutter router, start an engine and push the
        // environment once. An event_init from Flutter then triggers a second event_setEnv that
        // carries env_category.
        assertTrue(RouterProvider.flutterRouter is FlutterRouter)
        assertNotNull(boost.engine())
        assertTrue(boost.sentEvents.any { it.first == "event_setEnv" })
        // Flutter asks again with event_init
        boost.sendEventToNative("event_init", null)
        assertEquals("event_setEnv", lastEvent().first)
        assertEquals(EnvUtils.env_category, lastEvent().second["env_category"])
    }

    @Test
    fun checkMainOpensMainPageOnceAndKeepsItAlive() {
        // ran is set by the callback passed to checkMain. It stays false until the main page has
        // been created and the looper advanced.
        var ran = false
        assertFalse(RouterProvider.appRouter.hasMain())
        // With no main page yet, checkMain returns false and starts FlutterWrapActivity with url
        // "main" instead of running the callback at once.
        assertFalse(RouterProvider.appRouter.checkMain { ran = true })
        val intent = nextStarted()
        assertEquals(FlutterWrapActivity::class.java.name, intent.component!!.className)
        val main = Robolectric.buildActivity(FlutterWrapActivity::class.java, intent).setup().get()
        assertEquals("main", main.getUrl())
        assertEquals(EnvUtils.env_category, main.getUrlParams()["env_category"])
        // Advancing the main looper by 300 ms lets the deferred callback run after the page's
        // setup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertTrue(ran)

        assertTrue(RouterProvider.flutterRouter.hasFlutterActivity())
        assertTrue(RouterProvider.appRouter.hasMain())
        // Once the page exists, checkMain returns true, and a null callback is accepted.
        assertTrue(RouterProvider.appRouter.checkMain(null))
        // the last page of the task goes to the back instead of closing
        main.finish()
        // An isFinishing of false shows that finish() was intercepted rather than passed on.
        assertFalse(main.isFinishing)
    }

    @Test
    fun schemeUrlNativeCannotRouteOpensFlutterPage() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // publishMomentPage has no native route, so the URL falls through to a Flutter page. Its
        // path becomes the page url and its query becomes the params, so text=hi turns into
        // params["text"] == "hi".
        assertTrue(AndroidScheme.onUrlScheme(host, "callanor://publishMomentPage?text=hi"))
        val page = Robolectric.buildActivity(FlutterWrapActivity::class.java, nextStarted()).setup().get()
        assertEquals("publishMomentPage", page.getUrl())
        assertEquals("hi", page.getUrlParams()["text"])
    }

    @Test
    fun pageForResultGetsWhatThePageReturns() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var got: Map<*, *>? = null
        // The paramsMap of UIPageInfo reaches the Flutter page as its url params.
        val page = UIPageInfo("testpage").apply { paramsMap["data"] = "from native" }
        RouterProvider.flutterRouter.openPageForResult(host, page).subscribe { got = it }
        // The intent is read from the host, because the page is started for a result from there
        // and not from the application.
        val started = shadowOf(host).nextStartedActivityForResult
        val flutter = Robolectric.buildActivity(FlutterWrapActivity::class.java, started.intent).setup().get()
        assertEquals("from native", flutter.getUrlParams()["data"])
        // finishContainer sets the activity result. receiveResult hands that code and intent back
        // to the host, and this is what emits the map to the subscriber.
        flutter.finishContainer(mapOf("data" to "from flutter"))
        shadowOf(host).receiveResult(started.intent, shadowOf(flutter).resultCode, shadowOf(flutter).resultIntent)
        assertEquals("from flutter", got!!["data"])
        // The started intent must also carry the container's unique id extra.
        assertTrue(flutter.intent.hasExtra(FlutterBoostActivity.EXTRA_UNIQUE_ID))
    }

    @Test
    fun flutterPushNativeRouteOpensNativePage() {
        // Flutter asks for a native route by name: realNameAuth opens RealNameAuthActivity, with
        // no host activity involved.
        boost.pushNativeRoute("realNameAuth", HashMap())
        assertEquals(RealNameAuthActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun eventsFromFlutterLoginAndOpenUrl() {
        val user = RQUserInfo().apply { userUuid = "u-1001" }
        // The auth JSON is built with GsonUtils from the same model that native login uses, so
        // event_login from Flutter stores the user id from it.
        val auth = com.blankj.utilcode.util.GsonUtils.toJson(RQAuthInfo("im-1", "token-u-1001", user))
        boost.sendEventToNative("event_login", hashMapOf<Any, Any>("data" to auth))
        assertEquals("u-1001", AuthDataHolder.getUserId())
        // a login that came from Flutter is not echoed back
        assertFalse(lastEvent().first == "event_login")

        // openUrl starts its page from a resumed activity; the URL arrives as the "url" extra of
        // the started intent.
        Robolectric.buildActivity(FragmentActivity::class.java).setup()
        boost.sendEventToNative("openUrl", hashMapOf<Any, Any>("url" to "https://m.sample-app.example/post/p-2001"))
        assertEquals("https://m.sample-app.example/post/p-2001", nextStarted().getStringExtra("url"))
    }

    @Test
    fun eventsToFlutterLoginLogoutAndLog() {
        val user = RQUserInfo().apply { userUuid = "u-1002" }
        // A native doLogin sends event_login with the serialized auth info as its data string,
        // checked here by the token it contains. doLogout and RQLogUtils.addToFlutter each send
        // their own event.
        AuthService.doLogin(RQAuthInfo("im-2", "token-u-1002", user))
        assertEquals("event_login", lastEvent().first)
        assertTrue((lastEvent().second["data"] as String).contains("token-u-1002"))
        AuthService.doLogout()
        assertEquals("event_logout", lastEvent().first)
        RQLogUtils.addToFlutter("a log line")
        assertEquals("event_addLog", lastEvent().first)
        assertEquals("a log line", lastEvent().second["data"])
    }

    @Test
    fun systemWindowShownTappedAndClosed() {
        // the Flutter main page, as the app starts it, is on top
        RouterProvider.appRouter.checkMain(null)
        // The controller is kept, without get(), so the page can be paused and resumed later.
        val main = Robolectric.buildActivity(FlutterWrapActivity::class.java, nextStarted()).setup()
        // The window as Flutter describes it: the text, a scheme URL opened on tap, the uniqueId
        // used to look the window up in FloatWindow, and a style.
        val data = """{"txt":"直播中","url":"callanor://livePage","uniqueId":"w1","style":{"width":80}}"""
        boost.sendEventToNative("event_showSystemWindow", hashMapOf<Any, Any>("data" to data))
        // without the overlay permission the settings screen is asked for; the window shows once allowed
        assertFalse(FloatWindow.get("w1")!!.isShowing())
        // The request is an overlay-settings intent scoped to this app's package.
        val ask = nextStarted()
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.action)
        assertEquals("package:${app.packageName}", ask.dataString)
        ShadowSettings.setCanDrawOverlays(true)
        // Pausing and resuming the main page makes the permission be checked again, so the pending
        // window is shown.
        main.pause().resume()
        assertTrue(FloatWindow.get("w1")!!.isShowing())
        // The shown window is found among the views added to the shadow window manager; single()
        // fails unless exactly one SystemWindowView was added.
        val wm = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java))
        val view = wm.views.filterIsInstance<SystemWindowView>().single()
        assertEquals("直播中", view.findViewById<TextView>(R.id.tv_float).text.toString())
        // A down and then an up at the same point make a tap. The 500 ms of looper time then lets
        // the window's URL open as a Flutter page with url livePage.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10f, 10f, 0))
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals("livePage", nextStarted().getStringExtra(FlutterBoostActivity.EXTRA_URL))
        // Closing is keyed by uniqueId; afterwards FloatWindow holds no entry for w1.
        boost.sendEventToNative("evnet_closeSystemWindow", hashMapOf<Any, Any>("uniqueId" to "w1"))
        assertNull(FloatWindow.get("w1"))

        // on a native page the answer comes back as a result; a refusal leaves the window unshown, asked no more
        ShadowSettings.setCanDrawOverlays(false)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        boost.sendEventToNative("event_showSystemWindow", hashMapOf<Any, Any>("data" to data.replace("w1", "w2")))
        // The settings request is answered with RESULT_CANCELED on the host. After the resume, w2
        // exists but is not showing, and no further intent was started.
        shadowOf(host.get()).receiveResult(nextStarted(), Activity.RESULT_CANCELED, null)
        host.pause().resume()
        assertFalse(FloatWindow.get("w2")!!.isShowing())
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
