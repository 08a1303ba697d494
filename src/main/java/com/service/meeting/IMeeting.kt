/*
 * Declares the Retrofit endpoints for meeting rooms. Each function maps one POST path under
 * api/meetingroom/v1 to an Rx Flowable that emits the server's BaseResponse wrapper. Most calls
 * send a MeetingRoomReq body, the record start, record stop and destroy calls send an EventUuid,
 * and the layout query sends no body. MeetingService builds the implementation and unwraps these
 * responses.
 */
package com.service.meeting

import com.lorrevan.BaseResponse
import com.service.comm.model.OKModel
import com.service.event.model.EventUuid
import com.service.meeting.model.LayoutCfgResp
import com.service.meeting.model.MeetingRoomInfo
import com.service.meeting.model.MeetingRoomReq
import com.service.meeting.model.RoomcfgEditInfo
import io.reactivex.Flowable
import retrofit2.http.Body
import retrofit2.http.POST

interface IMeeting {
    @POST("api/meetingroom/v1/join")
    fun rxJoin(@Body body: MeetingRoomReq): Flowable<BaseResponse<MeetingRoomInfo>>

    /**
     * Returns the same MeetingRoomInfo payload as join, and MeetingService sorts both results the
     * same way.
     */
    @POST("api/meetingroom/v1/sync")
    fun rxGetRoom(@Body body: MeetingRoomReq): Flowable<BaseResponse<MeetingRoomInfo>>

    @POST("api/meetingroom/v1/leave")
    fun rxLeave(@Body body: MeetingRoomReq): Flowable<BaseResponse<String>>

    @POST("api/meetingroom/v1/joinmic/agree")
    fun rxAgreeJoin(@Body body: MeetingRoomReq): Flowable<BaseResponse<OKModel>>

    @POST("api/meetingroom/v1/leavemic")
    fun rxLeavemic(@Body body: MeetingRoomReq): Flowable<BaseResponse<OKModel>>

    @POST("api/meetingroom/v1/roomcfg/set")
    fun rxRoomcfgEdit(@Body body: RoomcfgEditInfo): Flowable<BaseResponse<OKModel>>

    @POST("api/meetingroom/v1/kickmember")
    fun rxKickmember(@Body body: MeetingRoomReq): Flowable<BaseResponse<OKModel>>

    /**
     * Sends an empty POST, and the layout list comes back inside LayoutCfgResp.
     */
    @POST("api/meetingroom/v1/layout/cfg")
    fun rxLayoutcfg(): Flowable<BaseResponse<LayoutCfgResp>>

    @POST("api/meetingroom/v1/record/start")
    fun rxRecordStart(@Body uuid: EventUuid): Flowable<BaseResponse<OKModel>>

    @POST("api/meetingroom/v1/record/stop")
    fun rxRecordStop(@Body uuid: EventUuid): Flowable<BaseResponse<OKModel>>

    /**
     * Unlike record start and stop, this call takes a MeetingRoomReq even though its parameter is
     * named uuid.
     */
    @POST("api/meetingroom/v1/record/update")
    fun rxRecordUpdate(@Body uuid: MeetingRoomReq): Flowable<BaseResponse<OKModel>>

    @POST("api/meetingroom/v1/destroy")
    fun rxDestroy(@Body uuid: EventUuid): Flowable<BaseResponse<OKModel>>
}
