package com.service.layoutconfig

/**
 * 子画面配置
 * x 左上角x坐标
 * y 左上角y坐标
 * w 宽度
 * h 高度
 * role 角色
 */
data class RQView(
    var h: Int?,
    var role: Int?,
    var w: Int?,
    var x: Int?,
    var y: Int?
)
