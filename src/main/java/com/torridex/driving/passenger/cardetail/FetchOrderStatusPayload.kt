/*
 * Stores the order-info deferred in orderStatusAnsy before awaiting it, and returns null when the
 * service is null.
 */
package com.torridex.driving.passenger.cardetail

import com.torridex.driving.passenger.bean.OrderInfoBean
import com.torridex.driving.passenger.bean.SjsdPayload
import com.torridex.driving.passenger.net.SjsdApi

suspend fun WaitDriverActivity.fetchOrderStatusPayload(): SjsdPayload<OrderInfoBean>? {
    orderStatusAnsy =
        SjsdApi.fastSjsdService?.getOrderInfoAsync()
    return orderStatusAnsy?.await()
}
