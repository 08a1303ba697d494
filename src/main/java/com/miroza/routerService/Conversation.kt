/*
 * Opens a chat for the bundle's "targetId" over the foreground activity through the IM router. It
 * does nothing without a top activity or IM router, and shows a toast when the id is missing or
 * empty.
 */
package com.miroza.routerService

import android.content.Context
import android.os.Bundle
import com.blankj.utilcode.util.ActivityUtils
import com.miroza.router.RouterProvider
import com.tools.number.NumberUtils
import com.tools.router.RouterService
import com.tools.ui.ToastUtil

class Conversation : RouterService {

    override fun init(context: Context) {
    }

    override fun navigation(bundle: Bundle) {
        val topActivity = ActivityUtils.getTopActivity()
        val targetId = bundle.getString("targetId")
        if (topActivity == null) {
            return
        }
        if (!targetId.isNullOrEmpty()) {
            // When the bundle has no "type" key, the string "1" is used. The value goes through
            // NumberUtils.toNum and is narrowed to Int.
            RouterProvider.imRouter?.conversation(
                topActivity,
                targetId,
                NumberUtils.toNum(
                    bundle.getString(
                        "type",
                        "1"
                    )
                ).toInt()
            )
        } else {
            ToastUtil.shortToast("targetId is null")
        }
    }
}
