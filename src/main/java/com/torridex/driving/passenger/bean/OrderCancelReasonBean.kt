/*
 * Pairs a cancel reason with an isChecked flag that can change after construction.
 */
package com.torridex.driving.passenger.bean

data class OrderCancelReasonBean(
    val reason: String?,
    var isChecked: Boolean
)
