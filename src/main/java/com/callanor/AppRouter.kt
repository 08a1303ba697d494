/*
 * Works out whether a main screen is running and opens one when none is. It prefers the Flutter
 * router's main page and falls back to the ARouter "/app/main" route. A WebMainActivity in the
 * stack or a Flutter activity each counts as the main screen. Every launch also starts an update
 * check.
 */
package com.callanor

import android.content.Context

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.miroza.logic.CommAppLogic
import com.miroza.router.IAppRouter
import com.miroza.router.RouterProvider

class AppRouter : IAppRouter {
    override fun init(context: Context) {

    }

    /**
     * Returns true and runs block at once when a main screen exists. Otherwise it returns false
     * and hands block to launchMain, so block then runs wherever the chosen route runs it.
     */
    override fun checkMain(block: (() -> Unit)?): Boolean {

        if (!ActivityUtils.isActivityExistsInStack(WebMainActivity::class.java)) {
            // The "!= true" test treats a null flutterRouter the same as one with no Flutter
            // activity.
            if (RouterProvider.flutterRouter?.hasFlutterActivity() != true) {
                launchMain(Utils.getApp(), block)
                return false
            }
        }

        block?.invoke()
        return true
    }

    override fun hasMain(): Boolean {
        var hasMain = ActivityUtils.isActivityExistsInStack(WebMainActivity::class.java)
        RouterProvider.flutterRouter?.let {
            if (it.hasFlutterActivity()) {
                hasMain = true
            }
        }
        return hasMain
    }

    override fun launchMain(
        context: Context,
        block: (() -> Unit)?
    ) {
        if (RouterProvider.flutterRouter != null) {
            RouterProvider.flutterRouter?.openMainPage(block)
        } else {
            ARouter.getInstance().build("/app/main").navigation()
            block?.invoke()
        }
        //检查升级。
        CommAppLogic.checkUpdate()
    }


}
