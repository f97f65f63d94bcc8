/*
 * Fetches the passenger notice for the stored area code on the IO dispatcher and hands its data to
 * the detail screen; any failure, including cancellation, is only logged.
 */
package com.torridex.driving.passenger.user

import com.torridex.driving.passenger.net.SjsdApi
import com.torridex.driving.passenger.util.Store
import com.torridex.driving.passenger.util.cancelByActive
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MyOrderTripsDetailActivity.requestSafeNoticeData() {
	try {
		safeNoticeAsync?.cancelByActive()
		val data = withContext(Dispatchers.IO) {
			SjsdApi.fastSjsdWebService?.getPassengerNoticeAsync(Store.getInstance().areaCode, "2")
				?.also { safeNoticeAsync = it }
				?.await()
		}
		// If the service is missing, data is null and setNoticeResultData is not called.
		data?.apply {
			setNoticeResultData(data = this.data)
		}
	} catch (cause: CancellationException) {
		cause.printStackTrace()
	} catch (cause: Throwable) {
		cause.printStackTrace()
	}
}
