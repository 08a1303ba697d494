/*
 * Fetches a post's detail through a Retrofit-built IPostApi, passes the call through the shared
 * RxUtils transformer, then unwraps the response data.
 */
package com.service.post

import com.lorrevan.RxUtils
import com.service.BaseService
import com.service.post.model.PostDetailInfo
import com.service.post.model.PostUuid

import io.reactivex.Flowable

import unnamed.HttpManager

object PostService : BaseService() {
    private val postApi: IPostApi = HttpManager.retrofit.create(IPostApi::class.java)

    /**
     * 获取详情
     */
    fun rxDetail(uuid: PostUuid): Flowable<PostDetailInfo> {
        // io_main_checkerr is given true here, while the share and risk calls use its default
        // argument.
        return postApi.rxDetail(uuid)
            .compose(RxUtils.io_main_checkerr(true))
            .map { it.data }
    }
}
