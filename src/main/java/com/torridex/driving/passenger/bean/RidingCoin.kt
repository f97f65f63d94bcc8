/*
 * Holds a cash-back switch as an integer and the cash-back value as text; both may be null.
 */
package com.torridex.driving.passenger.bean

data class RidingCoin(
    val cashBackActSwitch: Int?,
    val cashBack: String?
)
