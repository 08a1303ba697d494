package com.service.risk

import com.lorrevan.BaseResponse
import com.service.risk.model.ContentModel

import io.reactivex.Flowable

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * @description 风控相关
 */
interface IRiskApi {
    /**
     * 自动审核接口
     */
    @POST("api/risk/moderation")
    fun rxModeration(@Body content: ContentModel): Flowable<BaseResponse<Any>>
}
