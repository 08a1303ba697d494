/*
 * Wraps a WeChat SDK response with checks that WXManager.sendReq uses to sort success, user
 * cancellation and failure.
 */
package com.dalralor.callanor.wxapi

import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth

class WxRespHolder(var resp: BaseResp) {
    val isSucceed: Boolean
        get() = resp.errCode == BaseResp.ErrCode.ERR_OK
    val errMsg: String
        get() = resp.errStr ?: ""
    /**
     * The cast throws ClassCastException unless the response is a SendAuth.Resp, so it only suits
     * login replies.
     */
    val sendAuth: SendAuth.Resp
        get() = resp as SendAuth.Resp

    /**
     * {@link com.tencent.mm.opensdk.modelbase.BaseResp#ERR_USER_CANCEL}
     */
    val isUserCancel: Boolean
        get() = BaseResp.ErrCode.ERR_USER_CANCEL == resp.errCode

    fun getErrCode(): Int {
        return resp.errCode
    }
}
