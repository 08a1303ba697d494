/*
 * Connects Flutter-side events to native actions: sharing, showing or closing an overlay window,
 * and opening customer service. init registers one listener per event on the Flutter router, and
 * each listener reads its payload from the arguments map. If getFlutterRouter returns null,
 * nothing is registered, so init must run after a router is available.
 */
package com.cybeno

import com.blankj.utilcode.util.GsonUtils
import com.cybeno.model.ShareData
import com.cybeno.model.SystemWindowMo
import com.cybeno.systemwindow.SystemWindowMgr
import com.lorrevan.errholder.EmptySubscriber
import com.miroza.router.RouterProvider
import com.dalralor.callanor.wxapi.WXManager
import com.share.RQShareManager
import com.share.model.EShareMedia
import com.share.model.RQImage
import com.share.model.RQShareWeb
import com.tools.extension.safeInt

object FlutterEventService {

    fun init(){

        // The "data" argument is a JSON string that Gson turns into ShareData; the share runs with
        // EmptySubscriber, so its outcome never reaches Flutter.
        RouterProvider.getFlutterRouter()?.addEventListener(FlutterConstants.share){
                key, arguments->
            run {
                val shareData = GsonUtils.fromJson<ShareData>(arguments["data"]?.toString(), ShareData::class.java)
                RQShareManager.rxShare(
                    RQShareWeb(shareData.title, shareData.content, shareData.linkUrl, RQImage(shareData.iconUrl)),
                    EShareMedia.get(shareData.mediaType.safeInt())
                ).subscribe(EmptySubscriber())
            }
        }

        RouterProvider.getFlutterRouter()?.addEventListener(FlutterConstants.showSystemWindow){
                key, arguments->
            run {
                // The whole window description comes as JSON under "data" and goes to
                // SystemWindowMgr unchanged.
                var mo  =  GsonUtils.fromJson<SystemWindowMo>(arguments["data"]?.toString(), SystemWindowMo::class.java)
                SystemWindowMgr.showSystemWindow(mo)
            }
        }

        RouterProvider.getFlutterRouter()?.addEventListener(FlutterConstants.closeSystemWindow){
                key, arguments->
            run {
                // The cast accepts a missing key as null, but a non-string value throws
                // ClassCastException.
                SystemWindowMgr.closeSystemWindow(arguments["uniqueId"] as String?)
            }
        }

        RouterProvider.getFlutterRouter()?.addEventListener(FlutterConstants.openCustomer){
                key, arguments->
            run {
                WXManager.openCustomerService()
            }
        }
    }

}
