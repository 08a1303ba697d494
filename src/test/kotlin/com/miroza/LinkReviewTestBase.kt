/*
 * Sets up the link review tests. Before each test it resets process state, starts the app and the
 * backend, and signs u-1001 in, then polls until the mobile-bound flag turns true. Subclasses call
 * openPost to route a deep link into LinkReviewActivity. They use until to poll, which pumps the
 * main loop between checks. texts flattens a view tree into the strings of its TextViews, in
 * depth-first child order.
 */
package com.miroza

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.callanor.RQApplication
import com.callanor.freshProcess
import com.callanor.idle
import com.callanor.toast
import com.miroza.constant.CommConstant
import com.sampleapp.stub.BackendStub
import com.service.auth.AuthDataHolder
import com.service.auth.AuthService
import com.service.auth.model.RQAuthInfo
import com.service.user.model.RQUserInfo
import com.tools.router.RouterUtil
import com.web.ui.LinkReviewActivity
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app started, the backend stand-in up, and u-1001 signed in (as the web login page does). */
abstract class LinkReviewTestBase {
    protected val app: Application = RuntimeEnvironment.getApplication()
    protected lateinit var backend: BackendStub

    @Before
    fun startApp() {
        freshProcess()
        // Set before checkinitapp, so the startup already reads it as false.
        CommConstant.isShowUserAppTips = false
        RQApplication.checkinitapp()
        backend = BackendStub.start()
        AuthService.doLogin(RQAuthInfo("im-token-u-1001", "token-u-1001", RQUserInfo().apply { userUuid = "u-1001" }))
        // The bound flag may turn true only after doLogin returns, so it is polled instead of
        // asserted.
        until { AuthDataHolder.isMobileBound() }
    }

    protected fun until(cond: () -> Boolean) {
        // A deadline of 10 s in nanoseconds. nanoTime is monotonic, so wall-clock changes do not
        // move it.
        val end = System.nanoTime() + 10_000_000_000
        while (!cond() && System.nanoTime() < end) { idle(20); Thread.sleep(10) }
        // Checked once more after the loop, so a timeout fails the test instead of returning
        // quietly.
        assertTrue(cond())
    }

    /** Opens the post from its deep link and waits for the post to load. */
    protected fun openPost(postUuid: String): LinkReviewActivity {
        assertTrue(RouterUtil.router("callanor://linkReview?postUuid=$postUuid"))
        // Robolectric only records started intents. The routed intent is taken back here and the
        // activity is built from it by hand.
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(LinkReviewActivity::class.java, intent).setup().get()
        // postDetailInfo is filled once the post has loaded, so non-null marks the page as ready.
        until { activity.comment_input.postDetailInfo != null }
        return activity
    }

    protected fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
