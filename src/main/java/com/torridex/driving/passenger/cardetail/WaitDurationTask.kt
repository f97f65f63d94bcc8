/*
 * Loads the wait countdown for orderId and the default region of the stored city district, then
 * starts waiting for a driver. A reply that passes isOk replaces duration; otherwise the existing
 * duration is kept. Errors other than cancellation are toasted and still start the wait, while
 * cancellation skips startWaitDriver.
 */
package com.torridex.driving.passenger.cardetail

import com.torridex.driving.passenger.net.SjsdApi
import com.torridex.driving.passenger.util.Store
import com.torridex.driving.passenger.util.cancelByActive
import com.torridex.driving.passenger.util.getDefaultRegion
import com.torridex.driving.passenger.util.getErrorMessage
import com.torridex.driving.passenger.util.isOk
import com.torridex.driving.passenger.util.toastError
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun WaitDriverActivity.waitDurationTask() {
    try {
        waitDurationAsync?.cancelByActive()

        val result = withContext(Dispatchers.IO) {
            waitDurationAsync =
                SjsdApi.getFastSjsdWebService()?.getCountDownConfigAsync(
                    2,
                    getDefaultRegion(Store.instance.cityDistrict),
                    orderId
                )
            waitDurationAsync?.await()
        }
        println("获取等待时长----------------->$result")
        if (result.isOk()) {
            // If data is null, this line throws, and the Throwable branch then starts the wait
            // with the old duration.
            duration = result?.data?.toInt()!!
        }
        // This runs whether or not the reply passed isOk.
        startWaitDriver(duration)
    } catch (e: CancellationException) {
        //可能人为取消的协程
        e.printStackTrace()
    } catch (e: Throwable) {
        //捕获异常
        e.printStackTrace()
        toastError(e.getErrorMessage{ yDToken, accessToken ->
            mQuickLoginPresenter.quickLogin(yDToken, accessToken)
        }.toString())

        //开始抢单
        startWaitDriver(duration)
    }
}
