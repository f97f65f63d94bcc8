/*
 * Fetches the service phone on the IO dispatcher and saves its service_tel to the Store. Every
 * error is printed and otherwise ignored.
 */
package com.torridex.driving.passenger

import com.torridex.driving.passenger.util.Store
import com.torridex.driving.passenger.util.cancelByActive
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

class ServicePhoneCoroutine(private val activity: MainActivity) {
    suspend fun run() {
        try {
            // An earlier phone request still held by the activity goes through cancelByActive
            // before a new one is stored.
            activity.servicePhoneAsync?.cancelByActive()
            val sjsdResponse = withContext(Dispatchers.IO) { ServicePhoneFetch(activity).fetch() }
            sjsdResponse?.apply {
                // Reading data throws if it is not a SerivePhoneBean, and the catch below swallows
                // it.
                val response = sjsdResponse.data
                Store.getInstance().saveServicePhone(response.service_tel)
            }
        } catch (ce: CancellationException) {
            // Cancellation is caught and printed rather than rethrown, so run returns normally.
            ce.printStackTrace()
        } catch (t: Throwable) {
            //不做任何处理
            t.printStackTrace()
        }
    }
}
