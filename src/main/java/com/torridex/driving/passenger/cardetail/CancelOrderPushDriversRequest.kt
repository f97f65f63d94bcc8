/*
 * Sends the cancel-push request for this order and returns its awaited result, or null when the
 * service is null. Errors go to the caller.
 */
package com.torridex.driving.passenger.cardetail

import com.torridex.driving.passenger.bean.PayloadResult
import com.torridex.driving.passenger.net.SjsdPushApi

/***
 * 取消推送到司机
 */
suspend fun WaitDriverActivity.cancelOrderPushDriversRequest(): PayloadResult? {
    orderCancelPushAnsy = SjsdPushApi.sjsdPushService?.orderCancelPushDriversAsync(
        mStartLatlng?.longitude.toString()
        , mStartLatlng?.latitude.toString(), pushCancelJsonStr, orderId
    )
    return orderCancelPushAnsy?.await()
}
