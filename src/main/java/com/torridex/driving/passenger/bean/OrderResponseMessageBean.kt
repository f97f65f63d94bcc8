/*
 * Pairs a nullable type code with a non-null OrderResponseMessage payload.
 */
package com.torridex.driving.passenger.bean

data class OrderResponseMessageBean(
    val type: Int?,
    val data: OrderResponseMessage

)
