/*
 * Minimal JsWebView backed by an activity: it ignores title and menu changes and has no right-side
 * title view.
 */
package com.web.jsapi

import android.view.View
import androidx.fragment.app.FragmentActivity

open class DefaultJsWeb(var activity: FragmentActivity) : JsWebContract.JsWebView {
    override val fragmentActivity: FragmentActivity?
        get() = activity

    override fun setTitleText(title: String?) {

    }

    override fun setRightMenu(menu: JsWebContract.TitleMenu) {

    }

    override val titleRightView: View?
        get() = null
}
