/*
 * Posts collect requests through one Retrofit-built ICollectApi that this singleton creates and
 * keeps.
 */
package com.service.collect

import com.lorrevan.RxUtils
import com.service.BaseService
import com.service.collect.model.CollectRest
import io.reactivex.Flowable
import unnamed.HttpManager

object CollectService : BaseService() {
    private val collectApi: ICollectApi = HttpManager.retrofit.create(ICollectApi::class.java)

    /**
     * The response body is discarded, and each emitted response is mapped to true.
     */
    fun rxCollect(rest: CollectRest): Flowable<Boolean> =
        collectApi.rxCollect(rest).compose(RxUtils.io_main_checkerr()).map { true }
}
