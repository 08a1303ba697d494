/*
 * Holds the types the bridge uses to reach its host screen. JsWebView lets handlers set the title
 * and the right menu, and get the host activity. TitleMenu describes one menu entry along with the
 * listener called when it is clicked.
 */
package com.web.jsapi

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonObject

class JsWebContract {
    class TitleMenu {
        var iconId: String = ""
        var text: String = ""
        var type: String = ""
        var iconRes = 0
        var data: JsonObject? = null

        var callbackId = ""

        var onMenuItemClickListener: OnMenuItemClickListener? = null
    }

    interface OnMenuItemClickListener {
        fun onClick(which: TitleMenu)
    }

    interface JsWebView {
        //设置 标题栏 文本
        fun setTitleText(title: String?)

        //设置 标题栏右ICON
        fun setRightMenu(menu: TitleMenu)

        //获取右侧设置的 view，可对其进行自定义，如 红点 等
        val titleRightView: View?

        val fragmentActivity: FragmentActivity?
    }
}
