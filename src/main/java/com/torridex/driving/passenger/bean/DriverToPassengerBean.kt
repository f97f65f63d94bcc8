package com.torridex.driving.passenger.bean

/**
 * A driver message's data for one order: position (types 4/11), running fare (11) and the
 * waiting time and fee (13). Fields a message does not carry stay null.
 */
data class DriverToPassengerBean(
    val orderId: String?,
    val latitude: Double?,
    val longitude: Double?,
    val money: Double?,
    val betweenTime: Int?,
    val waitingAmount: Int?
)
