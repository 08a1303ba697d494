/*
 * Drives SplashActivity from the launcher intent through the first-start consent flow. It checks
 * the dialog's texts and links, agree and refuse, and skipping the dialog once consent is given.
 * It also covers a relaunch when the splash is not the task root, and ARouter resolving the
 * routers and the main route. Each test starts from freshProcess().
 */
package com.callanor

import android.text.Spanned
import android.text.style.URLSpan
import com.alibaba.android.arouter.launcher.ARouter
import com.cybeno.FlutterWrapActivity
import com.idlefish.flutterboost.containers.FlutterBoostActivity
import com.miroza.constant.CommConstant
import com.miroza.router.RouterProvider
import com.norsanor.dialog.CommConfirmDialog
import com.user.UserRouter
import com.web.WebConstants
import com.web.WebRouter
import com.web.ui.PrivateWebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = freshProcess()

    /**
     * isTaskRoot is set before setup, so onCreate already sees it; false models the launcher
     * reopening an app whose task is already running.
     */
    private fun launch(taskRoot: Boolean = true) = Robolectric.buildActivity(
        SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)
    ).apply { shadowOf(get()).setIsTaskRoot(taskRoot) }.setup().get()

    /**
     * Pops the next started activity, so each call consumes it; main is the Flutter page name
     * passed in EXTRA_URL.
     */
    private fun assertMainOpened() {
        val next = shadowOf(app).nextStartedActivity
        assertEquals(FlutterWrapActivity::class.java.name, next.component!!.className)
        assertEquals("main", next.getStringExtra(FlutterBoostActivity.EXTRA_URL))
    }

    @Test
    fun firstStartShowsConsentAndAgreeOpensMainPage() {
        // The manifest's Application must be RQApplication for the rest of these checks.
        assertTrue(app is RQApplication)
        val splash = launch()
        val dialog = ShadowDialog.getLatestDialog() as CommConfirmDialog
        assertTrue(dialog.isShowing)
        assertTrue(dialog.tv_msg.text.toString().contains("《用户协议》"))
        assertEquals("拒绝", dialog.btn_button1.text.toString())
        assertEquals("同意", dialog.tv_button2.text.toString())

        // Agreeing clears isShowUserAppTips, so later starts skip the dialog; the main page opens
        // only after idle(700).
        dialog.tv_button2.performClick()
        idle(700)
        assertFalse(CommConstant.isShowUserAppTips)
        assertMainOpened()
        assertTrue(splash.isFinishing)
    }

    @Test
    fun consentLinksOpenAgreementAndPrivacy() {
        launch()
        val msg = (ShadowDialog.getLatestDialog() as CommConfirmDialog).tv_msg
        // Clicking each URLSpan in text order must start PrivateWebActivity; the collected urls
        // give the user agreement first, then privacy.
        val urls = (msg.text as Spanned).getSpans(0, msg.text.length, URLSpan::class.java).map {
            it.onClick(msg)
            shadowOf(app).nextStartedActivity.apply {
                assertEquals(PrivateWebActivity::class.java.name, component!!.className)
            }.getStringExtra("url")
        }
        assertEquals(listOf(WebConstants.userAgreement, WebConstants.privacy), urls)
    }

    @Test
    fun refuseFinishesSplash() {
        val splash = launch()
        (ShadowDialog.getLatestDialog() as CommConfirmDialog).btn_button1.performClick()
        idle(700)
        // Refusing keeps isShowUserAppTips true, so the next start shows the dialog again, and no
        // activity is started.
        assertTrue(splash.isFinishing)
        assertTrue(CommConstant.isShowUserAppTips)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun secondStartSkipsConsent() {
        CommConstant.isShowUserAppTips = false
        val splash = launch()
        // With consent stored, no dialog is shown, and the main page still comes only after
        // idle(700).
        assertNull(ShadowDialog.getLatestDialog())
        idle(700)
        assertMainOpened()
        assertTrue(splash.isFinishing)
    }

    @Test
    fun launcherRelaunchReturnsToOpenApp() {
        CommConstant.isShowUserAppTips = false
        val splash = launch(taskRoot = false)
        // The splash finishes during setup, before any idle, and opens nothing.
        assertTrue(splash.isFinishing)
        idle(700)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun arouterResolvesRoutersAndRoutes() {
        // Called before reading RouterProvider, whose routers are checked for their concrete
        // types.
        RQApplication.checkinitapp()
        assertTrue(RouterProvider.appRouter is AppRouter)
        assertTrue(RouterProvider.webRouter is WebRouter)
        assertTrue(RouterProvider.userRouter is UserRouter)
        assertTrue(RouterProvider.imRouter != null)
        // The /app/main path must resolve to WebMainActivity, and that screen's tvTest view must
        // not be shown.
        ARouter.getInstance().build("/app/main").navigation()
        val main = shadowOf(app).nextStartedActivity
        assertEquals(WebMainActivity::class.java.name, main.component!!.className)
        val web = Robolectric.buildActivity(WebMainActivity::class.java, main).setup().get()
        assertFalse(web.mBinding.tvTest.isShown)
    }
}
