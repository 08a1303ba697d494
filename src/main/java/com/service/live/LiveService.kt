/*
 * Wraps the live-room endpoints for callers. Each method calls ILiveApi, composes
 * RxUtils.io_main_checkerr with an isCheckData flag chosen per call, then maps the BaseResponse.
 * Queries unwrap data, and enter and exit emit true. The audience list keeps the whole wrapper
 * after stamping the requested type onto its data. The methods share only the Retrofit proxy and
 * hold no other state.
 */
package com.service.live

import com.lorrevan.BaseResponse
import com.lorrevan.RxUtils
import com.service.BaseService
import com.service.live.model.AudiencesNumResp
import com.service.live.model.AudiencesResp
import com.service.live.model.AudiencesRest
import com.service.live.model.LiveInfoRest
import com.service.live.model.RQLiveCfgInfo
import com.service.live.model.RQLiveInfo
import com.service.live.model.RoomNoticeInfo

import io.reactivex.Flowable

import unnamed.HttpManager

/**
 * Because this is a Kotlin object, the proxy below is created once, on first access to
 * LiveService, so HttpManager.retrofit must be usable by then.
 */
object LiveService : BaseService() {

    private val liveApi = HttpManager.retrofit.create(ILiveApi::class.java)

    /**
     * @description rxGetLiveInfo
     *
     * @param rest
     * @return Flowable<RQLiveInfo>
     */
    fun rxGetLiveInfo(rest: LiveInfoRest): Flowable<RQLiveInfo> {
        return liveApi.rxGetLiveInfo(rest)
            .compose(RxUtils.io_main_checkerr(isCheckData = true))
            .map {
                // If data were null here, RxJava 2's map would signal a NullPointerException to
                // the subscriber instead of emitting.
                return@map it.data
            }
    }

    /**
     * @description rxGetLivecfg
     *
     * @param rest
     * @return Flowable<RQLiveCfgInfo>
     */
    fun rxGetLivecfg(rest: LiveInfoRest): Flowable<RQLiveCfgInfo> {
        return liveApi.rxGetLivecfg(rest)
            .compose(RxUtils.io_main_checkerr(isCheckData = true))
            .map {
                return@map it.data
            }
    }

    /**
     * @description rxRoomEnter
     *
     * @param rest
     * @return Flowable<Boolean>
     */
    fun rxRoomEnter(rest: LiveInfoRest): Flowable<Boolean> {
        // Room enter and exit pass isCheckData = false, unlike the queries in this service.
        return liveApi.rxRoomEnter(rest)
            .compose(RxUtils.io_main_checkerr(isCheckData = false))
            .map {
                // The OKModel payload is ignored, and every response that gets past the check maps
                // to true; this Flowable never emits false.
                return@map true
            }
    }

    /**
     * @description rxRoomExit
     *
     * @param rest
     * @return Flowable<Boolean>
     */
    fun rxRoomExit(rest: LiveInfoRest): Flowable<Boolean> {
        return liveApi.rxRoomExit(rest)
            .compose(RxUtils.io_main_checkerr(isCheckData = false))
            .map {
                // As with enter, true is emitted for each response that passes the check.
                return@map true
            }
    }

    /**
     * @description rxRoomAudiences
     * 分页查询观众列表
     * @param rest
     * @return Flowable<BaseResponse<AudiencesResp>>
     */
    fun rxRoomAudiences(rest: AudiencesRest): Flowable<BaseResponse<AudiencesResp>> {
        return liveApi.rxRoomAudiences(rest)
            .compose(RxUtils.io_main_checkerr(isCheckData = true))
            .map {
                // Unlike the other queries, the whole BaseResponse is emitted. apply changes it in
                // place and returns the same object.
                it.apply {
                    // Copies the requested type onto the response, for example
                    // AudiencesRest.TYPE_MEETING (2), so subscribers know which list a page
                    // belongs to. The safe call skips this when data is null.
                    data?.type=rest.type
                }
            }
    }

    /**
     * @description rxRoomAudiencesNum
     * 查询观众人数
     * @param rest
     * @return Flowable<AudiencesNumResp>
     */
    fun rxRoomAudiencesNum(rest: LiveInfoRest): Flowable<AudiencesNumResp> {
        return liveApi.rxRoomAudiencesNum(rest)
            .compose(RxUtils.io_main_checkerr(isCheckData = true))
            .map {
                // Emits only the data, whose num field holds the audience count.
                return@map it.data
            }
    }

    /**
     * @description rxRoomNotice
     * 获取公告
     * @param rest
     * @return Flowable<RoomNoticeInfo>
     */
    fun rxRoomNotice(rest: LiveInfoRest): Flowable<RoomNoticeInfo> {
        return liveApi.rxRoomNotice(rest)
            .compose(RxUtils.io_main_checkerr(isCheckData = true))
            .map {
                // Unwraps data the same way as the other queries, so a null notice reaches the
                // subscriber as an error.
                return@map it.data
            }
    }
}
