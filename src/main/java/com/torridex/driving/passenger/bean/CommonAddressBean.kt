/*
 * Stores a passenger's saved address: coordinates as strings, place text, and home/company type.
 */
package com.torridex.driving.passenger.bean

data class CommonAddressBean(
    val id: String?,
    val passengerId: String?,
    /**
     * 经度
     */
    val longitude: String?,
    /**
     * 纬度
     */
    val latitude: String?,
    val place: String?,
    /**
     * 1 家庭住址 2.公司地址
     */
    val type: Int
)
