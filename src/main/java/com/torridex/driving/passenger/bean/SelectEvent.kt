package com.torridex.driving.passenger.bean

/**
 * 开票列表选中的行程
 */
data class SelectEvent(val list: ArrayList<OrderInfoBean>)
