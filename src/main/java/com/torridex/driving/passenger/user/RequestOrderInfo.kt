/*
 * Loads the order's trip details on the IO dispatcher and shows them only when the response passes
 * isOk; any failure other than cancellation hides the progress indicator and shows an error toast.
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

suspend fun MyOrderTripsDetailActivity.requestOrderInfo() {
	try {
		orderInfoAsync?.cancelByActive()
		val data = withContext(Dispatchers.IO) {
			(SjsdApi.fastSjsdService?.getOrderInfoAsync(orderId)?.also { orderInfoAsync = it })
				?.await()
		}
		println("getOrderInfo-------------------->$data")
		hideProgress()
		if(data.isOk()) {
			setTripsDetail(data?.data)
		}
	} catch (cause: CancellationException) {
		cause.printStackTrace()
	} catch (cause: Throwable) {
		cause.printStackTrace()
		hideProgress()
		// getErrorMessage gets a quick-login callback that passes both tokens to the presenter,
		// and its result is turned into a string and toasted.
		cause.getErrorMessage(quickLogin = { yDToken: String?, accessToken: String? ->
			mQuickLoginPresenter.quickLogin(yDToken, accessToken)
		}).toString().toastError()
	}
}
