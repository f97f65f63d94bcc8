/*
 * Carries a date, an integer open status and a red packet amount as text, each of which may be
 * null.
 */
package com.torridex.driving.passenger.bean

data class SignPageDetail(
    val date     : String?,
    val openStatus : Int?,
    val redPacketAmount :String?
)
