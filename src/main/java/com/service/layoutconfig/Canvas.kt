package com.service.layoutconfig

/**
 * 画布配置
 * w 画布宽度
 * h 画布高度
 * fps 帧率
 * bitrate 码率
 * name 画布规格名称
 * v 画布版本号
 */
data class Canvas(
    var bitrate: Int?,
    var fps: Int?,
    var h: Int?,
    var name: String?,
    var v: Int?,
    var w: Int?
)
