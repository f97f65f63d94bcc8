package com.torridex.driving.passenger.bean

/**
 * 司机抢单 以及 取消订单
 */
data class OrderCancelOrGrabMessageBean(
    val orderId: String?,
    val driverId: String?  = null
)
