/*
 * Carries the start and end coordinates as strings, with place names and the passenger phone, all
 * nullable.
 */
package com.torridex.driving.passenger.bean

data class OrderRequestMessageBean(
    val startLongitude: String?,
    val startLatitude: String?,
    val endLongitude: String?,
    val endLatitude: String?,
    val startPlace: String?,
    val endPlace: String?,
    val passengerPhone: String?
)
