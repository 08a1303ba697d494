/*
 * Holds a live room's announcement text, null until set.
 */
package com.service.live.model

/**
 * 直播间公告
 */
class RoomNoticeInfo {
    var notice: String? = null
}
