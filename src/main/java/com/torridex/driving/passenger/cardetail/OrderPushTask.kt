/*
 * Sends an order push off the main thread with the start point, pushJsonStr and orderId, and
 * awaits the reply, which is then discarded; any error is only printed.
 */
package com.torridex.driving.passenger.cardetail

import com.torridex.driving.passenger.net.SjsdPushApi
import com.torridex.driving.passenger.util.cancelByActive
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun WaitDriverActivity.orderPushTask() {
    try {
        orderPushAnsy?.cancelByActive()

        withContext(Dispatchers.IO) {
            val sjsdService = SjsdPushApi.getSjsdPushService()
            // Longitude goes before latitude; if mStartLatlng is null, both values become the
            // string "null".
            orderPushAnsy = sjsdService?.orderPushAsync(
                mStartLatlng?.longitude.toString(),
                mStartLatlng?.latitude.toString(), pushJsonStr, orderId
            )
            orderPushAnsy?.await()
        }
    } catch (e: CancellationException) {
        //可能人为取消的协程
        e.printStackTrace()
    } catch (e: Throwable) {
        //捕获异常
        e.printStackTrace()
    }
}
