/*
 * Cancels any earlier close-push call to drivers, then sends a new one on the IO dispatcher and
 * waits for it. Cancellation is only printed. Any other failure is printed and shown as a toast,
 * with a callback that can run quick login.
 */
package com.torridex.driving.passenger.cardetail

import com.torridex.driving.passenger.net.SjsdPushApi
import com.torridex.driving.passenger.util.cancelByActive
import com.torridex.driving.passenger.util.getErrorMessage
import com.torridex.driving.passenger.util.toastError
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 取消关闭推送到司机
 */
suspend fun WaitDriverActivity.cancelClosePushDriversRoutine() {
    try {
        // The old deferred is cancelled before the field is replaced, so only the newest request
        // stays referenced.
        orderClosePushAsync?.cancelByActive()
        withContext(Dispatchers.IO) {
            // If mStartLatlng is null, both coordinates are sent as the string "null".
            orderClosePushAsync = SjsdPushApi.sjsdPushService?.orderClosePushDriversAsync(
                mStartLatlng?.longitude.toString()
                , mStartLatlng?.latitude.toString(), pushCloseJsonStr, orderId
            )
            orderClosePushAsync?.await()
        }
    } catch (e: CancellationException) {
        e.printStackTrace()
    } catch (e: Throwable) {
        e.printStackTrace()
        toastError(e.getErrorMessage { yDToken: String?, accessToken: String? ->
            mQuickLoginPresenter.quickLogin(yDToken, accessToken)
        }.toString())
    }
}
