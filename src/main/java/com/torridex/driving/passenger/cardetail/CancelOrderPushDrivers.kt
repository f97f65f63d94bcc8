/*
 * Cancels the order after first running the cancel-push request on the IO dispatcher, and cancels
 * it even if that request fails.
 */
package com.torridex.driving.passenger.cardetail

import com.torridex.driving.passenger.util.cancelByActive
import com.torridex.driving.passenger.util.getErrorMessage
import com.torridex.driving.passenger.util.toastError
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun WaitDriverActivity.cancelOrderPushDriversWork(reasonType: Int) {
    try {
        // Hands any earlier deferred held in orderCancelPushAnsy to cancelByActive before the new
        // request starts.
        orderCancelPushAnsy?.cancelByActive()
        withContext(Dispatchers.IO) {
            cancelOrderPushDriversRequest()
        }
        cancelOrder(reasonType)
    } catch (e: CancellationException) {
        e.printStackTrace()
    } catch (e: Throwable) {
        e.printStackTrace()
        cancelOrder(reasonType)
        // getErrorMessage gets a quick-login callback for the error it is given.
        toastError(getErrorMessage(e, quickLogin = { yDToken, accessToken ->
            mQuickLoginPresenter.quickLogin(yDToken, accessToken)
        }).toString())
    }
}
