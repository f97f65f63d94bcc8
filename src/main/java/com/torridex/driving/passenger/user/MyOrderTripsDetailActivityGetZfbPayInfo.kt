/*
 * Requests payment info for orderId the same way as the WeChat path, then acts on the shape of an
 * OK response's data string. If gson parses the data as an object whose "data" member is also an
 * object, it is read as a PayInfoBean and dispatched on its code. Data that fails to parse goes to
 * payZfb.
 */
package com.torridex.driving.passenger.user

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.torridex.driving.passenger.bean.PayInfoBean
import com.torridex.driving.passenger.net.SjsdApi
import com.torridex.driving.passenger.util.cancelByActive
import com.torridex.driving.passenger.util.getErrorMessage
import com.torridex.driving.passenger.util.isOk
import com.torridex.driving.passenger.util.toastError
import com.torridex.driving.passenger.util.toastSuccess

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 支付宝支付
 */
suspend fun MyOrderTripsDetailActivity.getZfbPayInfo(){
    try {
        zfbPayInfoAsync?.cancelByActive()

        val result = withContext(Dispatchers.IO) {
            zfbPayInfoAsync = SjsdApi.getFastSjsdService()?.getZfbPayInfoAsync(orderId)
            zfbPayInfoAsync?.await()
        }

        hideProgress()
        if (result.isOk()) {
            // This catch covers the whole block through the when, so any Exception here, not only
            // a parse failure, ends in payZfb.
            try {
                // If the "data" member is missing, get returns null and the assignment to a
                // non-null JsonElement throws, which also reaches payZfb.
                val dataElement: JsonElement =
                    gson.fromJson(result?.data, JsonObject::class.java)
                        .get("data")
                if (dataElement.isJsonObject) {
                    val bean =
                        gson.fromJson(result?.data, PayInfoBean::class.java)
                    println("code------------>" + bean.code)

                    // Codes other than these three cause no action or toast, and neither does a
                    // "data" member that is not an object.
                    when (bean.code) {
                        997 -> "重复的请求~".toastSuccess()

                        998 -> "该订单正在支付中，请等待结果~".toastSuccess()

                        999 -> {
                            paySuccess()
                        }
                    }
                }
            } catch (e: Exception) {
                // Not a JSON result object: the data is the Alipay order string
                payZfb(result?.data)
            }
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
