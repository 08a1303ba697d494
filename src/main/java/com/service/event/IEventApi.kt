/*
 * Retrofit interface that POSTs an EventUuid body to api/event/detail and emits the wrapped
 * EventInfo response.
 */
package com.service.event

import com.lorrevan.BaseResponse
import com.service.event.model.EventInfo
import com.service.event.model.EventUuid
import io.reactivex.Flowable
import retrofit2.http.Body
import retrofit2.http.POST

interface IEventApi {
    @POST("api/event/detail")
    fun rxGetEventDetail(@Body uuid: EventUuid): Flowable<BaseResponse<EventInfo>>

}
