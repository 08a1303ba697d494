/*
 * Fetches the app's version-update info: a Retrofit call through IAppApi, passed through an
 * RxUtils transformer and then unwrapped to its data.
 */
package com.service.app

import com.lorrevan.RxUtils
import com.service.BaseService
import com.service.app.model.RQAppInfo

import io.reactivex.Flowable

import unnamed.HttpManager

object AppService : BaseService() {
    private val appApi: IAppApi = HttpManager.retrofit.create(IAppApi::class.java)

    /**
     * 版本更新信息
     */
    fun rxGetAppInfo(): Flowable<RQAppInfo> {
        return appApi.rxGetAppInfo()
            .compose(RxUtils.io_main_checkerr(true))
            .map { it.data }
    }
}
