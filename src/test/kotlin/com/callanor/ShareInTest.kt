/*
 * Checks how SplashActivity routes content shared in from other apps. A text with a link opens
 * BrowseWebActivity on the shareLinkPost page with the link encoded. Shared files open the Flutter
 * publishMomentPage with their paths, unless a file lies in the app's own storage. Each test
 * starts from freshProcess() with the consent dialog turned off.
 */
package com.callanor

import android.content.Intent
import android.net.Uri
import android.os.Environment
import com.cybeno.FlutterWrapActivity
import com.idlefish.flutterboost.containers.FlutterBoostActivity
import com.miroza.constant.CommConstant
import com.web.ui.BrowseWebActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Content shared in from other apps reaches SplashActivity as SEND / SEND_MULTIPLE with no data. */
@RunWith(RobolectricTestRunner::class)
class ShareInTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        freshProcess()
        // Marks consent as given so the splash does not stop at the consent dialog.
        CommConstant.isShowUserAppTips = false
    }

    /**
     * Aims the share intent at SplashActivity, runs idle(700), and returns the next activity it
     * started, or null if there is none.
     */
    private fun share(intent: Intent): Intent? {
        Robolectric.buildActivity(SplashActivity::class.java, intent.setClass(app, SplashActivity::class.java)).setup()
        idle(700)
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun sharedLinkOpensShareLinkPostPage() {
        val next = share(Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, "看看 https://example.org/a?b=1 好文"))
        assertEquals(BrowseWebActivity::class.java.name, next!!.component!!.className)
        assertTrue(next.getStringExtra("url")!!.endsWith("/shareLinkPost?url=https%3A%2F%2Fexample.org%2Fa%3Fb%3D1"))
    }

    @Test
    fun sharedFilesOpenPublishMomentPage() {
        val shared = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).apply { mkdirs() }
        // Each file's content is its own name, so no shared file is empty.
        val files = listOf("a.jpg", "b.mp4").map { File(shared, it).apply { writeText(it) } }
        val next = share(
            Intent(Intent.ACTION_SEND_MULTIPLE)
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(files.map { Uri.fromFile(it) }))
        )
        assertEquals(FlutterWrapActivity::class.java.name, next!!.component!!.className)
        assertEquals("publishMomentPage", next.getStringExtra(FlutterBoostActivity.EXTRA_URL))
        val page = Robolectric.buildActivity(FlutterWrapActivity::class.java, next).setup().get()
        // The page receives the paths as JSON under data, in the order they were shared.
        assertEquals("{\"filePaths\":[\"${files[0].absolutePath}\",\"${files[1].absolutePath}\"]}", page.getUrlParams()["data"])

        // a file Uri into the app's own storage is not handed on
        val own = File(app.filesDir, "a.jpg").apply { writeText("own") }
        // A file in filesDir goes through the same SEND path, but the next activity must not be
        // the publish page; starting nothing also passes.
        val refused = share(Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, Uri.fromFile(own)))
        assertFalse(refused?.getStringExtra(FlutterBoostActivity.EXTRA_URL) == "publishMomentPage")
    }
}
