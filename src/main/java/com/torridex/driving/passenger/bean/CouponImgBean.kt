package com.torridex.driving.passenger.bean

/**
 * 优惠券图片类型
 */
data class CouponImgBean(
    val type: Int,   //图片类型
    val url: String? //图片地址
)
