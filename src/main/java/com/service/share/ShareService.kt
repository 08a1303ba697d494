/*
 * Wraps IShareApi for plain and QR-code sharing, and both methods run the same chain: call the
 * endpoint, apply RxUtils.io_main_checkerr with its default argument, then emit only the response
 * data.
 */
package com.service.share

import com.lorrevan.RxUtils
import com.service.BaseService
import com.service.share.model.ShareRest
import com.service.share.model.ShareResult

import io.reactivex.Flowable

import unnamed.HttpManager

/**
 * @description 分享相关
 */
object ShareService : BaseService() {
    /**
     * Built once, when the object is first used.
     */
    private val shareApi: IShareApi = HttpManager.retrofit.create(IShareApi::class.java)

    /**
     * 分享接口
     */
    fun rxShare(rest: ShareRest): Flowable<ShareResult> {
        return shareApi.rxShare(rest).compose(RxUtils.io_main_checkerr()).map { it.data }
    }

    /**
     * 分享二维码
     */
    fun rxShareQrcode(rest: ShareRest): Flowable<ShareResult> {
        return shareApi.rxShareQrcode(rest).compose(RxUtils.io_main_checkerr()).map { it.data }
    }
}
