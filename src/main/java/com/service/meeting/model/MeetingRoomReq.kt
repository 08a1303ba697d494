package com.service.meeting.model

// 直播会议相关实例

// 会议室请求加入
data class MeetingRoomReq(
    val eventUuid: String,
    val userUuid: String,
)
