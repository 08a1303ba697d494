/*
 * Drives the real-name screen from the web bridge. open starts BackendStub, builds a page, signs
 * in, calls realNameAuth and builds the activity from the intent started for a result. submit
 * fills the name and ID fields and clicks confirm. An empty name, or an empty or short ID, shakes
 * the matching field and shows a toast without finishing. A well-formed entry goes on to the face
 * SDK, whose licence is refused here, so the screen stays until it is closed with RESULT_CANCELED.
 */
package com.user

import android.app.Activity
import com.sampleapp.stub.BackendStub
import com.service.auth.AuthService
import com.service.auth.model.RQAuthInfo
import com.service.user.model.RQUserInfo
import com.user.auth.RealNameAuthActivity
import com.callanor.toast
import com.web.WebPage
import com.callanor.idle
import kotlinx.android.synthetic.main.activity_real_name_auth.btn_ok
import kotlinx.android.synthetic.main.activity_real_name_auth.et_card_no
import kotlinx.android.synthetic.main.activity_real_name_auth.et_name
import kotlinx.android.synthetic.main.activity_real_name_auth.layout_card_no
import kotlinx.android.synthetic.main.activity_real_name_auth.layout_name
import kotlinx.android.synthetic.main.activity_real_name_auth.tv_close
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowToast

/** The web page's `realNameAuth` opens the screen; the screen talks to the backend stand-in and the face SDK. */
@RunWith(RobolectricTestRunner::class)
class RealNameAuthTest {
    private lateinit var page: WebPage
    private lateinit var screen: RealNameAuthActivity
    private lateinit var started: ShadowActivity.IntentForResult

    private fun open(userUuid: String) {
        BackendStub.start()
        page = WebPage()
        AuthService.doLogin(RQAuthInfo("im-token-$userUuid", "token-$userUuid", RQUserInfo().apply { this.userUuid = userUuid }))
        page.call("realNameAuth")
        // The screen is started for a result, which is how its outcome returns to the page.
        started = shadowOf(page.screen).nextStartedActivityForResult
        screen = Robolectric.buildActivity(RealNameAuthActivity::class.java, started.intent).setup().get()
    }

    private fun submit(name: String, cardNo: String) {
        screen.et_name.setText(name)
        screen.et_card_no.setText(cardNo)
        screen.btn_ok.performClick()
    }


    /**
     * Unlike ServiceTestBase.until, this version returns quietly at the ten-second deadline, so
     * callers assert afterwards.
     */
    private fun until(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!cond() && System.currentTimeMillis() < end) { Thread.sleep(20); idle() }
    }

    @Test
    fun emptyNameIsRefusedWithShake() {
        open("u-1001")
        submit("", "11010519491231002X")
        // The shake animation is already attached when the click returns, before idle lets the
        // toast appear.
        assertNotNull(screen.layout_name.animation)
        idle()
        assertEquals("请输入姓名", toast())
        assertFalse(screen.isFinishing)
    }

    @Test
    fun emptyOrMalformedIdIsRefusedWithShake() {
        open("u-1001")
        submit("林小雨", "")
        assertNotNull(screen.layout_card_no.animation)
        idle()
        assertEquals("身份证号", toast())
        Thread.sleep(1000) // the button ignores clicks within a second of the last
        // Thirteen characters, against the eighteen used in the passing case, so the format check
        // rejects it.
        submit("林小雨", "1101051949123")
        assertNotNull(screen.layout_card_no.animation)
        idle()
        assertEquals("身份证号格式不正确", toast())
        assertFalse(screen.isFinishing)
    }

    @Test
    fun faceSdkLicenceIsRefusedAndTheScreenStays() {
        open("u-1001")
        submit("林小雨", "11010519491231002X")
        // The licence failure arrives asynchronously, so the toast is awaited instead of being
        // read after a single idle.
        until { ShadowToast.showedToast("登录刷脸sdk失败！licence无效") }
        assertTrue(ShadowToast.showedToast("登录刷脸sdk失败！licence无效"))
        assertFalse(screen.isFinishing)
        screen.tv_close.performClick()
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).resultCode)
    }
}
