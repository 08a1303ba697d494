/*
 * Holds the eventUuid, liveUrl and type that rxGetLiveInfo emits.
 */
package com.service.live.model

/**
 * @description 直播详情
 */

class RQLiveInfo {
    var eventUuid:String = ""
    var liveUrl: String = ""
    var type: String? = ""
}
