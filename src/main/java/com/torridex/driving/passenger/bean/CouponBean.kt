package com.torridex.driving.passenger.bean

/**
 *   优惠券
 */
data class CouponBean(
    val couponDesc :String?,//使用说明
    val couponId :String?,//卡券id
    val couponName :String?,//卡券名称
    val couponType :Int?,//卡券
    val createTime :String?,//创建时间
    val enableTime :String?,//卡券生效时间
    val expireTime :String?,//卡券过期时间
    val getType :Int?,//卡券获得方式
    val id :String?,//乘客卡券id
    val limitAmount :Double?,//卡券使用的金额下限
    val orderSn :String?,//获得卡券想关联的订单号
    val passengerId :String?,//获得卡券的乘客id
    val passengerPhone :String?,//乘客手机号
    val reductionAmount :Double?,//卡券面值
    val updateTime :String?,//修改时间
    val useStatus :Int?//卡券使用状态
)
