/*
 * Opened from a notification, it reads a url extra, waits for the app router's checkMain callback,
 * then opens the url through AndroidScheme and finishes itself.
 */
package com.im.receiver

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.miroza.logic.AndroidScheme
import com.miroza.router.RouterProvider
import com.tools.extension.RegexUtil
import com.tools.log.LogFactory

class CustomNotifiationActivity: AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val logTag = CustomNotifiationActivity::class.java.simpleName
        LogFactory.d(logTag," onCreate start")
        val url = RegexUtil.safeStr(intent.getStringExtra("url"))
        LogFactory.d(logTag," onCreate url " +url)
        // If appRouter is null, the callback never runs and this activity stays open.
        RouterProvider.appRouter?.checkMain {
            LogFactory.d(logTag," checkMain  url " +url)
                AndroidScheme.onUrlSchemeAndGoWeb(this@CustomNotifiationActivity, url)
                finish()
        }
    }
}
