/*
 * A self-contained home page view that inflates its own layout and starts loading the home URL as
 * soon as it is built. Load callbacks toggle a progress indicator and an error page. While the
 * view is attached to a window, it publishes itself in a static slot so other code can ask it to
 * step back through web history.
 */
package com.web.ui

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.tools.extension.setOnThrottledClickListener
import com.web.R
import com.web.WebConstants
import com.web.databinding.ViewHomeWebviewBinding
import com.web.view.X5WebView

class RQHomeWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Holds the instance last attached to a window; any detach resets it to null.
         */
        var homeWebView: RQHomeWebView? = null
    }

    lateinit var binding: ViewHomeWebviewBinding

    init {
        inflate(context, R.layout.view_home_webview, this)
        // Binds to the first child, which is the root just inflated into this view.
        binding = ViewHomeWebviewBinding.bind(getChildAt(0))
        binding.errorPage.btnReload.setOnThrottledClickListener {
            // Shows the progress indicator again; the finish or error callback hides it.
            binding.pbFirst.visibility = View.VISIBLE
            binding.webview.reload()
        }
        binding.webview.apply {
            setPageLoadListener(object : X5WebView.PageLoadListener {
                override fun onPageStarted(view: X5WebView?, url: String?, favicon: Bitmap?) {
                    binding.errorPage.root.visibility = View.GONE
                }

                override fun onPageFinished(view: X5WebView?, url: String?) {
                    binding.pbFirst.visibility = View.GONE
                }

                override fun onReceivedError(view: X5WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                    binding.pbFirst.visibility = View.GONE
                    binding.errorPage.root.visibility = View.VISIBLE
                }
            })
        }
        binding.webview.loadUrl(WebConstants.rq_web_home)
    }

    /**
     * view进入视野
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        homeWebView = this;
    }

    /**
     * view 离开窗口
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        homeWebView = null
    }

    /**
     * Returns true when a history step was taken, and false when there is nothing to go back to.
     */
    fun goBack(): Boolean {
        if (binding.webview.canGoBack()) {
            binding.webview.goBack()
            return true
        }
        return false
    }

}
