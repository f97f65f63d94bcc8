/*
 * Requests the passenger safety notice for the stored area code, with "2" as the second argument,
 * and passes the returned data to setNoticeResultData. The deferred is kept in safeNoticeAsync so
 * that a later call can cancel it. Every exception is only logged.
 */
package com.torridex.driving.passenger.cardetail

import com.torridex.driving.passenger.net.SjsdApi
import com.torridex.driving.passenger.util.Store
import com.torridex.driving.passenger.util.cancelByActive
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

//获取乘客安全须知
internal suspend fun DirverReceiveOrderActivity.loadSafeNotice() {
    try {
        // Cancels the previous notice request if it is still running.
        safeNoticeAsync?.cancelByActive()
        val payload = withContext(Dispatchers.IO) {
            safeNoticeAsync = SjsdApi.fastSjsdWebService?.getPassengerNoticeAsync(Store.instance.areaCode, "2")
            safeNoticeAsync?.await()
        }
        // A missing service, null result or null list leaves the current notice unchanged.
        if (payload == null) {
            return
        }
        setNoticeResultData(payload.data ?: return)
    } catch (e: CancellationException) {
        e.printStackTrace()
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}
