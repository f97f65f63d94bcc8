/*
 * Pushes a message to the driver in diriverId: a RequestEvent of type 10 wrapping a PaySuccessBean
 * for orderId, serialized by objectToJson.
 */
package com.torridex.driving.passenger.user

import com.torridex.driving.passenger.bean.PaySuccessBean
import com.torridex.driving.passenger.bean.RequestEvent
import com.torridex.driving.passenger.net.SjsdPushApi
import com.torridex.driving.passenger.util.cancelByActive
import com.torridex.driving.passenger.util.getErrorMessage
import com.torridex.driving.passenger.util.objectToJson
import com.torridex.driving.passenger.util.toastError

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 推送支付成功给司机
 */
suspend fun MyOrderTripsDetailActivity.pushPaySuccessMessageToDriver(){
    try {
        // An earlier push still held in paySuccessMessage goes through cancelByActive before the
        // field is replaced.
        paySuccessMessage?.cancelByActive()
        withContext(Dispatchers.IO) {
            paySuccessMessage =
                SjsdPushApi.getSjsdPushService()?.pushMessageToDriverAsync(
                    diriverId,
                    RequestEvent(10, PaySuccessBean(orderId, "乘客已支付~")).objectToJson()
                )
            // The awaited response is discarded, so only a thrown failure reaches the user, as an
            // error toast. Unlike the payment calls, this one does not touch the progress
            // indicator.
            paySuccessMessage?.await()
        }
    }catch (cancle: CancellationException){
        cancle.printStackTrace()
    }catch (error: Throwable){
        error.printStackTrace()
        error.getErrorMessage() {
                yDToken, accessToken ->
            mQuickLoginPresenter.quickLogin(yDToken, accessToken)
        }.toString().toastError()
    }
}
