/*
 * Describes one cancellation reason: its id, text and integer type.
 */
package com.torridex.driving.passenger.bean

data class CancelOrderReasonBean(
    val id: String,
    val reason: String,
    val type: Int
)
