/*
 * Records one change to a balance as an id, a driver id, the amount, the balances before and after
 * it, a type code and an update time, all amounts kept as strings.
 */
package com.torridex.driving.passenger.bean

data class WalletBean(
    val id: String,
    val driverId: String,
    // 金额
    val amount: String,
    // 变动前
    val beforeAmount: String,
    // 变动后
    val afterAmount: String,
    val type: Int,
    val updateTime: String
)
