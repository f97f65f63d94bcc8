/*
 * Holds an order id and message, either of which may be null.
 */
package com.torridex.driving.passenger.bean

data class PaySuccessBean(
    val orderId: String?,
    val message: String?
)
