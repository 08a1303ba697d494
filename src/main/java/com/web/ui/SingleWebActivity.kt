/*
 * Opens a general web page on the shared browsing activity, passing the URL and an optional title
 * bar flag as intent extras.
 */
package com.web.ui

import android.content.Context
import android.content.Intent
import java.io.Serializable

/**
 * 通用网页页面
 */
class SingleWebActivity : BrowseWebActivity() {
    companion object {
        fun launch(context: Context, url: String, hideTitleBar: Boolean? = null) {
            Intent(context, SingleWebActivity::class.java).apply {
                putExtra("url", url)
                putExtra("hideTitleBar", hideTitleBar as Serializable?)
                context.startActivity(this)
            }
        }
    }
}
