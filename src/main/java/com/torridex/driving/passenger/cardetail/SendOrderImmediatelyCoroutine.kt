/*
 * Places an immediate order through fastSjsdService. It calls cancelByActive on the activity's
 * previous orderAgentAsync job, then on the IO dispatcher stores a new orderAgent call built from
 * the passenger phone, stored account, start and end places, the default region of the stored city
 * district and the start coordinates, and awaits it. Only a result passing isOk leads to a success
 * toast, a one-second pause and closing the activity.
 */
package com.torridex.driving.passenger.cardetail

import com.torridex.driving.passenger.net.SjsdApi
import com.torridex.driving.passenger.util.Store
import com.torridex.driving.passenger.util.cancelByActive
import com.torridex.driving.passenger.util.getDefaultRegion
import com.torridex.driving.passenger.util.getErrorMessage
import com.torridex.driving.passenger.util.isOk
import com.torridex.driving.passenger.util.toastError
import com.torridex.driving.passenger.util.toastSuccess
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class SendOrderImmediatelyCoroutine constructor(
    private val activity: ConfirmTripsActivity
) {
    suspend operator fun invoke() {
        try {
            activity.orderAgentAsync?.cancelByActive()
            val result = withContext(Dispatchers.IO) {
                // If mStartPoint is null, both coordinates are sent as the text "null", because
                // toString on a null receiver returns that.
                activity.orderAgentAsync = SjsdApi.fastSjsdService?.orderAgent(
                    activity.mPassengerPhone,
                    Store.instance.user?.account,
                    activity.mStartPlace,
                    activity.mEndPlace,
                    getDefaultRegion(Store.instance.cityDistrict),
                    activity.mStartPoint?.longitude.toString(),
                    activity.mStartPoint?.latitude.toString()
                )
                activity.orderAgentAsync?.await()
            }
            println("result-------------->$result")
            println("mPassengerPhone---33333--->${activity.mPassengerPhone}")
            // A result that fails isOk ends the call silently, with no toast.
            if (!result.isOk()) {
                return
            }
            toastSuccess("代驾下单成功")
            delay(1000)
            activity.finish()
        } catch (e: CancellationException) {
            e.printStackTrace()
        } catch (t: Throwable) {
            t.printStackTrace()
            toastError(getErrorMessage(t).toString())
        }
    }
}
