/*
 * Cancels the order with reasonType and cancelMessage, then shows the outcome. Progress is hidden
 * on success and on ordinary errors, but not on cancellation. The error toast's callback can start
 * quick login.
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
 * 取消订单
 */
suspend fun WaitDriverActivity.cancelOrderRoutine(reasonType: Int) {
    try {
        // Drops any cancel request still in flight before a new one is stored in cancelOrderAnsy.
        cancelOrderAnsy?.cancelByActive()
        var payloadResult: PayloadResult? = null
        withContext(Dispatchers.IO) {
            cancelOrderAnsy = SjsdApi.fastSjsdService?.orderCancelAsync(orderId, reasonType, cancelMessage)
            payloadResult = cancelOrderAnsy?.await()
        }
        // This runs on the caller's context after the IO block returns. A null service or a null
        // response both lead to the failure toast.
        hideProgress()
        if (null != payloadResult) {
            cancelOrderResult(payloadResult!!)
        } else toastError("取消失败~")
    } catch (e: CancellationException) {
        e.printStackTrace()
    } catch (e: Throwable) {
        e.printStackTrace()
        hideProgress()
        toastError(e.getErrorMessage { yDToken, accessToken ->
            mQuickLoginPresenter.quickLogin(yDToken, accessToken)
        }.toString())
    }
}
