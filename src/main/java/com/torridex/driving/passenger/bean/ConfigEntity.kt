package com.torridex.driving.passenger.bean

/**
 * 配置实体
 */
data class ConfigEntity(
    val areaCodes: String,
    val areaName: String,
    val createTime: String,
    val grabCountDown: String,
    val id: Int,
    val maxOrderRange: Double,
    val overKilometer: Double,
    val pricePerKilometer: Double,
    val serviceTel: String,
    val startingPrice: Double,
    val timeout: String,
    val timeoutPrice: Float,
    val updateTime: String,
    val waitPassengerCountDown: String,
    val waitReceiveCountDown: String,
    val withdrawalMinMoney: Double
)
