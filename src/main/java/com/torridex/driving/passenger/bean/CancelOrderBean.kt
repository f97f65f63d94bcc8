/*
 * Wraps the nullable id of an order to be cancelled.
 */
package com.torridex.driving.passenger.bean

data class CancelOrderBean(
    val orderId: String?
)
