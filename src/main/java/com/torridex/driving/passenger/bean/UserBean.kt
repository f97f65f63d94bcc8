/*
 * Holds one user's account fields; only the two bind flags and redPacketNotify are non-null
 * booleans, and all other fields may be null.
 */
package com.torridex.driving.passenger.bean

data class UserBean(
    val id:String?,
    val account:String?,
    val accountStatus:Int?,
    var birthday:String?,
    val picPreUrl:String?,
    val isBindAlipay:Boolean,
    val isBindWechat:Boolean,
    val balance:String?,
    val accountType:Int?,
    val redPacketNotify: Boolean
)
