/*
 * Immutable record of one user's booking for an event, including the booker's follow counts and
 * profile; every field is nullable.
 */
package com.service.event.model

import com.service.user.model.RQUserInfo

data class BookingVO(
    val bookStatus: Int?,
    val bookUuid: String?,
    val createTime: Long?,
    val eventUuid: String?,
    val fansCount: Int?,
    val followCount: Int?,
    val followStatus: Int?,
    val isAnonymous: Boolean?,
    val updateTime: Long?,
    val userRole: Int?,
    val userUuid: String?,
    val userVO: RQUserInfo?
)
