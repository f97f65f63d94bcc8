/*
 * Pushes a cancel-order event to the driver and then leaves the ride flow: it hides progress,
 * calls stopService, finishes ConfirmTripsActivity and WaitDriverActivity through AppManager, and
 * finishes this activity. The pushed JSON is a RequestEvent built from -1 and a CancelOrderBean
 * for orderId. The same teardown runs when the push throws, so the passenger leaves these screens
 * either way. Only cancellation skips it.
 */
package com.torridex.driving.passenger.cardetail

import com.torridex.driving.passenger.bean.CancelOrderBean
import com.torridex.driving.passenger.bean.RequestEvent
import com.torridex.driving.passenger.manager.AppManager
import com.torridex.driving.passenger.net.SjsdPushApi
import com.torridex.driving.passenger.util.cancelByActive
import com.torridex.driving.passenger.util.objectToJson
import com.torridex.driving.passenger.util.stopService
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

//推送取消订单信息
internal suspend fun DirverReceiveOrderActivity.pushCancelOrderMessage() {
    try {
        // Cancels any earlier push that is still active before the new one is sent.
        pushMessageAnsy?.cancelByActive()
        withContext(Dispatchers.IO) {
            pushMessageAnsy = SjsdPushApi.sjsdPushService?.pushMessageToDriverAsync(
                diriverId,
                objectToJson(
                    RequestEvent(
                        -1,
                        CancelOrderBean(orderId)
                    )
                )
            )
            pushMessageAnsy?.await()
        }
        hideProgress()
        stopService(this)
        AppManager.getInstance().finishActivity(ConfirmTripsActivity::class.java)
        AppManager.getInstance().finishActivity(WaitDriverActivity::class.java)
        finish()
    } catch (e: CancellationException) {
        e.printStackTrace()
    } catch (e: Throwable) {
        e.printStackTrace()
        hideProgress()
        stopService(this)
        AppManager.getInstance().finishActivity(ConfirmTripsActivity::class.java)
        AppManager.getInstance().finishActivity(WaitDriverActivity::class.java)
        finish()
    }
}
