/*
 * Checks that the app info call reports a normal update, type 1, to 2.3.0. It then checks that
 * checkUpdate shows the update dialog for that version only once: a second check after dismissal
 * adds no dialog.
 */
package com.service

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AlertDialog
import com.blankj.utilcode.util.SPUtils
import com.miroza.logic.CommAppLogic
import com.service.app.AppService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AppServiceTest : ServiceTestBase() {

    @Test
    fun newerReleaseShowsUpdateDialogOncePerVersion() {
        // the client sends X-Ver 2.2.6; the data file's release is 2.3.0, a normal update
        val info = AppService.rxGetAppInfo().value()
        assertEquals(1, info.type)
        assertEquals("2.3.0", info.version)
        // preferences outlive a test here (SPUtils caches them): forget an earlier test's "shown" mark
        SPUtils.getInstance().remove("app_update_dialog_show_2.3.0")

        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup, so the AlertDialog can use AppCompat styling.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        controller.setup()
        // checkUpdate takes no activity and its dialog appears later, so the test polls for it.
        CommAppLogic.checkUpdate()
        until { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.contains("评论支持点赞"))
        dialog.dismiss()

        CommAppLogic.checkUpdate()
        // There is no condition to wait for, so the second check gets a fixed 50 rounds of idling
        // to show a dialog.
        repeat(50) { idle(); Thread.sleep(10) }
        // Only one dialog has been shown: the shown mark for 2.3.0 stops the repeat.
        assertEquals(1, ShadowDialog.getShownDialogs().size)
    }
}
