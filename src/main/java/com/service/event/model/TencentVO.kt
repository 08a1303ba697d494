/*
 * Carries an event uuid, a meeting id, links and two timestamps, each of them nullable.
 */
package com.service.event.model

data class TencentVO(
    val createTime: Long?,
    val eventUuid: String?,
    val liveUrl: String?,
    val tencentMeetingId: String?,
    val tencentUrl: String?,
    val updateTime: Long?
)
