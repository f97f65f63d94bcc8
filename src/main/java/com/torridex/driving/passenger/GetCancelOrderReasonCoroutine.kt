/*
 * Loads cancel-order reasons with getReasonAsync(1) on the IO dispatcher, cancelling any
 * still-active earlier request first, and passes the data to setReasonResult, which gets null when
 * the service or response is null. Errors are only printed and skip setReasonResult.
 */
package com.torridex.driving.passenger

import com.torridex.driving.passenger.net.SjsdApi
import com.torridex.driving.passenger.util.cancelByActive
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MainActivity.getCancelOrderReasonCoroutine() {
    try {
        cancelOrderReasonAsync?.cancelByActive()
        val reasonPayload = withContext(Dispatchers.IO) {
            cancelOrderReasonAsync = SjsdApi.fastSjsdWebService?.getReasonAsync(1)
            cancelOrderReasonAsync?.await()
        }
        setReasonResult(reasonPayload?.data)

    } catch (e: CancellationException) {
        e.printStackTrace()
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}
