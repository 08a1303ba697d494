/*
 * Carries one room-config edit for eventUuid; every other setting may stay null.
 */
package com.service.meeting.model

class RoomcfgEditInfo(
    val eventUuid: String,
    var banJoinMic: Int? = null,
    var allBanAudio: Int? = null,
    var allBanVideo: Int? = null,
    var layout: Int? = null,
    var notice: String? = null,
) {


}
