/*
 * Decides how a URL from in-app navigation is handled. onUrlScheme checks prefixes in order.
 * "rong" is declined, the app's rqScheme goes to native routing with Flutter as the fallback, and
 * http, https and ftp are declined. Anything else is fired as an ACTION_VIEW intent.
 * onUrlSchemeAndGoWeb calls it first and opens declined http(s) links in the web router.
 */
package com.miroza.logic

import android.app.Activity
import android.content.Intent
import android.net.Uri

import com.blankj.utilcode.util.Utils
import com.miroza.router.RouterProvider
import com.service.comm.BaseUrlConstants
import com.tools.log.LogFactory
import com.tools.router.RouterUtil

object AndroidScheme {
    // android自己相关的跳转逻辑

    /**
     * 如果其他App注册了这个scheme
     * 这里也可以跳转到其他的app上
     */
    fun onUrlScheme(activity: Activity?, url: String): Boolean {
        LogFactory.d("AndroidScheme", "onUrlScheme $url")

        // 可能会进入
        if (url.startsWith("rong")) {
            return false
        }

        // This branch returns true whether native routing or Flutter took the URL.
        if (url.startsWith(BaseUrlConstants.rqScheme)) {
            // 如果原生不能识别, 则转发给flutter去识别
            // 避免Flutter的有些router忘记添加,而Android也没有路由这个scheme
            val routed = RouterUtil.router(url)
            if (!routed) {
                RouterProvider.flutterRouter?.openUrl(url)
            }
            return true
        }

        try {
            if (url.startsWith("http") || url.startsWith("https") || url.startsWith("ftp")) {
                return false
            }

            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            if (activity != null) {
                activity.startActivity(intent)
            } else {
                Utils.getApp().startActivity(intent)
            }

            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * 加载url前判断scheme已经加载web后的判断
     * Returns whether the link was handled, by the scheme or by opening the web page.
     */
    fun onUrlSchemeAndGoWeb(activity: Activity, url: String): Boolean {
        // 可能会出现其他的app, 都走系统的scheme逻辑
        // app自己的跳转
        LogFactory.d("AndroidScheme", "onUrlSchemeAndGoWeb $url")
        val flag = onUrlScheme(activity, url)
        LogFactory.d("AndroidScheme", "onUrlSchemeAndGoWeb flag $flag $url ")
        // Only an unhandled http or https URL reaches the web router. An ftp URL skips this
        // branch, and false is returned.
        if (!flag) {
            // web 出现一些非http的链接, 引起崩溃
            try {
                if (url.startsWith("http") || url.startsWith("https")) {
                    val uri = Uri.parse(url)
                    // A host or path containing "login" (the app's {web}/login) opens the page with
                    // the login flag set.
                    val isLogin = "${uri.encodedAuthority}${uri.encodedPath}".contains("login")
                    RouterProvider.webRouter.showWebUrl(activity, url, isLogin)
                    return true
                }
            } catch (e: Exception) {

            }
        }
        return flag
    }
}
