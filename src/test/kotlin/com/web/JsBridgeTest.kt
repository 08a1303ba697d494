/*
 * Calls native bridge methods as a page's JavaScript would, through WebPage's messageHandlers and
 * _dsbridge interfaces, and reads the reply the WebView was asked to load. Each test starts signed
 * out. The tests cover tokens and auth info across login and logout, parameter errors for missing
 * data, navigation and screen control, and the real-name, image preview and update dialog
 * hand-offs. They also cover the callanorApp namespace with its lifecycle events and attachment
 * upload through the picker.
 */
package com.web

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import com.callanor.idle
import com.idlefish.flutterboost.containers.FlutterBoostActivity
import com.service.auth.AuthService
import com.user.auth.RealNameAuthActivity
import com.web.ui.BrowseWebActivity
import com.web.ui.LinkReviewActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Every native method a page calls, on the in-app browser's bridge, with the reply the page gets. */
@RunWith(RobolectricTestRunner::class)
class JsBridgeTest {
    private lateinit var page: WebPage

    @Before
    fun setUp() {
        page = WebPage()
        // Signs out after the page is built, so no session from an earlier test carries over.
        AuthService.doLogout()
    }

    private fun login(token: String, callback: String = "jsBridgeCallBack") = page.call(
        "login", """{"data":{"imToken":"im-$token","token":"$token","userVO":{"userUuid":"u-1001"}},"callback":"$callback"}"""
    )

    @Test
    fun loginTokenAuthInfoAndLogout() {
        page.call("getToken")
        assertEquals(-1002, page.reply().getInt("errcode"))
        login("token-u-1001", "onLogin")
        page.reply("onLogin").run {
            assertEquals("login", getString("method"))
            assertEquals(0, getInt("errcode"))
            assertEquals("android", getString("X-Platform"))
        }
        page.call("getToken")
        assertEquals("token-u-1001", page.reply().getJSONObject("data").getString("token"))
        // dsCall reads the namespace method's synchronous return; its data field is itself a JSON
        // string, hence the second parse.
        val authInfo = page.dsCall("callanorApp.getAuthInfo")
        assertEquals("im-token-u-1001", JSONObject(authInfo.getString("data")).getString("imToken"))

        page.call("logout")
        // After logout, whether through messageHandlers or the callanorApp namespace, the auth
        // info is the empty object string.
        assertEquals("{}", page.dsCall("callanorApp.getAuthInfo").getString("data"))
        login("token-u-1001")
        assertEquals("", page.dsCall("callanorApp.logout").getString("data"))
        assertEquals("{}", page.dsCall("callanorApp.getAuthInfo").getString("data"))
    }

    @Test
    fun missingDataIsAnsweredWithParameterError() {
        // Each listed method, called with only a callback, answers -101 on that callback; the
        // method name labels any failing assertion.
        for (method in listOf("login", "openUrl", "share", "openURLInBrowser", "photoBrowser", "uploadAttachment")) {
            page.call(method, """{"callback":"cb"}""")
            assertEquals(method, -101, page.reply("cb").getInt("errcode"))
        }
    }

    @Test
    fun pageOpensLinksAndControlsItsScreen() {
        page.call("openUrl", """{"data":"https://news.example/n1"}""")
        page.next()!!.run {
            assertEquals(BrowseWebActivity::class.java.name, component!!.className)
            assertEquals("https://news.example/n1", getStringExtra("url"))
        }
        // A callanor scheme link is routed natively, and the started intent carries the postUuid
        // query value.
        page.call("openUrl", """{"data":"callanor://linkReview?postUuid=p-2001"}""")
        assertEquals("p-2001", page.next()!!.getStringExtra("postUuid"))
        page.call("openURLInBrowser", """{"data":{"url":"https://news.example/out"}}""")
        page.next()!!.run {
            assertEquals(Intent.ACTION_VIEW, action)
            assertEquals(Uri.parse("https://news.example/out"), data)
        }
        page.call("reloadWebView")
        assertEquals(1, page.engine.reloadInvocations)
        val before = page.engine.lastLoadedUrl
        // Neither call loads anything into the WebView, so lastLoadedUrl stays unchanged.
        page.call("saveUserInfo", """{"data":{}}""")
        page.call("getPhoneNum", """{"callback":"cb"}""")
        assertEquals(before, page.engine.lastLoadedUrl)

        page.call("closeWebView")
        assertTrue(page.screen.isFinishing)
        // goHome also finishes the main page and starts the Flutter route main.
        page.call("goHome")
        assertTrue(page.main.isFinishing)
        assertEquals("main", page.next()!!.getStringExtra(FlutterBoostActivity.EXTRA_URL))
    }

