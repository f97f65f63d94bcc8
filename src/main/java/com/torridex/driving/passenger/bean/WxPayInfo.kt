package com.torridex.driving.passenger.bean

/**
 * wxPay/appPay 返回的微信支付参数
 */
data class WxPayInfo(
    val noncestr: String?,
    val sign: String?,
    val partnerid: String?,
    val prepayid: String?,
    val timestamp: String?
)
