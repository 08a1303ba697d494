/*
 * Drives the share sheet of an opened post. openSheet taps the title-bar button and takes the
 * newest dialog. tap calls the sheet's item handler directly on the chosen adapter entry. One test
 * checks the titles of both rows and what three function items do: a clipboard copy, a collect
 * request the backend records, and a QR dialog whose image gets drawn. The other test shows that
 * the forward item starts the forward page while signed in. After logout it starts the login page
 * and leaves the sheet open.
 */
package com.miroza

import android.content.ClipboardManager
import android.content.Context
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.callanor.idle
import com.callanor.toast
import com.miroza.dialog.QrCodeDialog
import com.miroza.share.CommShareDialog
import com.service.auth.AuthService
import com.service.comm.BaseUrlConstants
import com.web.ui.LinkReviewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Share sheet of the link review page: its rows and the function items. */
@RunWith(RobolectricTestRunner::class)
class ShareSheetTest : LinkReviewTestBase() {

    /**
     * Wall time of the last sheet-button tap. Its start value of 0 lets the first tap go without
     * waiting.
     */
    private var lastTap = 0L

    private fun LinkReviewActivity.openSheet(): CommShareDialog {
        // For example, a tap 300 ms after the previous one sleeps 700 ms. Once a full second has
        // passed, maxOf keeps the sleep at zero.
        Thread.sleep(maxOf(0, lastTap + 1000 - System.currentTimeMillis())) // taps are throttled by wall time
        findViewById<android.view.View>(com.web.R.id.iv_right).performClick()
        lastTap = System.currentTimeMillis()
        idle(50)
        // The cast assumes the tap opened a share dialog. It fails if the latest dialog is of
        // another type.
        return ShadowDialog.getLatestDialog() as CommShareDialog
    }

    private fun titles(rv: RecyclerView) = (rv.adapter as CommShareDialog.ShareAdapter).data.map { it.title }

    /** Taps the item titled [title] as its row does. */
    private fun CommShareDialog.tap(title: String) {
        // single fails when no item, or more than one item, carries this title.
        val item = (rv_list_func.adapter as CommShareDialog.ShareAdapter).data.single { it.title == title }
        // Passes the list and the item to the sheet's click handler, as a row tap would, so the
        // rows need no layout.
        shareInfo.onItemClick(rv_list_func, item)
    }

    @Test
    fun sheetRowsAndFunctionItems() {
        val page = openPost("p-2001")
        var sheet = page.openSheet()
        assertEquals(listOf("微信", "朋友圈"), titles(sheet.rv_list_share))
        assertEquals(listOf("复制链接", "转推", "收藏", "二维码"), titles(sheet.rv_list_func))

        sheet.tap("复制链接")
        idle(50)
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("https://m.sample-app.example/post/p-2001", clip.getItemAt(0).text.toString())
        assertEquals("已复制", toast())
        // The item dismisses the sheet after copying, so a fresh sheet is opened before each
        // further item.
        assertFalse(sheet.isShowing)

        sheet = page.openSheet()
        sheet.tap("收藏")
        // The collect request finishes later, so dismissal and toast are polled together before
        // the backend's record is checked.
        until { !sheet.isShowing && toast() == "已收藏" }
        assertTrue(backend.collects.any { it.get("objectUuid").asString == "p-2001" })

        sheet = page.openSheet()
        sheet.tap("二维码")
        until { ShadowDialog.getLatestDialog() is QrCodeDialog }
        val qr = ShadowDialog.getLatestDialog() as QrCodeDialog
        assertTrue(qr.content.startsWith("https://m.sample-app.example/s/"))
        // The QR image is set after the dialog appears. The first child of the content view is
        // taken to be the image view.
        until { (qr.findViewById<android.view.View>(android.R.id.content) as android.view.ViewGroup).getChildAt(0).let { (it as ImageView).drawable != null } }
        qr.dismiss()
    }

    @Test
    fun forwardPassesTheLoginAndPhoneGate() {
        val page = openPost("p-2001")
        page.openSheet().tap("转推")
        assertEquals(BaseUrlConstants.forwardUrl("p-2001"), shadowOf(app).nextStartedActivity.getStringExtra("url"))

        AuthService.doLogout()
        val sheet = page.openSheet()
        sheet.tap("转推")
        // Once signed out, the gate starts the login page instead of the forward page.
        assertEquals(BaseUrlConstants.loginUrl(), shadowOf(app).nextStartedActivity.getStringExtra("url"))
        // When the gate redirects, the sheet is not dismissed.
        assertTrue(sheet.isShowing)
    }
}
