/*
 * Pushes an order with the activity's start point, the JSON text and the order id on the IO
 * dispatcher, and keeps the deferred so a later call can cancel it. Progress is hidden and
 * nextInvoke runs after success and after a non-cancellation error alike, so the next step
 * proceeds either way. A cancellation only prints its trace and skips nextInvoke.
 */
package com.torridex.driving.passenger

import com.torridex.driving.passenger.net.SjsdPushApi
import com.torridex.driving.passenger.util.cancelByActive
import com.torridex.driving.passenger.util.getErrorMessage
import com.torridex.driving.passenger.util.toastError
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 推送订单
 */
@Suppress("unused")
internal suspend fun orderPush(activity: MainActivity, pushJsonStr: Ref.ObjectRef<String>, orderId: String) {
    try {
        activity.orderPushAnsy?.cancelByActive()
        withContext(Dispatchers.IO) {
            // If mStartPoint is null, longitude and latitude are sent as the text "null".
            activity.orderPushAnsy =
                SjsdPushApi.sjsdPushService?.orderPushAsync(
                    activity.mStartPoint?.longitude.toString(),
                    activity.mStartPoint?.latitude.toString(),
                    pushJsonStr.element,
                    orderId
                )
            // The awaited result is discarded, and only a thrown error changes the path.
            activity.orderPushAnsy?.await()
        }
        activity.run {
            hideProgress()
            nextInvoke()
        }
    } catch (e: CancellationException) {
        e.printStackTrace()
    } catch (t: Throwable) {
        t.printStackTrace()
        activity.run {
            hideProgress()
            getErrorMessage(t) { yDToken, accessToken ->
                // 从新登录
                mQuickLoginPresenter.quickLogin(yDToken, accessToken)
            }.toString().toastError()
            nextInvoke()
        }
    }
}
