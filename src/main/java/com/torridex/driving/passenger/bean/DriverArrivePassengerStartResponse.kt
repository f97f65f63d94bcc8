package com.torridex.driving.passenger.bean

/**
 * Driver messages 5/6/7 (arrived at the start, going to the end, arrived at the end); only the
 * order id is read.
 */
data class DriverArrivePassengerStartResponse(
    val type: Int?,
    val data: DriverArrivePassengerStartBean?
)

data class DriverArrivePassengerStartBean(val orderId: String?)
