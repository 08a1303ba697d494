/*
 * Combines a bridge web view, a progress bar and an error page into one view. Load callbacks show
 * the error page on failure and hide it when a new load starts, and the reload button retries. The
 * chrome client drives the progress bar and forwards page titles to an optional title bar.
 * Assigning a title bar also makes its left button walk back through web history before falling
 * back to the activity's back handling.
 */
package com.web.view

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Message
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.tencent.smtt.sdk.WebView
import com.tools.extension.setOnThrottledClickListener
import com.tools.log.LogFactory
import com.web.R

/**
 * 自定义的webview
 */
class BrowseWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    lateinit var webview: BridgeWebView
    lateinit var progress_bar: ProgressBar
    lateinit var error_page: View

    var webTitleBar: WebTitleBar? = null
        set(value) {
            field = value
            value?.apply {
                setLeftButtonClickListener {
                    // Steps back in web history first; only when no history is left is the back
                    // press passed to the hosting activity, if the context is one.
                    if (!this@BrowseWebView.goBack()) {
                        val activity = this@BrowseWebView.context as? Activity
                        activity?.onBackPressed()
                    }
                }
            }
        }

    init {
        inflate(context, R.layout.view_browse_webview, this)
        webview = findViewById(R.id.webview)
        progress_bar = findViewById(R.id.progress_bar)
        error_page = findViewById(R.id.error_page)
        // A new load hides the error page, so after a reload it shows only if the error repeats.
        webview.setPageLoadListener(object : X5WebView.PageLoadListener {
            override fun onReceivedError(view: X5WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                error_page.visibility = View.VISIBLE
            }

            override fun onPageStarted(view: X5WebView?, url: String?, favicon: Bitmap?) {
                error_page.visibility = View.GONE
            }

            override fun onPageFinished(view: X5WebView?, url: String?) {
            }
        })
        error_page.findViewById<View>(R.id.btn_reload).setOnThrottledClickListener {
            webview.reload()
        }
        webview.setWebChromeClient(object : X5WebView.X5WebChromeClient(context) {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                progress_bar.apply {
                    progress = newProgress
                    // For example, 45 shows the bar at 45, and 100 hides it until the next change
                    // below 100.
                    visibility = if (newProgress == 100) View.GONE else View.VISIBLE
                }
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                LogFactory.d("BrowseWebView", " webTitleBar $webTitleBar title $title")
                // A null title sets the bar's title to an empty string.
                webTitleBar?.setTitle(title ?: "")
            }

            override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
                return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
            }
        })
    }

    fun goBack(): Boolean {
        if (webview.canGoBack()) {
            webview.goBack()
            return true
        }
        return false
    }

    fun loadUrl(url: String) {
        webview.loadUrl(url)
    }

}
