/*
 * Sends content for automatic moderation and turns a response that passes the RxUtils check into
 * true.
 */
package com.service.risk

import com.lorrevan.RxUtils
import com.service.risk.model.ContentModel

import io.reactivex.Flowable

import unnamed.HttpManager

/**
 * 风控相关
 */
object RiskService {

    private val riskApi: IRiskApi = HttpManager.retrofit.create(IRiskApi::class.java)

    /**
     * 自动审核接口
     */
    fun rxModeration(content: ContentModel): Flowable<Boolean> {
        // The response payload is dropped, so every emitted response maps to true.
        return riskApi.rxModeration(content).compose(RxUtils.io_main_checkerr())
            .map { true }
    }
}
