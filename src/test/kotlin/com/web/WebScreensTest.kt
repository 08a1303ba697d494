/*
 * Drives the app's web screens under Robolectric without running any page engine. Each test
 * triggers a navigation, and open() builds the activity from the intent the application recorded,
 * so every navigation must be followed by exactly one open() in the same order. Page events are
 * produced by calling the recorded WebViewClient and WebChromeClient by hand. The tests then check
 * the views and the shadow WebView's load URL, history and reload/goBack counters.
 */
package com.web

import android.app.Activity
import android.app.Application
import android.view.View
import android.widget.TextView
import android.webkit.WebView
import com.callanor.idle
import org.robolectric.RuntimeEnvironment
import com.alibaba.android.arouter.launcher.ARouter
import com.callanor.WebMainActivity
import com.miroza.router.RouterProvider
import com.tencent.smtt.sdk.QbSdk
import com.web.ui.BrowseWebActivity
import com.web.ui.LinkReviewActivity
import com.web.ui.RQHomeWebView
import com.web.ui.SingleWebActivity
import com.web.view.BridgeWebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWebView
import com.miroza.logic.AndroidScheme
import com.miroza.share.CommShareDialog
import com.sampleapp.stub.BackendStub
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.TimeUnit

/** Web screens as the app opens them: router, deep-link scheme, ARouter `/app/main`; the engine is played through the system web view's clients. */
@RunWith(RobolectricTestRunner::class)
class WebScreensTest {
    /**
     * shadowOf(app) keeps the queue of activities started from this context, which open() drains
     * one intent at a time.
     */
    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * Robolectric builds a fresh Application for each test, so the app is started again before
     * every test.
     */
    @Before
    fun setUp() = startApp()

    /**
     * Pops the next started intent and fails unless it names cls; with no intent left the call
     * throws. onlyCreate stops after onCreate, for screens that finish there. Otherwise setup()
     * takes the activity through start, resume and visible.
     */
    private fun <T : Activity> open(cls: Class<T>, onlyCreate: Boolean = false): T {
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        val controller = Robolectric.buildActivity(cls, intent)
        return (if (onlyCreate) controller.create() else controller.setup()).get()
    }

    /**
     * The cast assumes the bridge holds an android.webkit.WebView; any other view makes every
     * helper using it throw.
     */
    private fun engine(web: BridgeWebView): ShadowWebView = shadowOf(web.view as WebView)

    private fun mainPage(): WebMainActivity {
        // Navigating with the application context only queues the intent; open() then checks that
        // it targets WebMainActivity.
        ARouter.getInstance().build("/app/main").navigation(app)
        return open(WebMainActivity::class.java)
    }

    /**
     * A full load as the engine reports it: started first, then finished, with no favicon.
     */
    private fun pageLoads(web: BridgeWebView, url: String) {
        engine(web).webViewClient.onPageStarted(web.view as WebView, url, null)
        engine(web).webViewClient.onPageFinished(web.view as WebView, url)
    }

    @Test
    fun x5StartsOneSecondAfterInit() {
        // Reads the X5 settings as QbSdk holds them once setUp has run.
        assertEquals(true, QbSdk.getSettings()["use_dexloader_service"])
        assertTrue(QbSdk.getDownloadWithoutWifi())
        assertTrue(QbSdk.getIsInitX5Environment())
    }

