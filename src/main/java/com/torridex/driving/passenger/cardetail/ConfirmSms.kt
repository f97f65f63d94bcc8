package com.torridex.driving.passenger.cardetail

import com.torridex.driving.passenger.net.SjsdPushApi
import com.torridex.driving.passenger.util.cancelByActive
import com.torridex.driving.passenger.util.getErrorMessage
import com.torridex.driving.passenger.util.toastError
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 功能：短信确认
 */
internal suspend fun DirverReceiveOrderActivity.confirmSms() {
    try {
        confirmSmsAsync?.cancelByActive()
        withContext(Dispatchers.IO) {
            // The response is discarded; only failures reach the user.
            requestConfirmSms()
        }
    } catch (ex: CancellationException) {
        // Cancellation is logged without a toast.
        ex.printStackTrace()
    } catch (error: Throwable) {
        error.printStackTrace()
        getErrorMessage(error = error, request = { phone, pass -> mQuickLoginPresenter.quickLogin(phone, pass) }).toString().toastError()
    }
}

private suspend fun DirverReceiveOrderActivity.requestConfirmSms(){
    // With no sjsdPushService nothing is sent and no error is shown.
    confirmSmsAsync = SjsdPushApi.sjsdPushService?.confirmSmsAsync()
    confirmSmsAsync?.await()
}
