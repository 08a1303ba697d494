/*
 * Declares the Retrofit POST endpoint that sends a PostUuid body and returns a post's detail
 * wrapped in BaseResponse.
 */
package com.service.post

import com.lorrevan.BaseResponse
import com.service.post.model.PostDetailInfo
import com.service.post.model.PostUuid

import io.reactivex.Flowable

import retrofit2.http.Body
import retrofit2.http.POST

interface IPostApi {
    @POST("api/post/detail")
    fun rxDetail(@Body uuid: PostUuid): Flowable<BaseResponse<PostDetailInfo>>
}
