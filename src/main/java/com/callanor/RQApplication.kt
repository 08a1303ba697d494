/*
 * Holds the process-wide application instance and runs the one-time SDK setup. Setup runs from
 * onCreate, or from the splash screen once the user accepts the tips dialog. The companion's
 * isInit flag makes checkinitapp do its work once per process. application must be assigned in
 * onCreate before any call, because every init step reads it.
 */
package com.callanor

import android.app.Application

import com.alibaba.android.arouter.core.LogisticsCenter
import com.blankj.utilcode.util.ThreadUtils
import com.im.IMHelper
import com.miroza.CommInitHelper
import com.miroza.constant.CommConstant
import com.miroza.router.RouterProvider
import com.service.ServiceManager
import com.tencent.bugly.webank.crashreport.CrashReport
import com.tools.ToolsHelper
import com.web.WebManager

import me.jessyan.autosize.AutoSize

import unnamed.HttpManager

class RQApplication : Application() {

    companion object {
        private var isInit = false
        lateinit var application: RQApplication

        fun checkinitapp() {
            if (isInit) return
            // The flag is set before any step runs, so a later call returns early even if a step
            // below throws partway.
            isInit = true
            AutoSize.initCompatMultiProcess(application)
            // ARouter finds its route tables by a dex scan (or a Gradle plugin); a JVM host has no
            // dex, so the tables are registered before ToolsHelper runs ARouter.init.
            val register = LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java)
            register.isAccessible = true
            // Each module name yields two class names. For example, "im" gives ARouter$$Root$$im
            // and ARouter$$Providers$$im.
            listOf("arouterapi", "app", "cybeno", "im", "miroza", "user", "web").forEach {
                register.invoke(null, "com.alibaba.android.arouter.routes.ARouter\$\$Root\$\$$it")
                register.invoke(null, "com.alibaba.android.arouter.routes.ARouter\$\$Providers\$\$$it")
            }
            ToolsHelper.init(application)
            HttpManager.init(application)
            ServiceManager.init(application)
            WebManager.init(application)
            RouterProvider.flutterRouter?.setup(application)
            // IM setup is posted to the UI thread 100 ms later, so it runs after every step below
            // has finished.
            ThreadUtils.runOnUiThreadDelayed({
                IMHelper.init(application)
            }, 100)

            CommInitHelper.init()
            CrashReport.initCrashReport(application, "YOUR_BUGLY_APP_ID", false)
        }
    }

    override fun onCreate() {
        super.onCreate()
        application = this
        // While the tips are pending, init is left to SplashActivity's dialog and runs only after
        // the user agrees.
        if (!CommConstant.isShowUserAppTips) {
            checkinitapp()
        }
    }




}
