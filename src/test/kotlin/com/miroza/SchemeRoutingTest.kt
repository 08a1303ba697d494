package com.miroza

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import com.callanor.RQApplication
import com.callanor.SplashActivity
import com.callanor.freshProcess
import com.callanor.idle
import com.callanor.test.FuncListActivity
import com.miroza.constant.CommConstant
import com.miroza.logic.AndroidScheme
import com.service.comm.BaseUrlConstants
import com.web.ui.BrowseWebActivity
import com.web.ui.LinkReviewActivity
import com.web.ui.SingleWebActivity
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

/** App deep links (callanor://<route>?k=v) and the scheme rules of AndroidScheme. */
@RunWith(RobolectricTestRunner::class)
class SchemeRoutingTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        freshProcess()
        CommConstant.isShowUserAppTips = false
    }

    /** Opens [url] as the system does (a VIEW intent to the app); returns the screens it started. */
    private fun open(url: String): List<Intent> {
        Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(url))).setup()
        idle(700)
        return generateSequence { shadowOf(app).nextStartedActivity }.toList()
    }

    private fun List<Intent>.screen(cls: Class<*>) = single { it.component?.className == cls.name }

    private fun started(): Intent? = shadowOf(app).nextStartedActivity

    @Test
    fun deepLinksReachTheirRouteServices() {
        val browser = open("callanor://openBrowser?url=https%3A%2F%2Fexample.org%2Fa").single { it.action == Intent.ACTION_VIEW }
        assertEquals(Uri.parse("https://example.org/a"), browser.data)
        assertEquals(BaseUrlConstants.loginUrl(), open("callanor://login").screen(SingleWebActivity::class.java).getStringExtra("url"))
        // a link that starts the app opens its page alone, not main over it
        val review = open("callanor://linkReview?postUuid=p-2001")
        assertEquals(listOf(LinkReviewActivity::class.java.name), review.map { it.component?.className })
        assertEquals("p-2001", review.single().getStringExtra("postUuid"))
        open("callanor://test").screen(FuncListActivity::class.java)
    }

    @Test
    fun schemeRules() {
        RQApplication.checkinitapp()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // rong and web links are left to the caller
        assertFalse(AndroidScheme.onUrlScheme(activity, "rong://im/chat"))
        assertFalse(AndroidScheme.onUrlScheme(activity, "https://example.org/p"))
        assertNull(started())
        // other schemes go to the system
        assertTrue(AndroidScheme.onUrlScheme(activity, "mqqwpa://im/chat"))
        assertEquals(Uri.parse("mqqwpa://im/chat"), started()!!.data)
        // the app's own scheme is always consumed, even by a route with no target screen
        assertTrue(AndroidScheme.onUrlScheme(activity, "callanor://liveroom?id=1"))
        assertNull(started())
        // web links open the in-app browser; the login page opens single-instance
        assertTrue(AndroidScheme.onUrlSchemeAndGoWeb(activity, "https://example.org/p"))
        assertEquals(BrowseWebActivity::class.java.name, started()!!.component!!.className)
        assertTrue(AndroidScheme.onUrlSchemeAndGoWeb(activity, BaseUrlConstants.loginUrl()))
        assertEquals(SingleWebActivity::class.java.name, started()!!.component!!.className)
        assertFalse(AndroidScheme.onUrlSchemeAndGoWeb(activity, "rong://im/chat"))
    }
}
