/*
 * Loads the current order on Dispatchers.IO, keeping the pending call in orderStatusAnsy so a
 * repeat call first runs cancelByActive on it. The order's createTime, converted by
 * DateUtil.dateToStamp, is saved as the countdown duration. The whole response goes to
 * setOrderStatusResult only when the stored user's accountType is 0.
 */
package com.torridex.driving.passenger

import com.torridex.driving.passenger.net.SjsdApi
import com.torridex.driving.passenger.util.DateUtil
import com.torridex.driving.passenger.util.Store
import com.torridex.driving.passenger.util.cancelByActive
import com.torridex.driving.passenger.util.getErrorMessage
import com.torridex.driving.passenger.util.toastError
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MainActivity.getOrderStatus() {
    try {
        orderStatusAnsy?.cancelByActive()

        val res = withContext(Dispatchers.IO) {
            orderStatusAnsy = SjsdApi.fastSjsdService?.getOrderInfoAsync()
            orderStatusAnsy?.await()
        }
        println("getOrderStatus--------------------->$res")

        res?.data?.let {
            val time = DateUtil.dateToStamp(it.createTime)

            println("time--------------------->$time")
            // A null stamp from dateToStamp leaves the saved duration unchanged.
            time?.let {
                Store.getInstance().saveCountDownDuration(it)
            }
        }

        res?.let {
            val accountType = Store.getInstance().user?.accountType
            // A null user gives a null accountType, which is not 0, so the result is not applied.
            if (accountType == 0) {
                setOrderStatusResult(it)
            }
        }
    } catch (e: CancellationException) {
        e.printStackTrace()
    } catch (e: Throwable) {
        e.printStackTrace()
        // getErrorMessage is handed a quick-login callback that takes a token and an access token.
        toastError(getErrorMessage(e) { yDToken, accessToken ->
            mQuickLoginPresenter.quickLogin(yDToken, accessToken)
        }.toString())
    }
}
