/*
 * Fetches event details over HTTP through an IEventApi proxy created from HttpManager's Retrofit
 * instance, returning a Flowable.
 */
package com.service.event

import com.lorrevan.RxUtils
import com.service.BaseService
import com.service.event.model.EventInfo
import com.service.event.model.EventUuid
import io.reactivex.Flowable
import unnamed.HttpManager

object EventService : BaseService() {
    private val eventApi = HttpManager.retrofit.create(IEventApi::class.java)
    fun rxGetEventDetail(uuid: EventUuid): Flowable<EventInfo> {
        return eventApi.rxGetEventDetail(uuid)
            .compose(RxUtils.io_main_checkerr(true))
            .map {
                // Unwraps the response body to EventInfo; the cast fails if data is null.
                it.data as EventInfo
            }
    }
}
