/*
 * Opens a standalone page on the shared browsing activity, where the back key closes it outright.
 */
package com.web.ui

import android.content.Context
import android.content.Intent
import java.io.Serializable

/**
 * 单独放置一个页面，比如展示用户协议、隐私政策。
 */
class PrivateWebActivity : BrowseWebActivity() {

    /*---------------------- 生命周期 override----------------------------------*/
    override fun onBackPressed() {
        // Closes the page without calling the base class handler.
        finish()
    }

    companion object {
        fun launch(context: Context, url: String, hideTitleBar: Boolean? = null) {
            Intent(context, PrivateWebActivity::class.java).apply {
                putExtra("url", url)
                // The cast selects the Serializable overload, which accepts null.
                putExtra("hideTitleBar", hideTitleBar as Serializable?)
                context.startActivity(this)
            }
        }
    }
}
