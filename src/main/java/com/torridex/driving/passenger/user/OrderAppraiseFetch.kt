/*
 * Requests the appraisal of orderId, stores the pending call in orderAppraiseAsync and awaits it;
 * with no service it returns null.
 */
package com.torridex.driving.passenger.user

import com.torridex.driving.passenger.bean.OrderAppraiseBean
import com.torridex.driving.passenger.bean.SjsdPayload
import com.torridex.driving.passenger.net.SjsdApi

internal suspend fun MyOrderTripsDetailActivity.fetchOrderAppraise(): SjsdPayload<OrderAppraiseBean?>? {
    orderAppraiseAsync = SjsdApi.fastSjsdService?.getOrderAppraiseAsync(orderId)
    return orderAppraiseAsync?.await()
}
