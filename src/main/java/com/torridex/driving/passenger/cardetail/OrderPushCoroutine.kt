/*
 * Sends a push request for an order: cancelByActive is called on the activity's existing push job,
 * then on the IO dispatcher a new orderPushAsync call is stored in orderPushAnsy and awaited. On
 * success or on any non-cancellation failure, progress is hidden and nextInvoke runs, so the
 * activity's flow continues either way.
 */
package com.torridex.driving.passenger.cardetail

import com.torridex.driving.passenger.net.SjsdPushApi
import com.torridex.driving.passenger.util.cancelByActive
import com.torridex.driving.passenger.util.getErrorMessage
import com.torridex.driving.passenger.util.toastError
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class OrderPushCoroutine constructor(
    private val activity: ConfirmTripsActivity,
    private val orderId: String?
) {
    suspend operator fun invoke() {
        try {
            activity.orderPushAnsy?.cancelByActive()
            withContext(Dispatchers.IO) { // this: CoroutineScope
                // If sjsdPushService is null, the field becomes null and the await is skipped, so
                // the code proceeds as on success.
                activity.orderPushAnsy = SjsdPushApi.sjsdPushService?.orderPushAsync(
                    activity.mStartPoint?.longitude.toString(),
                    activity.mStartPoint?.latitude.toString(),
                    activity.pushJsonStr, orderId
                )
                activity.orderPushAnsy?.await()
            }
            activity.hideProgress()
            activity.nextInvoke()
        } catch (e: CancellationException) {
            e.printStackTrace()
        } catch (t: Throwable) {
            t.printStackTrace()
            activity.hideProgress()
            // The lambda forwards both tokens to the activity's quick-login presenter.
            toastError(getErrorMessage(t) { yDToken: String?, accessToken: String? ->
                activity.mQuickLoginPresenter.quickLogin(yDToken, accessToken)
            }.toString())
            activity.nextInvoke()
        }
    }
}
