/*
 * Exercises the test-function screen reached at /app/test. Each list row, tapped by its title,
 * must open its screen, or change the environment or clear data and then relaunch. The log screen
 * and the user screens are driven through their views. setUp resets process state, initialises the
 * app and runs idle(200). next() pops the last started activity, and exits() turns a System.exit
 * into a returned true.
 */
package com.callanor

import android.app.Activity
import android.app.ActivityManager
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.SPUtils
import com.callanor.test.FuncListActivity
import com.callanor.test.LogActivity
import com.callanor.test.TestUserActivity
import com.callanor.test.UserTestActivity
import com.cybeno.FlutterWrapActivity
import com.idlefish.flutterboost.containers.FlutterBoostActivity
import com.lorrevan.HttpDataHolder
import com.sampleapp.stub.BackendStub
import com.tools.log.LogDataUtils
import com.tools.log.model.LogItem
import com.user.auth.RealNameAuthActivity
import com.web.ui.BrowseWebActivity
import java.security.Permission
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class TestScreensTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        freshProcess()
        RQApplication.checkinitapp()
        idle(200)
    }

    /**
     * Throws if nothing was started: nextStartedActivity is then null, and the non-null return
     * type rejects it.
     */
    private fun next(): Intent = shadowOf(app).nextStartedActivity

    private fun funcList(): FuncListActivity {
        ARouter.getInstance().build("/app/test").navigation()
        return Robolectric.buildActivity(FuncListActivity::class.java, next()).setup().get()
    }

    /**
     * The list gets no real layout pass here, so it is measured and laid out by hand at 1080×4000
     * px to create its row views; only rows that fit in that area are returned.
     */
    private fun rows(rv: RecyclerView): List<View> {
        rv.measure(0, 0); rv.layout(0, 0, 1080, 4000)
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    /**
     * Taps the first row whose tv_title equals the title; an unknown title throws
     * NoSuchElementException.
     */
    private fun FuncListActivity.tap(title: String) =
        rows(mBinding.rvFuncs).first { it.findViewById<TextView>(R.id.tv_title).text == title }.performClick()

    /** AppUtils.relaunchApp(true) ends the process with System.exit: catch it, as the phone would restart the app. */
    private fun exits(block: () -> Unit): Boolean {
        // checkPermission allows everything else, so only exit is blocked; finally removes the
        // manager even when the block throws.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) = throw SecurityException("exit")
        })
        // Any SecurityException, as thrown by checkExit, gives true; other exceptions still
        // propagate.
        return try { block(); false } catch (e: SecurityException) { true } finally { System.setSecurityManager(null) }
    }

    /**
     * A relaunch counts as SplashActivity being the next activity started.
     */
    private fun assertRelaunched() = assertEquals(SplashActivity::class.java.name, next().component!!.className)

        ?: ShadowToast.getTextOfLatestToast()

    /**
     * Reads the first item of the primary clip as text; throws when the clipboard is empty.
     */
    private fun clip() = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()

    @Test
    fun envSwitchLogsOutSwitchesAndRelaunches() {
        // A non-empty token proves the switch logs out, since the token must read "" afterwards.
        HttpDataHolder.rqToken = "token-1"
        funcList().tap("切换到测试环境")
        assertEquals("test", SPUtils.getInstance().getString("env_category"))
        assertEquals("", HttpDataHolder.rqToken)
        // The exit comes only after delayed work, so idle(600) runs inside exits.
        assertTrue(exits { idle(600) })
        assertRelaunched()
    }

    @Test
    fun clearAppDataThenRelaunches() {
        val activity = funcList()
        // Clearing data exits during the tap itself; Robolectric's ActivityManager shadow records
        // that the data was cleared.
        assertTrue(exits { activity.tap("清除应用数据") })
        assertTrue(shadowOf(app.getSystemService(ActivityManager::class.java)).isApplicationUserDataCleared)
        assertRelaunched()
    }

    @Test
    fun assetPagesOpenInBrowser() {
        val activity = funcList()
        for ((title, page) in listOf("fullscreenVideo" to "fullscreenVideo.html", "文件选取" to "JSExamplePage.html")) {
            activity.tap(title)
            val intent = next()
            assertEquals(BrowseWebActivity::class.java.name, intent.component!!.className)
            assertEquals("file:///android_asset/webpage/$page", intent.getStringExtra("url"))
            // Each asset page must exist and contain a file input.
            assertTrue(app.assets.open("webpage/$page").reader().readText().contains("<input type=\"file\""))
        }
    }

    @Test
    fun itemsOpenTheirScreens() {
        val activity = funcList()
        activity.tap("微信")
        // For this row only the intent's data string is checked.
        assertEquals("mqqwpa://im/chat", next().dataString)
        activity.tap("打开flutter")
        val flutter = next()
        assertEquals(FlutterWrapActivity::class.java.name, flutter.component!!.className)
        assertEquals("testpage", flutter.getStringExtra(FlutterBoostActivity.EXTRA_URL))
        // The params arrive as a Serializable Map, and data starts with a fixed text followed by
        // more.
        val params = flutter.getSerializableExtra(FlutterBoostActivity.EXTRA_URL_PARAM) as Map<*, *>
        assertTrue(params["data"].toString().startsWith("我是本地传的数据 "))
        val result = Intent().putExtra(FlutterBoostActivity.ACTIVITY_RESULT_KEY, hashMapOf("data" to "ok"))
        // Delivers a Flutter result of {data: ok} to the list screen, which must show it in a
        // toast.
        shadowOf(activity).receiveResult(flutter, Activity.RESULT_OK, result)
        idle()
        assertEquals("返回 data = ok", toast())
        activity.tap("打开log")
        assertEquals(LogActivity::class.java.name, next().component!!.className)
        activity.tap("实名认证")
        assertEquals(RealNameAuthActivity::class.java.name, next().component!!.className)
        // With no WeChat app on the test device, the login tap must end in the failure toast.
        activity.tap("微信登录")
        idle()
        assertEquals("打开微信失败", toast())
    }

    @Test
    fun urlFieldChecksSavesAndOpens() {
        funcList().mBinding.apply {
            // Invalid text opens nothing and shows a toast; a valid url is opened and saved, as a
            // fresh list screen then shows it in etLink.
            etLink.setText("not a url")
            btnWeb.performClick()
        }
        idle()
        assertEquals("请输入正确的url", toast())
        funcList().mBinding.apply {
            etLink.setText("https://m.sample-app.example/a")
            btnWeb.performClick()
        }
        assertEquals("https://m.sample-app.example/a", next().getStringExtra("url"))
        assertEquals("https://m.sample-app.example/a", funcList().mBinding.etLink.text.toString())
    }

    @Test
    fun logScreenListsAndCopies() {
        // http lines are logged from several threads at once, while the list is read
        val pool = Executors.newFixedThreadPool(5)
        (List(4) { pool.submit { repeat(2000) { LogDataUtils.addLog(LogItem("T", "old")) } } } +
            pool.submit { repeat(300) { LogDataUtils.getLogs().joinToString() } }).forEach { it.get() }
        // get() above rethrows any writer or reader failure, so concurrent adds and reads must not
        // throw.
        pool.shutdown()
        // at 500 logs the next one trims the list to the newest 200, that one included
        while (LogDataUtils.getLogs().size < 500) LogDataUtils.addLog(LogItem("T", "old"))
        // After the trim, the log must hold "first" and then "second" as its newest entries at the
        // end.
        LogDataUtils.addLog(LogItem("T", "first"))
        LogDataUtils.addLog(LogItem("T", "second"))
        val rv = Robolectric.buildActivity(LogActivity::class.java).setup().get().also { log ->
            log.mBinding.tvCopyAll.performClick()
        }.mBinding.rvList
        // Copy-all writes every log as "tag : msg\n", so the clip contains first and ends with
        // second.
        assertTrue(clip().contains("T : first\n") && clip().endsWith("T : second\n"))
        val last = rv.adapter!!.itemCount - 1
        rv.scrollToPosition(last)
        // Lays out the list after the scroll, so a view holder for the last position exists.
        rows(rv)
        val row = rv.findViewHolderForAdapterPosition(last)!!.itemView
        assertTrue(row.findViewById<TextView>(R.id.tv_title).text.endsWith("T : second"))
        row.performClick()
        // Tapping a row copies that log's getLogMsg text.
        assertEquals(LogDataUtils.getLogs()[last].getLogMsg(), clip())
    }

    @Test
    fun userScreensRequestUserInfo() {
        // The user screens' request is answered by BackendStub, and the answer must be that the
        // user does not exist.
        BackendStub.start()
        val from = funcList()
        // Both user screens are launched from the list screen and checked the same way.
        for (launch in listOf<(Context) -> Unit>({ TestUserActivity.launch(it) }, { UserTestActivity.launch(it) })) {
            launch(from)
            val intent = next()
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(cls, intent).setup().get()
            // Old toasts are cleared, so the loop waits only for this request's toast.
            ShadowToast.reset()
            activity.findViewById<View>(R.id.btn_user).performClick()
            var waited = 0
            // Polls up to 100 times at 50 ms each, about 5 s, calling idle() between sleeps, since
            // the answer arrives asynchronously.
            while (toast() == null && waited++ < 100) { Thread.sleep(50); idle() }
            assertEquals("用户不存在", toast())
        }
    }
}
