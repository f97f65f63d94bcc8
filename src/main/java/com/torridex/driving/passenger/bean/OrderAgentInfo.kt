/*
 * Holds one order's details as an immutable value, and every field may be null, status and payMode
 * included.
 */
package com.torridex.driving.passenger.bean

/**
 * Coordinates are strings, so callers must parse them before doing arithmetic.
 */
data class OrderAgentInfo(
    val id: String?,

    val passengerId: String?,

    val phone: String?,

    val passengerPhone: String?,

    val startPlace: String?,
    val endPlace: String?,

    val region: String?,

    val createTime: String?,

    val endTime: String?,

    val status: Int?,

    val payMode: Int?,

    val longitude: String?,
    val latitude: String?
)
