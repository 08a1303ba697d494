/*
 * Holds one event's details as an immutable value, with a nested list of BookingVO entries and a
 * TencentVO record beside the plain fields.
 */
package com.service.event.model

/**
 * Every property is nullable, so readers must null-check each one; the generated equality and
 * hashCode cover all twenty-six properties, including the element-wise list comparison.
 */
data class EventInfo(
    val attendeeCount: Int?,
    val bookCount: Int?,
    val bookingVOList: List<BookingVO>?,
    val clubUuid: String?,
    val createTime: Long?,
    val endTime: Long?,
    val eventCapacity: Int?,
    val eventCoverUrl: String?,
    val eventIntro: String?,
    val eventStatus: Int?,
    val eventSubject: String?,
    val eventType: Int?,
    val eventUuid: String?,
    val interactivePeopleNumber: Int?,
    val isAnonymous: Boolean?,
    val isBook: Boolean?,
    val isPublic: Boolean?,
    val isShow: Boolean?,
    val liveCount: Int?,
    val liveSchemeUrl: String?,
    val meetingSchemeUrl: String?,
    val serverTime: Long?,
    val startTime: Long?,
    val tencentVO: TencentVO?,
    val updateTime: Long?,
    val userUuid: String?
)
