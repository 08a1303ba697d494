/*
 * A web browsing screen, opened through launch with a URL and an optional title-bar flag. initView
 * closes at once on an empty URL and routes app-scheme URLs to AndroidScheme before closing.
 * Otherwise it links the title bar to the browse view and loads the page. Back presses step
 * through the web history first. While the window is attached, a keyboard listener sizes a
 * placeholder view to the soft-input height.
 */
package com.web.ui

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.databinding.ViewDataBinding

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ThreadUtils
import com.miroza.logic.AndroidScheme
import com.miroza.utils.AppMainCheck
import com.norsanor.base.BaseBindingActivity
import com.service.comm.BaseUrlConstants
import com.tools.extension.safeStr
import com.tools.log.LogFactory
import com.web.R
import com.web.WebConstants
import com.web.databinding.ActivityBrowseWebBinding

open class BrowseWebActivity : BaseBindingActivity() {

    companion object {
        /**
         * A null hideTitleBar stores a null extra, so getBooleanExtra in initView falls back to
         * WebConstants.isHideTitleBar(url).
         */
        fun launch(context: Context, url: String, hideTitleBar: Boolean? = null) {
            val intent = Intent(context, BrowseWebActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("hideTitleBar", hideTitleBar)
            context.startActivity(intent)
        }
    }

    /**
     * The first access inflates the binding and calls setContentView. The layout is therefore
     * attached only when initView reaches the web-loading path. NONE means the lazy value is not
     * synchronized.
     */
    val mBinding: ActivityBrowseWebBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityBrowseWebBinding.inflate(layoutInflater).also {
            setContentView(it.root)
            (it as? ViewDataBinding)?.lifecycleOwner = this
        }
    }

    override fun getLayoutResId(): Int = R.layout.activity_browse_web

    override fun initView() {
        val url = intent.getStringExtra("url").safeStr()
        LogFactory.d("BrowseWebActivity", "url $url")
        val hideTitleBar = intent.getBooleanExtra("hideTitleBar", WebConstants.isHideTitleBar(url))
        if (url.isEmpty()) {
            finish()
            return
        }
        // 跳转到app页面
        if (url.startsWith(BaseUrlConstants.rqScheme)) {
            LogFactory.d("BrowseWebActivity", url)
            AndroidScheme.onUrlScheme(this, url)
            finish()
            return
        }
        mBinding.browseView.webTitleBar = mBinding.titleBar
        mBinding.browseView.loadUrl(url.safeStr())
        mBinding.titleBar.visibility = if (hideTitleBar) View.GONE else View.VISIBLE
    }

    override fun onBackPressed() {
        // Only a false result from goBack lets the press reach the default handling and close the
        // screen.
        if (!mBinding.browseView.goBack()) {
            // The == false check matches only an explicit false, which delays closing by 300 ms on
            // the UI thread. A true or null result closes at once.
            if (AppMainCheck.checkMainActivity() == false) {
                ThreadUtils.runOnUiThreadDelayed({
                    super.onBackPressed()
                }, 300)
            } else {
                super.onBackPressed()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        KeyboardUtils.unregisterSoftInputChangedListener(window)
    }

    /**
     * The listener is registered on attach and removed on detach, so it exists only while the
     * window does. Each reported soft-input height becomes viewPlace's height.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        KeyboardUtils.registerSoftInputChangedListener(window) {
            mBinding.viewPlace.layoutParams.height = it
            mBinding.viewPlace.requestLayout()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun initData() {

    }
}
