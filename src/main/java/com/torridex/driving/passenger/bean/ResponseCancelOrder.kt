/*
 * Pairs an optional type code with a cancel-order body that cannot be null.
 */
package com.torridex.driving.passenger.bean

data class ResponseCancelOrder(val type:Int?,val data:ResponseCancelOrderBean)
