package com.torridex.driving.passenger.bean

/**
 * 微信回调结果：type 为 BaseResp 的类型（5 = 支付），code 为 errCode（0 成功，-1 错误，-2 取消）
 */
data class WxResp(val type: Int, val code: Int)
