/*
 * Carries one order's trip coordinates as strings, driver and car details, and status; only
 * driverId is non-null, and orderStatus defaults to 1.
 */
package com.torridex.driving.passenger.bean

import java.io.Serializable

data class OrderResponseMessage(
    val passengerId: String?,
    val startLongitude: String?,
    val startLatitude: String?,
    val endLongitude: String?,
    val endLatitude: String?,
    val avatar: String?,
    val licensePlateNumber: String?,
    val carColour: String?,
    val carModel: String?,
    val alias: String?,
    val grade: String?,
    val driverPhone: String?,
    val driverId: String,
    val orderStatus: Int=1
) : Serializable
