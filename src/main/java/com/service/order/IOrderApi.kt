/*
 * Retrofit declaration of the prepay call, which posts PayParams as the request body and returns a
 * stream of wrapped PrePayResp.
 */
package com.service.order

import com.lorrevan.BaseResponse
import com.service.order.model.PayParams
import com.service.order.model.PrePayResp

import io.reactivex.Flowable

import retrofit2.http.Body
import retrofit2.http.POST

interface IOrderApi {
    // 预支付
    @POST("api/order/prepay")
    fun rxPrePay(@Body uuid: PayParams): Flowable<BaseResponse<PrePayResp>>

}
