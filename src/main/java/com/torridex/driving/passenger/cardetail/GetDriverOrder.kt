/*
 * Fetches the driver order for an id. The request is kept in driverOrderAsync, and the awaited
 * payload is returned, or null when there is no service.
 */
package com.torridex.driving.passenger.cardetail

import com.torridex.driving.passenger.bean.SjsdPayload
import com.torridex.driving.passenger.net.SjsdApi

/**
 * 功能：获取司机订单信息
 */
internal suspend fun DirverReceiveOrderActivity.requestDriverOrder(orderId: String?): SjsdPayload<String?>? {
    driverOrderAsync = SjsdApi.fastSjsdService?.getDriverOrder(orderId)
    return driverOrderAsync?.await()
}
