/*
 * Starts WeChat login: rxSendAuth sends a SendAuth request with the userinfo scope and a random
 * state, then emits the authorization code from the matching response. WxSrv declares the OAuth
 * endpoints for trading that code for an access token and for reading user info, served by a
 * Retrofit client pointed at api.weixin.qq.com.
 */
package com.dalralor.callanor.wxapi

import com.tencent.mm.opensdk.modelmsg.SendAuth
import io.reactivex.Flowable
import java.util.UUID
import retrofit2.Retrofit
import retrofit2.http.Field
import retrofit2.http.GET
import unnamed.HttpManager

object WxService {

    private val wxSrv: Retrofit = HttpManager.createCleanRetrofit("https://api.weixin.qq.com/")

    fun rxSendAuth(): Flowable<String> {
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = UUID.randomUUID().toString()
        // Cancel (-1001) and failure (-1) errors from sendReq pass through unchanged.
        return WXManager.sendReq(req).map {
            it.sendAuth.code
        }
    }


    interface WxSrv {
        @GET("sns/oauth2/access_token")
        fun access_token(
            @Field("grant_type") grant_type: String = "authorization_code",
            @Field("appid") appid: String = "WX_APP_ID_PLACEHOLDER",
            @Field("secret") secret: String,
            @Field("code") code: String
        ): Flowable<String>

        @GET("sns/userinfo")
        fun userinfo(
            @Field("openid") openid: String,
            @Field("access_token") access_token: String
        )
    }
}
