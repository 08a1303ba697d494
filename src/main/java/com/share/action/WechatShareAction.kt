/*
 * Sends a web page to WeChat as a SendMessageToWX request and resolves to whether WeChat reported
 * success. shareWeb builds the message inside a map over a placeholder emission, so the work,
 * including the possible network fetch in RQImage.bitmap, happens at subscription rather than at
 * call time. It then hands the request to WXManager.sendReq and maps the response to isSucceed.
 */
package com.share.action

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import com.blankj.utilcode.util.Utils
import com.lorrevan.RxUtils
import com.dalralor.callanor.R
import com.dalralor.callanor.wxapi.WXManager
import com.share.model.RQShareObj
import com.share.model.RQShareWeb
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tools.bitmap.BitmapUtil

import io.reactivex.Flowable

class WechatShareAction(shareObj: RQShareObj) : ShareAction(shareObj) {

    companion object {
        const val THUMB_SIZE = 80
    }

    /**
     * Defaults to a private chat; RQShareManager switches it to the timeline for friend-circle
     * shares.
     */
    var scene: Int = SendMessageToWX.Req.WXSceneSession


    override fun shareWeb(web: RQShareWeb): Flowable<Boolean> {

        return Flowable.just("")
                .map {

                    val webPage = WXWebpageObject()
                    webPage.webpageUrl = web.linkUrl
                    val msg = WXMediaMessage(webPage)
                    msg.title = web.title
                    msg.description = web.desc

                    // Each read of bitmap downloads the icon again; a null result, from an empty
                    // URL or any failure, falls back to the app logo.
                    var thumbBmp = web.iconImage.bitmap

                    if (thumbBmp == null) {
                        thumbBmp = BitmapFactory.decodeResource(Utils.getApp().resources, R.mipmap.app_ic_logo)
                    }
                    // Scaled to a fixed 80x80 square regardless of aspect ratio, which keeps the
                    // thumbnail data small.
                    val thumbNail = Bitmap.createScaledBitmap(thumbBmp!!, THUMB_SIZE, THUMB_SIZE, true)

                    msg.thumbData = BitmapUtil.toByteArray(thumbNail)

                    val req = SendMessageToWX.Req()
                    // The current time in milliseconds serves as the transaction id.
                    req.transaction = System.currentTimeMillis().toString()
                    req.message = msg
                    req.scene = scene
                    req.userOpenId = "YOUR_WECHAT_APP_ID"
                    req
                }
                .flatMap {
                    WXManager.sendReq(it)
                }
                .map {
                    it.isSucceed
                }
                .compose(RxUtils.io_main())
    }


}
