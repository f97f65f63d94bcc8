package com.torridex.driving.passenger.bean

/**
 * 微信授权后的用户信息
 */
data class WxBean(
    val token: String?,
    val userId: String?,
    val userName: String?,
    val userIcon: String?,
    val userGender: String?,
    val province: String?,
    val unionId: String?,
    val nickname: String?,
    val openId: String?
)
