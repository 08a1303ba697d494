package com.service.live.model

/**
 * @description 直播详情
 */

data class LiveInfoRest(
    val eventUuid: String,
)
