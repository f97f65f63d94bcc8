/*
 * Carries the order ID for the cancel-order response; the ID may be null.
 */
package com.torridex.driving.passenger.bean

data class ResponseCancelOrderBean(val orderId:String?)
