package com.torridex.driving.passenger.bean

/**
 * 支付宝支付结果：由 PayTask.payV2 返回的 map 构造，resultStatus "9000" 为支付成功
 */
class PayResult(rawResult: Map<String?, String?>?) {
    val resultStatus: String? = rawResult?.get("resultStatus")
}
