/*
 * Declares two Retrofit POST endpoints, one for plain sharing and one for QR-code sharing, that
 * take the same ShareRest body and return ShareResult in BaseResponse.
 */
package com.service.share

import com.lorrevan.BaseResponse
import com.service.share.model.ShareRest
import com.service.share.model.ShareResult

import io.reactivex.Flowable

import retrofit2.http.Body
import retrofit2.http.POST

interface IShareApi {
    /**
     * 分享接口
     */
    @POST("api/sharing/share")
    fun rxShare(@Body rest: ShareRest): Flowable<BaseResponse<ShareResult>>

    /**
     * 分享二维码
     */
    @POST("api/sharing/share/qrcode")
    fun rxShareQrcode(@Body rest: ShareRest): Flowable<BaseResponse<ShareResult>>
}
