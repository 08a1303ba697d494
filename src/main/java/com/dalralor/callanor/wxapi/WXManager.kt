/*
 * Connects the app to the WeChat open SDK through the shared API object in WXAPIHolder. sendReq
 * tags each request with a random transaction id, and responses handed to onResp are pushed onto
 * wxResp, where each waiting sendReq picks out its own by that id. Payment waits for its result
 * this way, while mini-program launch and customer service chat are sent without tracking a
 * response.
 */
package com.dalralor.callanor.wxapi

import android.content.Intent
import com.appauth.WXAPIHolder
import com.lorrevan.exception.ApiException
import com.tencent.mm.opensdk.constants.Build
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import io.reactivex.Flowable
import io.reactivex.processors.PublishProcessor
import java.util.UUID
import org.json.JSONObject

object WXManager {
    val wxResp = PublishProcessor.create<WxRespHolder>()
    val wxReq = PublishProcessor.create<WxReqHolder>()

    fun handleIntent(intent: Intent, handler: IWXAPIEventHandler) {
        WXAPIHolder.api.handleIntent(intent, handler)
    }

    fun onResp(resp: BaseResp) {
        wxResp.onNext(WxRespHolder(resp))

    }

    /**
     * The request goes out right away, but the response is only caught once the returned Flowable
     * is subscribed. It completes with the next response that carries this request's transaction.
     */
    fun sendReq(req: BaseReq): Flowable<WxRespHolder> {
        // A fresh UUID per call keeps transactions distinct, so concurrent requests cannot take
        // each other's responses.
        val msgId = UUID.randomUUID().toString()
        req.transaction = msgId
        // WeChat missing (or refusing the request) gives no response, so the caller is told at once.
        if (!WXAPIHolder.api.sendReq(req)) {
            return Flowable.error(ApiException(-1, "打开微信失败"))
        }
        return wxResp
            .filter { it.resp.transaction == msgId }
            .take(1)
            .map {
                // Cancel is checked first because a cancelled response also fails isSucceed; code
                // -1001 lets callers tell it from a general failure (-1).
                if (it.isUserCancel) {
                    throw ApiException(-1001, it.errMsg)
                } else if (!it.isSucceed) {
                    throw ApiException(-1, it.errMsg)
                }
                it
            }
    }

    fun pay(order: String): Flowable<WxRespHolder> {
        return sendReq(parsePayReq(order))
    }

    fun parsePayReq(order: String): PayReq {
        // Malformed JSON throws JSONException here, out of pay itself rather than through the
        // Flowable; missing keys just become empty strings.
        val obj = JSONObject(order)
        val wxReq = PayReq()
        wxReq.appId = obj.optString("appId")
        wxReq.nonceStr = obj.optString("nonceStr")
        wxReq.packageValue = obj.optString("packageValue")
        wxReq.prepayId = obj.optString("prepayId")
        wxReq.sign = obj.optString("sign")
        wxReq.partnerId = obj.optString("partnerId")
        wxReq.timeStamp = obj.optString("timeStamp")
        return wxReq
    }

    /**
     * The sendReq result is ignored and no response is awaited.
     */
    fun launchMiniProgram(id: String, path: String) {
        val req = WXLaunchMiniProgram.Req()
        req.userName = id
        req.path = path
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
        WXAPIHolder.api.sendReq(req)
    }

    fun openCustomerService(url: String = "https://work.weixin.qq.com/kfid/KF_ID_PLACEHOLDER") {
        // Only send the request when the installed WeChat supports this API level
        if (WXAPIHolder.api.wxAppSupportAPI >= Build.SUPPORT_OPEN_CUSTOMER_SERVICE_CHAT) {
            val req = WXOpenCustomerServiceChat.Req()
            req.corpId = "CORP_ID_PLACEHOLDER" // 企业ID
            req.url = url
            WXAPIHolder.api.sendReq(req)
        }
    }
}
