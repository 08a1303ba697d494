/*
 * Declares the Retrofit endpoints for live rooms. Each call POSTs a request body carrying an
 * eventUuid and returns a Flowable of a BaseResponse wrapper. LiveService creates the
 * implementation and adds error checking and unwrapping.
 */
package com.service.live

import com.lorrevan.BaseResponse
import com.service.comm.model.OKModel
import com.service.live.model.AudiencesNumResp
import com.service.live.model.AudiencesResp
import com.service.live.model.AudiencesRest
import com.service.live.model.LiveInfoRest
import com.service.live.model.RQLiveCfgInfo
import com.service.live.model.RQLiveInfo
import com.service.live.model.RoomNoticeInfo

import io.reactivex.Flowable

import retrofit2.http.Body
import retrofit2.http.POST

interface ILiveApi {

    /**
     * Paths are relative, so they resolve against the base URL of the Retrofit instance that
     * creates this interface. A request goes out only once the Flowable is subscribed.
     */
    @POST("api/live/v1/info")
    fun rxGetLiveInfo(@Body rest: LiveInfoRest): Flowable<BaseResponse<RQLiveInfo>>

    @POST("api/live/v1/cfg")
    fun rxGetLivecfg(@Body rest: LiveInfoRest): Flowable<BaseResponse<RQLiveCfgInfo>>

    /**
     * Enter and exit return only an OKModel payload, which LiveService discards in favour of true.
     */
    @POST("api/live/v1/room/enter")
    fun rxRoomEnter(@Body rest: LiveInfoRest): Flowable<BaseResponse<OKModel>>

    @POST("api/live/v1/room/exit")
    fun rxRoomExit(@Body rest: LiveInfoRest): Flowable<BaseResponse<OKModel>>


    /**
     * @description rxRoomAudiences
     * 分页查询观众列表
     * @param rest
     * @return Flowable<BaseResponse<AudiencesResp>>
     */
    @POST("api/event/live/room/audiences")
    fun rxRoomAudiences(@Body rest: AudiencesRest): Flowable<BaseResponse<AudiencesResp>>

    /**
     * @description rxRoomAudiencesNum
     * 查询观众人数
     * @param rest
     * @return Flowable<BaseResponse<AudiencesNumResp>>
     */
    @POST("api/live/v1/room/audiences/num")
    fun rxRoomAudiencesNum(@Body rest: LiveInfoRest): Flowable<BaseResponse<AudiencesNumResp>>


    /**
     * Fetches the notice for the room of the event named in the body.
     */
    @POST("api/live/v1/room/notice")
    fun rxRoomNotice(@Body rest: LiveInfoRest): Flowable<BaseResponse<RoomNoticeInfo>>

}
