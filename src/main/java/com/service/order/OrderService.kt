/*
 * Builds IOrderApi from HttpManager's Retrofit instance once, when the object is first used;
 * rxPrePay applies RxUtils.io_main_checkerr(true) and then unwraps each response to its data.
 */
package com.service.order

import com.lorrevan.RxUtils
import com.service.BaseService
import com.service.order.model.PayParams
import com.service.order.model.PrePayResp

import io.reactivex.Flowable

import unnamed.HttpManager

object OrderService : BaseService() {
    private val orderApi = HttpManager.retrofit.create(IOrderApi::class.java)

    fun rxPrePay(uuid: PayParams) =
        orderApi.rxPrePay(uuid).compose(RxUtils.io_main_checkerr(true)).map {
            it.data
        } as Flowable<PrePayResp>
}
