/*
 * Fetches the order details for orderId on the IO dispatcher and passes a non-null reply to
 * setOrderStatusResult. Any earlier request held in orderStatusAnsy goes to cancelByActive first.
 * Cancellation is only printed, while other errors are printed and also toasted.
 */
package com.torridex.driving.passenger.cardetail

import com.torridex.driving.passenger.net.SjsdApi
import com.torridex.driving.passenger.util.cancelByActive
import com.torridex.driving.passenger.util.getErrorMessage
import com.torridex.driving.passenger.util.toastError
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun WaitDriverActivity.orderStatusTask() {
    try {
        orderStatusAnsy?.cancelByActive()

        val result = withContext(Dispatchers.IO) {
            // If there is no service, the block yields null and setOrderStatusResult is skipped.
            val sjsdService = SjsdApi.getFastSjsdWebService() ?: return@withContext null

            //获取订单详情
            orderStatusAnsy =
                sjsdService.getOrderInfoAsync(orderId)
            orderStatusAnsy?.await()
        }
        if (result!= null){
            setOrderStatusResult(result)
        }
    } catch (e: CancellationException) {
        //可能人为取消的协程
        e.printStackTrace()
    } catch (e: Throwable) {
        //捕获异常
        e.printStackTrace()
        // The lambda lets getErrorMessage pass yDToken and accessToken on to
        // mQuickLoginPresenter.quickLogin.
        toastError(e.getErrorMessage{ yDToken, accessToken ->
            mQuickLoginPresenter.quickLogin(yDToken, accessToken)
        }.toString())
    }
}
