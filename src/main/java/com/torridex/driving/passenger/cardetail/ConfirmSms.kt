/*
 * Sends the SMS confirmation request on the IO dispatcher for two activities. Each request is
 * stored in the activity's confirmSmsAsync field so that a later call can pass it to
 * cancelByActive first. Coroutine cancellation is only logged. Other errors are logged and shown
 * as a toast built by getErrorMessage.
 */
package com.torridex.driving.passenger.cardetail

import com.torridex.driving.passenger.bean.OrderResponseMessageBean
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
internal suspend fun DirverReceiveOrderActivity.confirmSmsInner() {
    try {
        confirmSmsAsync?.cancelByActive()
        // The awaited result is thrown away; the call only matters for whether it finishes or
        // throws.
        withContext(Dispatchers.IO) {
            requestConfirmSms()
        }
    } catch (ex: CancellationException) {
        ex.printStackTrace()
    } catch (error: Throwable) {
        error.printStackTrace()
        getErrorMessage(error, quickLogin = { yDToken, accessToken -> mQuickLoginPresenter.quickLogin(yDToken, accessToken) }).toString().toastError()
    }
}

private suspend fun DirverReceiveOrderActivity.requestConfirmSms(){
    confirmSmsAsync = SjsdPushApi.sjsdPushService?.confirmSmsAsync()
    confirmSmsAsync?.await()
}

suspend fun WaitDriverActivity.confirmSmsWork(orderDetailBean: OrderResponseMessageBean?) {
    try {
        confirmSmsAsync?.cancelByActive()
        withContext(Dispatchers.IO) {
            confirmSmsAsync =
                SjsdPushApi.sjsdPushService?.confirmSmsAsync()
            confirmSmsAsync?.await()
        }
        // The next step runs on success. The error branch below also calls it, so a failed
        // confirmation still moves on, but cancellation does not.
        orderDetailBean?.let { invokeToNext(it) }
    } catch (e: CancellationException) {
        e.printStackTrace()
    } catch (e: Throwable) {
        e.printStackTrace()
        orderDetailBean?.let { invokeToNext(it) }
        toastError(getErrorMessage(e, quickLogin = { yDToken, accessToken ->
            mQuickLoginPresenter.quickLogin(yDToken, accessToken)
        }).toString())
    }
}
