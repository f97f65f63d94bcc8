/*
 * Groups an integer share count with an optional AccountPassenger and an optional list of
 * WalletBean entries.
 */
package com.torridex.driving.passenger.bean

data class WalletBeanData(
    val shareCount: Int,
    val withdrawalAccountPassenger: AccountPassenger?,
    val detailList: List<WalletBean>?
)