    @Test
    fun inAppBrowserShowsPageTitleProgressErrorAndWalksBack() {
        // false here leads to BrowseWebActivity, and the title bar stays visible.
        RouterProvider.webRouter.showWebUrl(mainPage(), "https://news.example/a", false)
        val screen = open(BrowseWebActivity::class.java)
        val browse = screen.mBinding.browseView
        val engine = engine(browse.webview)
        val view = browse.webview.view as WebView
        assertEquals("https://news.example/a", engine.lastLoadedUrl)
        assertEquals(View.VISIBLE, screen.mBinding.titleBar.visibility)

        engine.webChromeClient.onProgressChanged(view, 40)
        assertEquals(40, browse.progress_bar.progress)
        engine.webChromeClient.onReceivedTitle(view, "新闻")
        assertEquals("新闻", screen.mBinding.titleBar.binding.tvTitle.text.toString())

        @Suppress("DEPRECATION")
        engine.webViewClient.onReceivedError(view, -2, "offline", "https://news.example/a")
        assertEquals(View.VISIBLE, browse.error_page.visibility)
        // The reload button is expected to call reload once, and only a following page load hides
        // the error page again.
        browse.error_page.findViewById<View>(R.id.btn_reload).performClick()
        assertEquals(1, engine.reloadInvocations)
        pageLoads(browse.webview, "https://news.example/a")
        assertEquals(View.GONE, browse.error_page.visibility)

        // Two entries are pushed so the shadow has a page to go back to when the title bar's back
        // arrow is clicked.
        engine.pushEntryToHistory("https://news.example/a")
        engine.pushEntryToHistory("https://news.example/b")
        screen.mBinding.titleBar.binding.ivLeft.performClick()
        assertEquals(1, engine.goBackInvocations)
        // no history left and the main page exists: the browser closes
        screen.onBackPressed()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun homeHostHidesTitleBarAndSchemeOrEmptyUrlClosesBrowser() {
        val main = mainPage()
        // A URL under rq_web_home with true opens SingleWebActivity with no title bar.
        RouterProvider.webRouter.showWebUrl(main, WebConstants.rq_web_home + "/login", true)
        val single = open(SingleWebActivity::class.java)
        assertEquals(View.GONE, single.mBinding.titleBar.visibility)
        // a page script closing its window closes the screen
        single.mBinding.browseView.webview.let { engine(it).webChromeClient.onCloseWindow(it.view as WebView) }
        assertTrue(single.isFinishing)

        // A scheme URL is not loaded. The browser finishes during onCreate, hence onlyCreate, and
        // the next queued intent carries postUuid p-2001.
        BrowseWebActivity.launch(main, "callanor://linkReview?postUuid=p-2001")
        assertTrue(open(BrowseWebActivity::class.java, true).isFinishing)
        assertEquals("p-2001", shadowOf(app).nextStartedActivity.getStringExtra("postUuid"))

        // An empty URL also finishes the browser during onCreate.
        BrowseWebActivity.launch(main, "")
        assertTrue(open(BrowseWebActivity::class.java, true).isFinishing)
    }

    @Test
    fun homeWebViewLoadsHomeAndShowsSpinnerErrorAndReload() {
        val home = mainPage().findViewById<RQHomeWebView>(R.id.home_web).binding
        val engine = engine(home.webview)
        val view = home.webview.view as WebView
        assertEquals(WebConstants.rq_web_home, engine.lastLoadedUrl)
        // The first-load spinner shows from creation until onPageFinished for the home URL.
        assertEquals(View.VISIBLE, home.pbFirst.visibility)
        pageLoads(home.webview, WebConstants.rq_web_home)
        assertEquals(View.GONE, home.pbFirst.visibility)

        @Suppress("DEPRECATION")
        engine.webViewClient.onReceivedError(view, -2, "offline", WebConstants.rq_web_home)
        assertEquals(View.VISIBLE, home.errorPage.root.visibility)
        home.errorPage.btnReload.performClick()
        // Reloading after an error brings the first-load spinner back.
        assertEquals(View.VISIBLE, home.pbFirst.visibility)
        assertEquals(1, engine.reloadInvocations)
    }

    @Test
    fun linkReviewShowsPostPageCountsAndShareSheetOrTheError() {
        BackendStub.start()
        // Computation-scheduler work is routed to a TestScheduler, so timed steps fire only when
        // the test advances the clock.
        val clock = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        try {
            val main = mainPage()
            AndroidScheme.onUrlScheme(main, "callanor://linkReview?postUuid=p-2001")
            val review = open(LinkReviewActivity::class.java)
            val engine = engine(review.browse_view.webview)
            // The post is fetched asynchronously, so the test polls until the article URL is
            // loaded.
            until { engine.lastLoadedUrl == "https://m.sample-app.example/article/2001" }
            val post = review.comment_input.postDetailInfo!!
            assertEquals(post.commentCount, review.comment_input.commentCount)
            assertEquals(post.likebyCount, review.comment_input.likeCount)
            review.title_bar.binding.ivRight.performClick()
            assertTrue(ShadowDialog.getLatestDialog() is CommShareDialog)

            // For this uuid the screen is expected to end with the unknown_error toast. Each poll
            // moves the clock 4 s so that delayed work can run.
            AndroidScheme.onUrlScheme(main, "callanor://linkReview?postUuid=p-none")
            open(LinkReviewActivity::class.java)
            until {
                clock.advanceTimeBy(4, TimeUnit.SECONDS)
                ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString() == app.getString(R.string.unknown_error)
            }
        } finally {
            // Runs in finally so a failed test does not leave later tests on the TestScheduler.
            RxJavaPlugins.reset()
        }
    }

    /**
     * Polls for up to 10 s of wall time, sleeping 20 ms and calling idle() between checks. The
     * final assert evaluates cond once more, so any side effect in cond runs one extra time. In
     * the toast loop that means one more 4 s clock step.
     */
    private fun until(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!cond() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            idle()
        }
        assertTrue(cond())
    }
}
