package com.service.order.model

/**
 * @description 获取预支付参数
 */
data class PayParams(val orderUuid: String, val payChannel: Int)
