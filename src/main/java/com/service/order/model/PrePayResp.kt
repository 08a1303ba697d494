package com.service.order.model

import com.google.gson.JsonElement

/**
 * @description 获取预支付信息响应
 */
class PrePayResp {
    //支付渠道
    var payChannel: Int? = null
    //根据不同渠道，支付数据不同
    var payOrderData: JsonElement? = null
}
