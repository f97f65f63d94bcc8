package com.torridex.driving.passenger.bean

/**
 * @Description: 账户
 */
data class AccountPassenger(
    val id: String?,
    val balance: String?,
    val signRedPacketAmount: String?,
    val orderCashBack: String?,
    val shareCashBack: String?
)
