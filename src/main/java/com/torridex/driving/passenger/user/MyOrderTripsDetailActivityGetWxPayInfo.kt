/*
 * Requests payment info for the activity's orderId on the IO dispatcher. Back on the caller's
 * context, an OK result goes to payWx, status 510 goes to paySuccess, and anything else shows an
 * error toast. The pending request is kept in wxPayInfoAsync, where the next call can find and
 * cancel it.
 */
package com.torridex.driving.passenger.user

import com.torridex.driving.passenger.net.SjsdApi
import com.torridex.driving.passenger.util.cancelByActive
import com.torridex.driving.passenger.util.getErrorMessage
import com.torridex.driving.passenger.util.isOk
import com.torridex.driving.passenger.util.toastError

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 微信支付
 */
suspend fun MyOrderTripsDetailActivity.getWxPayInfo(){
    try {
        wxPayInfoAsync?.cancelByActive()

        val result = withContext(Dispatchers.IO) {
            // When the service is null, result is null, so the 510 check cannot match.
            wxPayInfoAsync = SjsdApi.getFastSjsdService()?.getWxPayInfoAsync(orderId)
            wxPayInfoAsync?.await()
        }
        hideProgress()
        if (result.isOk()) {
            payWx(result?.data)
        } else if (result?.status == 510) {
            paySuccess()
        } else {
            "获取订单信息失败~".toastError()
        }

    }catch (cancle: CancellationException){
        cancle.printStackTrace()
    }catch (error: Throwable){
        error.printStackTrace()
        hideProgress()
        error.getErrorMessage() {
                yDToken, accessToken ->
            mQuickLoginPresenter.quickLogin(yDToken, accessToken)
        }.toString().toastError()
    }
}
