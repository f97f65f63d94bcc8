package com.torridex.driving.passenger

import com.torridex.driving.passenger.net.SjsdApi
import com.torridex.driving.passenger.util.cancelByActive
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MainActivity.getCancelOrderReasonCoroutine() {
    try {
        cancelOrderReasonAsync?.cancelByActive()
        val phonePayload = withContext(Dispatchers.IO) {
            val sj = SjsdApi.fastSjsdWebService
            cancelOrderReasonAsync = sj?.getReasonAsync(1)
            val data = cancelOrderReasonAsync?.await()
            data
        }
        setReasonResult(phonePayload?.data)

    } catch (e: CancellationException) {
        e.printStackTrace()
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}
