/*
 * Reloads order info on the IO dispatcher, replacing any deferred held in orderInfoAnsy, then
 * dismisses orderDialog and applies the payload.
 */
package com.torridex.driving.passenger.cardetail

import com.torridex.driving.passenger.net.SjsdApi
import com.torridex.driving.passenger.util.cancelByActive
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun WaitDriverActivity.getOrderInfoWork() {
    try {
        orderInfoAnsy?.cancelByActive()
        val sjsdPayload = withContext(Dispatchers.IO) {
            orderInfoAnsy =
                SjsdApi.fastSjsdService?.getOrderInfoAsync()
            orderInfoAnsy?.await()
        }
        // The dialog is dismissed on success and on non-cancellation errors, so a cancelled load
        // leaves it showing.
        orderDialog?.dismiss()
        println("getOrderInfo--------------------->$sjsdPayload")
        // A null payload skips setOrderInfoResult.
        sjsdPayload?.let { setOrderInfoResult(it) }
    } catch (e: CancellationException) {
        e.printStackTrace()
    } catch (e: Throwable) {
        e.printStackTrace()
        orderDialog?.dismiss()
    }
}
