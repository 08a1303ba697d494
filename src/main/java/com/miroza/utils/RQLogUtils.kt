/*
 * Forwards a log line to the Flutter router on the main thread; nothing happens when no Flutter
 * router exists.
 */
package com.miroza.utils

import android.os.Looper
import com.blankj.utilcode.util.ThreadUtils
import com.miroza.router.RouterProvider

object RQLogUtils {
    @JvmStatic
    fun addToFlutter(log: String) {
        // Calls made off the main thread are posted, not run inline.
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            ThreadUtils.runOnUiThread {
                RouterProvider.getFlutterRouter()?.addLog(log)
            }
        } else {
            RouterProvider.getFlutterRouter()?.addLog(log)
        }
    }

}
