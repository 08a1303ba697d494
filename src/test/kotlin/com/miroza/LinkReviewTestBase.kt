package com.miroza

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.os.Looper
import com.alibaba.android.arouter.launcher.ARouter
import com.callanor.RQApplication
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
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** A phone starts the process once; Robolectric keeps static state between tests, so undo the one-time init. */
internal fun freshProcess() {
    ARouter.openDebug()
    runCatching { ARouter.getInstance().destroy() } // throws when not initialised yet
    RQApplication::class.java.getDeclaredField("isInit").apply { isAccessible = true }.setBoolean(null, false)
}

internal fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** The app started, the backend stand-in up, and u-1001 signed in (as the web login page does). */
abstract class LinkReviewTestBase {
    protected val app: Application = RuntimeEnvironment.getApplication()
    protected lateinit var backend: BackendStub

    @Before
    fun startApp() {
        freshProcess()
        CommConstant.isShowUserAppTips = false
        RQApplication.checkinitapp()
        backend = BackendStub.start()
        AuthService.doLogin(RQAuthInfo("im-token-u-1001", "token-u-1001", RQUserInfo().apply { userUuid = "u-1001" }))
        until { AuthDataHolder.isMobileBound() }
    }

    protected fun until(cond: () -> Boolean) {
        val end = System.nanoTime() + 10_000_000_000
        while (!cond() && System.nanoTime() < end) { idle(20); Thread.sleep(10) }
        assertTrue(cond())
    }

    /** Opens the post from its deep link and waits for the post to load. */
    protected fun openPost(postUuid: String): LinkReviewActivity {
        assertTrue(RouterUtil.router("callanor://linkReview?postUuid=$postUuid"))
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(LinkReviewActivity::class.java, intent).setup().get()
        until { activity.comment_input.getPostDetailInfo() != null }
        return activity
    }

    protected fun toast(): String? = ShadowToast.getLatestToast()?.view?.let {
        (it as? TextView ?: it.findViewById(android.R.id.message))?.text?.toString()
    }

    protected fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
