/*
 * Publishes an order for ConfirmTripsActivity: it calls cancelByActive on the activity's previous
 * publish job, runs requestOrderPublish on the IO dispatcher, then back on the caller's context
 * hides the progress indicator and hands a non-null payload to orderPublishResult.
 */
package com.torridex.driving.passenger.cardetail

import com.torridex.driving.passenger.bean.SjsdPayload
import com.torridex.driving.passenger.util.cancelByActive
import com.torridex.driving.passenger.util.getErrorMessage
import com.torridex.driving.passenger.util.toastError
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class OrderPublishCoroutine constructor(
    private val activity: ConfirmTripsActivity,
    private val map: Ref.ObjectRef<HashMap<String, Any?>>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            activity.orderPublishAnsy?.cancelByActive()
            val sjsdPayload: SjsdPayload<String>? = withContext(Dispatchers.IO) {
                // this: CoroutineScope
                activity.requestOrderPublish(map)
            }
            // A null payload is not thrown; it is treated as a failed order and answered with an
            // error toast.
            if (null != sjsdPayload) {
                activity.hideProgress()
                activity.orderPublishResult(sjsdPayload)
            } else {
                activity.hideProgress()
                toastError("下单失败~")
            }
        } catch (e: CancellationException) {
            e.printStackTrace()
        } catch (t: Throwable) {
            t.printStackTrace()
            activity.hideProgress()
            toastError(getErrorMessage(t, quickLogin = OrderPublishQuickLoginAction(activity)).toString())
        }
    }
}
