/*
 * Holds one ad popup's picture name and URL, display time and an on/off status flag.
 */
package com.torridex.driving.passenger.bean

data class AdInfo(
    val id: String?,
    /**
     * 图片名称
     */
    val picName: String?,
    /**
     * 图片地址
     */
    val picUrl: String?,
    /**
     * 弹窗多久后关闭
     */
    val time: Int,
    /**
     * 0 关闭，1 开启
     */
    val status: Int
)
