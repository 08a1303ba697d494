package com.service.layoutconfig

/**
 * 布局信息
 */

data class LayoutInfo(
    var canvas: Canvas?,
    var list: List<RQView>?
)
