/*
 * Loads the order's appraisal on the IO dispatcher, passes it to the detail screen and, after a
 * successful appraisal, may close the screen.
 */
package com.torridex.driving.passenger.user

import com.torridex.driving.passenger.net.SjsdApi
import com.torridex.driving.passenger.util.cancelByActive
import com.torridex.driving.passenger.util.toastError
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MyOrderTripsDetailActivity.requestOrderAppraise(isAppraiseSuccess: Boolean) {
	try {
		// Stops any earlier appraisal request first; the new deferred is stored before awaiting so
		// that the next call can cancel it.
		orderAppraiseAsync?.cancelByActive()
		val data = withContext(Dispatchers.IO) {
			SjsdApi.fastSjsdService?.getOrderAppraiseAsync(orderId)
				?.also { orderAppraiseAsync = it }
				?.await()
		}
		println("getOrderAppraise---------------->${data?.data}")
		setAppraiseResult(data?.data)
		if (isAppraiseSuccess && !isFormList) {
			finish()
		}
	} catch (cause: CancellationException) {
		cause.printStackTrace()
	} catch (cause: Throwable) {
		cause.printStackTrace()
		"获取评价失败~".toastError()
	}
}
