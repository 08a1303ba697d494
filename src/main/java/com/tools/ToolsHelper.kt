/*
 * Initialises the shared libraries with the Application in a fixed order: AndroidUtilCode's Utils
 * first, then logging, app status, RxActivityResult and ARouter, and last AndroidUtilCode's Gson
 * delegate.
 */
package com.tools

import android.app.Application

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.Utils
import com.tools.appStatus.AppStatusEvent
import com.tools.gson.GsonUtil
import com.tools.log.XLogManager

import rx_activity_result2.RxActivityResult

object ToolsHelper {

    /**
     * Utils.init runs first because later code reads the application through Utils.getApp().
     */
    fun init(application: Application) {
        Utils.init(application)

        XLogManager.init(application)
        AppStatusEvent.init(application)

        RxActivityResult.register(application)

        // ARouter navigation, such as build(path).navigation() in the tests, works only after this
        // call.
        ARouter.init(application)

        //AndroidUtilCode 设置GSON统一标准
        GsonUtils.setGsonDelegate(GsonUtil.GSON)

    }

}
