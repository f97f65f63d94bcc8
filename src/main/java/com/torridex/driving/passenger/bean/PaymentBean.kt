/*
 * Serializable payment record with non-null order and driver ids, Double amounts, integer platform
 * and status codes, and times kept as strings.
 */
package com.torridex.driving.passenger.bean

import java.io.Serializable

data class PaymentBean(
    val createTime: String,
    val driverId: String,
    val id: String,
    val orderAmount: Double,
    val orderId: String,
    val orderSn: String,
    val payAmount: Double,
    val payPlatform: Int,
    val payTime: String,
    val status: Int,
    val totalAmount: Double,
    val updateTime: String,
    val waitingAmount: Double
) : Serializable
