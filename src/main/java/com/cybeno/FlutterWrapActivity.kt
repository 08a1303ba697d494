/*
 * Hosts FlutterBoost pages with dark status-bar text. When it is the last activity and the main
 * Flutter page has been opened, finishing moves the task to the background instead of closing it,
 * so the app keeps running.
 */
package com.cybeno

import android.os.Bundle

import com.blankj.utilcode.util.ActivityUtils
import com.gyf.immersionbar.ImmersionBar
import com.idlefish.flutterboost.containers.FlutterBoostActivity
import com.miroza.router.RouterProvider
import com.tools.log.LogFactory

public class FlutterWrapActivity : FlutterBoostActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ImmersionBar.with(this).apply {
            statusBarDarkFont(true)
        }.init()
    }

    override fun finishContainer(result: Map<String?, Any?>?) {
        super.finishContainer(result)
    }

    override fun finish() {
        LogFactory.d("FlutterWrapActivity","finish  ${ActivityUtils.getActivityList().size} isMainPageStart  ${RouterProvider.flutterRouter?.isMainPageStart()} ")
        if (ActivityUtils.getActivityList().size <= 1 &&  RouterProvider.flutterRouter?.isMainPageStart() == true) {
              // moveTaskToBack(false) only succeeds when this activity is the task root; if it
              // returns false, the call is repeated with true, which moves the task back from any
              // activity.
              if (!this.moveTaskToBack(false)) {
                  this.moveTaskToBack(true)
              }
        } else {
            super.finish()
        }
    }

}
