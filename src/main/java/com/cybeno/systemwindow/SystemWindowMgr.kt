/*
 * Opens and closes app-wide floating windows through FloatWindow, keyed by uniqueId or by
 * default_window_tag when that is null. showSystemWindow builds a SystemWindowView, sends its taps
 * to AndroidScheme with the model's url, sizes and places it from WindowStyle, then shows it. A
 * key that already has a window is left alone. closeSystemWindow destroys by key, so callers must
 * pass the id they showed with.
 */
package com.cybeno.systemwindow

import android.view.animation.BounceInterpolator

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.cybeno.model.SystemWindowMo
import com.cybeno.model.WindowStyle
import com.miroza.logic.AndroidScheme
import com.norsanor.utils.floatUtil.FloatWindow
import com.tools.extension.dp
import com.tools.extension.safeInt

object SystemWindowMgr {
    val default_window_tag: String = "SystemWindow"

    fun showSystemWindow(windowMo: SystemWindowMo) {
        //uniqueId = 唯一key 用来进行要显示的控制器
        val winKey = windowMo.uniqueId ?: default_window_tag
        //如果不存在才进行显示
        if (null == FloatWindow.get(winKey)) {
            val targetView = SystemWindowView(Utils.getApp(), windowMo)
            targetView.setOnClickListener {
                // The url is read from the view's model on each tap, and a null url is passed as
                // an empty string.
                AndroidScheme.onUrlSchemeAndGoWeb(ActivityUtils.getTopActivity(), targetView.windowMo.url?:"")
            }
            val windowStyle: WindowStyle? = windowMo.style
            // With no style or a null field, the size is 90 by 120 dp. The start position uses 0.7
            // of screen width and 0.1 of screen height.
            FloatWindow
                .with(Utils.getApp())
                .setView(targetView)
                .setWidth(windowStyle?.width.safeInt(90).dp)
                .setHeight(windowStyle?.height.safeInt(120).dp)
                .setX(FloatWindow.SCREEN_WIDTH, 0.7f)
                .setY(FloatWindow.SCREEN_HEIGHT, 0.1f)
                .setMoveType(FloatWindow.MOVE_TYPE_SLIDE)
                .setTag(winKey)
                .setFilter(false)
                .setMoveStyle(500, BounceInterpolator())
                .build()

            FloatWindow.get(winKey)?.show()
        }
    }

    fun closeSystemWindow(uniqueId: String? = null) {
        FloatWindow.destroy(uniqueId?: default_window_tag)
    }
}
