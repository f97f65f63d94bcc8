/*
 * Fetches the order's pay info on the IO dispatcher and stores the deferred in wxPayInfoAsync; it
 * returns null when the service is missing, and exceptions reach the caller.
 */
package com.torridex.driving.passenger.user

import com.torridex.driving.passenger.net.SjsdApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MyOrderTripsDetailActivity.requestWxPayInfo() = withContext(Dispatchers.IO) {
	(SjsdApi.fastSjsdService?.getWxPayInfoAsync(orderId)?.also { wxPayInfoAsync = it })?.await()
}
