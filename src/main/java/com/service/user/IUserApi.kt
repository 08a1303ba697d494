/*
 * Retrofit interface declaring POST endpoints for user info, follow and unfollow, and face-id
 * parameters and results. Each call returns an RxJava Flowable of a BaseResponse wrapper.
 * UserService creates the implementation and unwraps the data from each response.
 */
package com.service.user

import com.lorrevan.BaseResponse
import com.service.comm.model.EUserUuid
import com.service.comm.model.ObjectUuid
import com.service.comm.model.UserUuid
import com.service.user.model.FaceParamRest
import com.service.user.model.FollowStatus
import com.service.user.model.OrderNoRest
import com.service.user.model.RQUserInfo
import com.service.user.model.RQDorneLorInfo

import io.reactivex.Flowable

import retrofit2.http.Body
import retrofit2.http.POST

interface IUserApi {

    @POST("api/user/info")
    fun rxGetUserInfo(@Body uuid: UserUuid): Flowable<BaseResponse<RQUserInfo>>

    /**
     * Returns the same response type as rxGetUserInfo, but the body is an EUserUuid rather than a
     * UserUuid.
     */
    @POST("api/user/info/encrypt")
    fun rxGetEUserInfo(@Body uuid: EUserUuid): Flowable<BaseResponse<RQUserInfo>>

    /**
     * Sends no request body, unlike the other endpoints.
     */
    @POST("api/user/info/my/simple")
    fun rxGetMyUserInfo(): Flowable<BaseResponse<RQUserInfo>>

    @POST("api/follow/follow")
    fun rxFollow(@Body uuid: ObjectUuid): Flowable<BaseResponse<FollowStatus>>

    @POST("api/follow/unfollow")
    fun rxUnFollow(@Body uuid: ObjectUuid): Flowable<BaseResponse<FollowStatus>>

    @POST("api/user/faceid/param/get")
    fun rxFaceidParam(@Body body: FaceParamRest): Flowable<BaseResponse<RQDorneLorInfo>>

    /**
     * The response data is a String; UserService discards it and maps any checked success to true.
     */
    @POST("api/user/faceid/result/sync")
    fun rxQueryFaceidAuthResult(@Body body: OrderNoRest): Flowable<BaseResponse<String>>


}
