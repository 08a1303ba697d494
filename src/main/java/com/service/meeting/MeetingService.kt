/*
 * A singleton that wraps the IMeeting client and turns each raw BaseResponse stream into a simpler
 * Flowable. Every call is composed with RxUtils.io_main_checkerr, with true or false chosen per
 * endpoint, and is then mapped. Room queries yield the sorted MeetingRoomInfo and the layout query
 * yields the response data. Action calls collapse to an empty string or true. The client is
 * created once from HttpManager.retrofit when the object is first initialized.
 */
package com.service.meeting

import com.lorrevan.BaseResponse
import com.lorrevan.RxUtils
import com.service.BaseService
import com.service.event.model.EventUuid
import com.service.meeting.model.LayoutCfgResp
import com.service.meeting.model.MeetingRoomInfo
import com.service.meeting.model.MeetingRoomReq
import com.service.meeting.model.RoomcfgEditInfo
import io.reactivex.Flowable
import unnamed.HttpManager

object MeetingService : BaseService() {
    /**
     * Both lifecycle hooks only defer to BaseService.
     */
    override fun onLogin() {
        super.onLogin()
    }

    override fun onLoadData() {
        super.onLoadData()
    }

    /**
     * Created once from the shared Retrofit instance, and every method below delegates to it.
     */
    private val meeting: IMeeting = HttpManager.retrofit.create(IMeeting::class.java)

    fun rxJoin(body: MeetingRoomReq): Flowable<MeetingRoomInfo> {
        // data must be non-null here, because !! turns a null into an error on the stream. sort()
        // stamps list positions and fills blank encryptUserUuid values before subscribers see the
        // room.
        return meeting.rxJoin(body).compose(RxUtils.io_main_checkerr(true))
                .map {
                    it.data!!.sort()
                    it.data
                }
    }


    fun rxGetRoom(body: MeetingRoomReq): Flowable<MeetingRoomInfo> {
        return meeting.rxGetRoom(body).compose(RxUtils.io_main_checkerr(true))
                .map {
                    it.data!!.sort()
                    it.data!!
                }
    }

    fun rxLeave(body: MeetingRoomReq): Flowable<String> {
        // The response body is discarded, so subscribers only receive an empty string after the
        // call passes the check.
        return meeting.rxLeave(body).compose(RxUtils.io_main_checkerr(false))
                .map {
                    ""
                }
    }


    fun rxAgreeJoin(body: MeetingRoomReq): Flowable<String> {
        return meeting.rxAgreeJoin(body).compose(RxUtils.io_main_checkerr(false))
                .map {
                    ""
                }
    }


    fun rxLeavemic(body: MeetingRoomReq): Flowable<String> {
        return meeting.rxLeavemic(body).compose(RxUtils.io_main_checkerr(false))
                .map {
                   ""
                }
    }

    /**
     * The map never produces false, so any failure can only reach subscribers through the stream's
     * error path.
     */
    fun rxRoomcfgEdit(body: RoomcfgEditInfo): Flowable<Boolean> {
        return meeting.rxRoomcfgEdit(body).compose(RxUtils.io_main_checkerr(false))
                .map {
                    true
                }
    }


    fun rxKickmember(body: MeetingRoomReq): Flowable<Boolean> {
        return meeting.rxKickmember(body).compose(RxUtils.io_main_checkerr(false))
                .map {
                    true
                }
    }

    fun rxLayoutcfg(): Flowable<LayoutCfgResp> {
        // Unlike the room calls, the data is passed through without a null assertion or sorting.
        return meeting.rxLayoutcfg().compose(RxUtils.io_main_checkerr(true))
                .map {
                    it.data
                }
    }

    fun rxRecordStart(uuid: EventUuid): Flowable<Boolean> {
        // Record start is the only action call composed with true instead of false.
        return meeting.rxRecordStart(uuid).compose(RxUtils.io_main_checkerr(true))
                .map {
                    true
                }
    }

    fun rxRecordStop(uuid: EventUuid): Flowable<Boolean> {
        return meeting.rxRecordStop(uuid).compose(RxUtils.io_main_checkerr(false))
                .map {
                    true
                }
    }

    fun rxRecordUpdate(uuid: MeetingRoomReq): Flowable<Boolean> {
        return meeting.rxRecordUpdate(uuid).compose(RxUtils.io_main_checkerr(false))
                .map {
                    true
                }
    }

    fun rxDestroy(uuid: EventUuid): Flowable<Boolean> {
        return meeting.rxDestroy(uuid).compose(RxUtils.io_main_checkerr(false))
                .map {
                    true
                }
    }
}
