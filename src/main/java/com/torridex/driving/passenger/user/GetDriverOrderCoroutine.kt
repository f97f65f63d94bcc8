/*
 * Fetches the order count for an order's driver on the IO dispatcher and writes it into tv_grade
 * as the count followed by 单. The raw payload and the count are both printed to stdout. A non-ok
 * payload leaves the view unchanged, and any failure other than cancellation shows an error toast.
 */
package com.torridex.driving.passenger.user

import android.widget.TextView
import com.torridex.driving.passenger.R
import com.torridex.driving.passenger.net.SjsdApi
import com.torridex.driving.passenger.util.cancelByActive
import com.torridex.driving.passenger.util.isOk
import com.torridex.driving.passenger.util.toastError
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MyOrderTripsDetailActivity.loadDriverOrderCount(orderId: String) {
    try {
        // Drops a still-active earlier request before the new one replaces driverOrderAsync.
        driverOrderAsync?.cancelByActive()
        val payload = withContext(Dispatchers.IO) {
            driverOrderAsync = SjsdApi.fastSjsdService?.getDriverOrder(orderId)
            driverOrderAsync?.await()
        }
        println("getDriverOrder-------获取司机订单数-------->$payload")
        if (payload.isOk()) {
            val count = payload?.data
            println("getDriverOrder-------count-------->$count")
            // A null count renders as "0单".
            findViewById<TextView>(R.id.tv_grade)?.text = "${count ?: 0}单"
        }
    } catch (cause: CancellationException) {
        cause.printStackTrace()
    } catch (cause: Throwable) {
        cause.printStackTrace()
        toastError("获取司机订单数失败~")
    }
}
