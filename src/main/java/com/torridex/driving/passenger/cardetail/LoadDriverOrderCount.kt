/*
 * Gets the driver's order count on the IO dispatcher and shows it in the tv_grade text view of
 * DirverReceiveOrderActivity, followed by the 单 suffix. Cancellation is only logged. Any other
 * failure is logged and also shown as an error toast.
 */
package com.torridex.driving.passenger.cardetail

import android.widget.TextView
import com.torridex.driving.passenger.R
import com.torridex.driving.passenger.util.cancelByActive
import com.torridex.driving.passenger.util.isOk
import com.torridex.driving.passenger.util.toastError
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

//获取司机订单数
internal suspend fun DirverReceiveOrderActivity.loadDriverOrderCount(orderId: String?) {
    try {
        // Cancels the earlier driverOrderAsync, if it is still active, before a new request
        // starts.
        driverOrderAsync?.cancelByActive()
        val payload = withContext(Dispatchers.IO) {
            requestDriverOrder(orderId)
        }
        println("getDriverOrder-------获取司机订单数-------->$payload")
        if (payload.isOk()) {
            println("getDriverOrder-------count-------->${payload?.data}")
            if (payload.isOk()) {
                println("getDriverOrder-------count-------->${payload?.data}")
                findViewById<TextView>(R.id.tv_grade)?.text = payload?.data + "单"
            }
        }
    } catch (e: CancellationException) {
        e.printStackTrace()
    } catch (e: Throwable) {
        e.printStackTrace()
        toastError("获取司机订单数失败~")
    }
}
