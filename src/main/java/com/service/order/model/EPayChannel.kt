package com.service.order.model

/**
 * @description 支付渠道 类型
 */
enum class EPayChannel(val type: Int) {
    //微信支付
    WX(1),
    //支付宝支付
    ALIPAY(2),
    //银联云闪付
    UNIONPAY(3)
}
