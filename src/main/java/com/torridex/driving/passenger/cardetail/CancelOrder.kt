/*
 * Cancels the activity's current order. Any earlier cancel request is passed to cancelByActive
 * first, then a new request is awaited on the IO dispatcher and its result goes to
 * cancelOrderResult. A null result or any other failure hides progress and shows a toast.
 */
package com.torridex.driving.passenger.cardetail

import com.torridex.driving.passenger.bean.PayloadResult
import com.torridex.driving.passenger.net.SjsdApi
import com.torridex.driving.passenger.util.cancelByActive
import com.torridex.driving.passenger.util.getErrorMessage
import com.torridex.driving.passenger.util.toastError
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 功能：取消订单
 */
internal suspend fun DirverReceiveOrderActivity.cancelOrderInner() {
    try {
        cancelOrderAnsy?.cancelByActive()

        //使用IO调度器处理耗时任务
        val response = withContext(Dispatchers.IO) {
            requestCancelOrder()
        }

        // The response is null when fastSjsdService is null or the request returns no payload.
        if (response != null) {
            cancelOrderResult(response)
        } else {
            hideProgress()
            "取消失败~".toastError()
        }
    } catch (e: CancellationException) {
        e.printStackTrace()
    } catch (error: Throwable) {
        error.printStackTrace()
        hideProgress()
        getErrorMessage(error, quickLogin = { yDToken, accessToken -> mQuickLoginPresenter.quickLogin(yDToken, accessToken) }).toString().toastError()
    }
}

private suspend fun DirverReceiveOrderActivity.requestCancelOrder(): PayloadResult? {
    // The request is kept in the activity field so that the next call can pass it to
    // cancelByActive first.
    cancelOrderAnsy = SjsdApi.fastSjsdService?.orderCancelAsync(orderId, 1, cancelMessage)
    return cancelOrderAnsy?.await()
}
