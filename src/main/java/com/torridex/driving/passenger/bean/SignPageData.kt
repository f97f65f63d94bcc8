/*
 * Holds a sign page's balance, total red-packet amount and switch, all nullable, plus a non-null
 * mutable list of SignPageDetail entries.
 */
package com.torridex.driving.passenger.bean

data class SignPageData(
    val balance: String?,
    val signRedPacketAmountTotal: String?,
    val redPacketData: MutableList<SignPageDetail>,
    val signRedPacketSwitch: Int?
)
