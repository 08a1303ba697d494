/*
 * Holds the web layer's shared constants and decides from a URL whether the native title bar
 * should be hidden.
 */
package com.web

import android.net.Uri
import com.lorrevan.HttpConstant

object WebConstants {
    val rq_web_home: String = HttpConstant.rq_web_home
    val js_default_call = "jsBridgeCallBack"
    val userAgreement = "https://m.site.example/static/html/userAgreement.html"
    val privacy = "https://m.site.example/static/html/privacy.html"

    fun isHideTitleBar(url: String): Boolean {
        return try {
            val webUri = Uri.parse(url)
            val homeUri = Uri.parse(rq_web_home)
            // A showTitleBar=true query parameter always keeps the bar; otherwise the bar is
            // hidden only when the URL's host equals the home URL's host.
            val showTitleBar = webUri.getBooleanQueryParameter("showTitleBar", false)
            if (showTitleBar) {
                return false
            }
            webUri.host == homeUri.host
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
