/*
 * Maps the method names sent by the page to bridge handler classes. The first lookup of a name
 * creates its handler by reflection, passing the shared JsBridgeWrapper. The instance is then
 * cached, so later calls with that name reuse it and its state, such as callback and webParam. The
 * name table is filled once at construction and is not changed elsewhere in this class.
 */
package com.web.jsapi

import com.web.jsapi.jsbridge.CloseWebView
import com.web.jsapi.jsbridge.GetPhoneNum
import com.web.jsapi.jsbridge.GetToken
import com.web.jsapi.jsbridge.GoHome
import com.web.jsapi.jsbridge.LinkReview
import com.web.jsapi.jsbridge.Login
import com.web.jsapi.jsbridge.Logout
import com.web.jsapi.jsbridge.OpenCustomer
import com.web.jsapi.jsbridge.OpenURLInBrowser
import com.web.jsapi.jsbridge.OpenUrl
import com.web.jsapi.jsbridge.Pay
import com.web.jsapi.jsbridge.PhotoBrowser
import com.web.jsapi.jsbridge.RealNameAuth
import com.web.jsapi.jsbridge.ReloadWebView
import com.web.jsapi.jsbridge.SaveUserInfo
import com.web.jsapi.jsbridge.Share
import com.web.jsapi.jsbridge.ToAppStore
import com.web.jsapi.jsbridge.UploadAttachment
import com.web.jsapi.jsbridge.WxAuth
import com.web.jsapi.jsbridge.WxInstallStatus

class BridgeProvider(var jsBridgeWrapper: JsBridgeWrapper) {
    /**
     * Keys are matched exactly and case-sensitively, so openUrl and openURLInBrowser are separate
     * entries.
     */
    private val methodMap: MutableMap<String, Class<*>> = HashMap()
    /**
     * Holds only handlers that were created successfully, one per name.
     */
    private val bridgeHandlerMap: MutableMap<String, AbsBridgeHandler> = HashMap()

    init {
        methodMap["saveUserInfo"] = SaveUserInfo::class.java
        methodMap["login"] = Login::class.java
        methodMap["logout"] = Logout::class.java
        methodMap["getPhoneNum"] = GetPhoneNum::class.java
        methodMap["openUrl"] = OpenUrl::class.java
        methodMap["uploadAttachment"] = UploadAttachment::class.java
        methodMap["share"] = Share::class.java
        methodMap["wxAuth"] = WxAuth::class.java
        methodMap["getToken"] = GetToken::class.java
        methodMap["wxInstallStatus"] = WxInstallStatus::class.java
        methodMap["closeWebView"] = CloseWebView::class.java
        methodMap["reloadWebView"] = ReloadWebView::class.java
        methodMap["realNameAuth"] = RealNameAuth::class.java
        methodMap["goHome"] = GoHome::class.java
        methodMap["pay"] = Pay::class.java
        methodMap["toAppStore"] = ToAppStore::class.java
        methodMap["photoBrowser"] = PhotoBrowser::class.java
        methodMap["openURLInBrowser"] = OpenURLInBrowser::class.java
        methodMap["openCustomer"] = OpenCustomer::class.java
        methodMap["linkReview"] = LinkReview::class.java
    }

    fun getBridgeHandler(key: String): AbsBridgeHandler? {
        try {
            var handler = bridgeHandlerMap[key]
            if (handler == null) {
                val handlerClass = methodMap[key]
                if (handlerClass != null) {
                    // Each handler class needs a public constructor taking just a JsBridgeWrapper.
                    // If that constructor is missing or throws, the error is printed, null is
                    // returned and nothing is cached, so the next call tries again.
                    handler = handlerClass.getConstructor(JsBridgeWrapper::class.java)
                        .newInstance(jsBridgeWrapper) as AbsBridgeHandler
                    bridgeHandlerMap[key] = handler
                }
            }
            // An unknown name returns null without raising an exception.
            return handler
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

}
