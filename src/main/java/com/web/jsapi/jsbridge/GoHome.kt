/*
 * Returns to the main screen by finishing every activity and then asking the app router to launch
 * the main activity.
 */
package com.web.jsapi.jsbridge

import com.blankj.utilcode.util.ActivityUtils
import com.miroza.router.RouterProvider
import com.web.jsapi.AbsBridgeHandler
import com.web.jsapi.JsBridgeWrapper

/**
 * @desc: 返回主页
 **/
class GoHome(jsBridgeWrapper: JsBridgeWrapper) : AbsBridgeHandler(jsBridgeWrapper) {
    override fun handler(data: String) {
        // The activity is captured before finishing so it can still serve as the launch context; a
        // null activity skips both steps.
        jsBridgeWrapper.fragmentActivity?.let {
            ActivityUtils.finishAllActivities()
            RouterProvider.getAppRouter()?.launchMain(it)
        }
    }
}
