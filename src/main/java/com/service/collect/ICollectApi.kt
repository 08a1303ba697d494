/*
 * Declares the Retrofit POST endpoint that CollectService calls, sending a CollectRest as the
 * request body and returning the wrapped response.
 */
package com.service.collect

import com.lorrevan.BaseResponse
import com.service.collect.model.CollectRest
import io.reactivex.Flowable
import retrofit2.http.Body
import retrofit2.http.POST

interface ICollectApi {
    /**
     * 收藏
     */
    @POST("api/bookmark/collect")
    fun rxCollect(@Body rest: CollectRest): Flowable<BaseResponse<Any>>
}
