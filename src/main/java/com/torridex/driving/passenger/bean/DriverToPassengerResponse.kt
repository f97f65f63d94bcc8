/*
 * Pairs a nullable numeric type with a required DriverToPassengerBean payload.
 */
package com.torridex.driving.passenger.bean

data class DriverToPassengerResponse(
    val type: Int?,
    val data: DriverToPassengerBean
)
