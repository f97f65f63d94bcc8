/*
 * Fetches the estimated fare for a distance in kilometres and the default region of the stored
 * city district, then shows it on screen. Any earlier request held in orderFuturePricesAsync is
 * cancelled first. The new deferred is stored there before it is awaited on the IO dispatcher, so
 * a later call can cancel it.
 */
package com.torridex.driving.passenger.cardetail

import android.widget.TextView
import com.torridex.driving.passenger.R
import com.torridex.driving.passenger.net.SjsdApi
import com.torridex.driving.passenger.util.Store
import com.torridex.driving.passenger.util.cancelByActive
import com.torridex.driving.passenger.util.getDefaultRegion
import com.torridex.driving.passenger.util.isOk
import com.torridex.driving.passenger.util.toastError
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

//获取预估费用
suspend fun ConfirmTripsActivity.fetchOrderFuturePrices(distanceKilometre: String) {
    hideProgress()
    try {
        orderFuturePricesAsync?.let { cancelByActive(it) }
        val payload = withContext(Dispatchers.IO) {
            orderFuturePricesAsync =
                SjsdApi.fastSjsdWebService?.getOrderFuturePricesAsync(
                    distanceKilometre,
                    getDefaultRegion(Store.instance.cityDistrict),
                )
            orderFuturePricesAsync?.await()
        }
        println(
            "getOrderFuturePrices--------------------->$payload",
        )
        if (payload.isOk()) {
            // On success the data is kept in futurePrices and shown with a yuan sign, so 35.5
            // becomes "¥35.5".
            futurePrices = payload?.data
            val money = findViewById<TextView>(R.id.tv_money)
            money?.text = "¥${payload?.data}"
        } else {
            hideProgress()
            toastError("获取预估价失败~")
        }
    } catch (cancellationException: CancellationException) {
        cancellationException.printStackTrace()
    } catch (throwable: Throwable) {
        throwable.printStackTrace()
        hideProgress()
        toastError("获取预估价失败~")
    }
}