    @Test
    fun realNameAuthPhotoBrowserAndUpdateDialog() {
        page.call("realNameAuth")
        val auth = shadowOf(page.screen).nextStartedActivityForResult
        assertEquals(RealNameAuthActivity::class.java.name, auth.intent.component!!.className)
        // Completing the started screen with RESULT_OK answers the page under method realNameAuth
        // once the looper runs.
        shadowOf(page.screen).receiveResult(auth.intent, Activity.RESULT_OK, null)
        idle()
        page.reply().run { assertEquals("realNameAuth", getString("method")) }

        page.call("photoBrowser", """{"data":{"urls":["https://img.example/1.png"],"index":0}}""")
        page.next()!!.run {
            assertEquals("imagePreview", getStringExtra(FlutterBoostActivity.EXTRA_URL))
            assertTrue(extras.toString().contains("https://img.example/1.png"))
        }
        // Update type 1 opens a dialog whose message is the desc text.
        page.call("toAppStore", """{"data":{"type":1,"version":"2.3.0","desc":"新版本说明","url":"https://m.sample-app.example/download"}}""")
        val update = ShadowDialog.getLatestDialog()
        assertEquals("新版本说明", update.findViewById<TextView>(android.R.id.message).text.toString())
    }

    @Test
    fun callanorNamespaceAndPageLifecycleEvents() {
        assertEquals(0, page.dsCall("callanorApp.linkReview", """{"postUuid":"p-2001"}""", "dscb1").getInt("code"))
        // A dsbridge callback is answered by loading a script that calls the callback and then
        // deletes it from window.
        assertEquals("javascript:dscb1({\"code\":0,\"data\":null});delete window.dscb1;", page.engine.lastLoadedUrl)
        page.next()!!.run {
            assertEquals(LinkReviewActivity::class.java.name, component!!.className)
            assertEquals("p-2001", getStringExtra("postUuid"))
        }
        // only (Object) and (Object, CompletionHandler) methods are reachable under the namespace
        assertEquals(-1, page.dsCall("callanorApp.login", "{}").getInt("code"))

        // lifecycle events wait for the page's bridge script, then go to its handlers
        page.dsCall("_dsb.dsinit")
        // The load that follows dsinit carries the onShow event.
        assertTrue(page.engine.lastLoadedUrl.contains("\"method\":\"onShow\""))
        // Pausing and stopping the screen sends onHide through window._handleMessageFromNative.
        page.controller.pause().stop()
        assertTrue(page.engine.lastLoadedUrl.startsWith("javascript:window._handleMessageFromNative("))
        assertTrue(page.engine.lastLoadedUrl.contains("\"method\":\"onHide\""))
    }

    @Test
    fun uploadAttachmentSendsPickedFilesAndReportsFailure() {
        com.sampleapp.stub.BackendStub.start()
        // Two 3000-byte files in the cache directory, which the picker result below returns.
        val files = listOf("a.jpg", "b.jpg").map { File(page.app.cacheDir, it).apply { writeBytes(ByteArray(3000) { i -> i.toByte() }) } }
        fun pick(callback: String) {
            page.call("uploadAttachment", """{"data":{"types":["image"],"param":{"max":2}},"callback":"$callback"}""")
            val picker = shadowOf(page.screen).nextStartedActivityForResult
            val picked = Intent().apply {
                // Both files come back as clip data, as a multi-select picker returns them.
                clipData = android.content.ClipData.newRawUri("", Uri.fromFile(files[0])).apply { addItem(android.content.ClipData.Item(Uri.fromFile(files[1]))) }
            }
            shadowOf(page.screen).receiveResult(picker.intent, Activity.RESULT_OK, picked)
        }
        login("token-u-1001")
        pick("onUpload")
        // The upload finishes off the main thread, so the reply is awaited; data holds one entry
        // for each uploaded file.
        page.awaitReply("onUpload").run {
            assertEquals("uploadAttachment", getString("method"))
            assertEquals(2, getJSONArray("data").length())
        }
        AuthService.doLogout()
        pick("onUpload2")
        assertEquals(40001, page.awaitReply("onUpload2").getInt("errcode"))
    }
}
