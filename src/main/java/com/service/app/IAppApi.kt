package com.service.app

import com.lorrevan.BaseResponse
import com.service.app.model.RQAppInfo

import io.reactivex.Flowable

import retrofit2.http.POST

interface IAppApi {
    /**
     * Takes no body: the server compares the X-Platform and X-Ver headers with its latest release.
     */
    @POST("api/app/info")
    fun rxGetAppInfo(): Flowable<BaseResponse<RQAppInfo>>
}
