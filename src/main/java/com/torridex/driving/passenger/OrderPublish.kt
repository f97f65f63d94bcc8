/*
 * Sends the order-publish request on the IO dispatcher and keeps its deferred on the activity, so
 * the next call can cancel it first. Back on the caller's context, it hides progress and either
 * passes the payload to orderPublishResult or toasts an order failure. A cancellation only prints
 * its trace. Any other error hides progress and toasts the text from getErrorMessage.
 */
package com.torridex.driving.passenger

import com.torridex.driving.passenger.bean.SjsdPayload
import com.torridex.driving.passenger.net.SjsdApi
import com.torridex.driving.passenger.util.cancelByActive
import com.torridex.driving.passenger.util.getErrorMessage
import com.torridex.driving.passenger.util.toastError
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 下单发布
 */
@Suppress("unused")
internal suspend fun CoroutineScope.orderPublish(activity: MainActivity, map: Ref.ObjectRef<*>) {
    try {
        // cancelByActive is called on the deferred from an earlier call before it is replaced
        // below.
        activity.orderPublishAnsy?.cancelByActive()
        val sjsdPayload: SjsdPayload<String>? = withContext(Dispatchers.IO) {
            // The cast is unchecked only for the generic types. If element is null or not a
            // HashMap, the cast throws, and the Throwable handler below catches it.
            @Suppress("UNCHECKED_CAST")
            activity.orderPublishAnsy = SjsdApi.fastSjsdService?.orderPublishAsync(map.element as HashMap<String, Any>)
            activity.orderPublishAnsy?.await()
        }
        activity.run {
            // The payload is null when fastSjsdService is null or the awaited result is null, and
            // both cases are reported as a failed order.
            if (sjsdPayload != null) {
                hideProgress()
                orderPublishResult(sjsdPayload)
            } else {
                hideProgress()
                "下单失败~".toastError()
            }
        }
    } catch (e: CancellationException) {
        // A cancellation neither hides progress nor shows a toast.
        e.printStackTrace()
    } catch (t: Throwable) {
        t.printStackTrace()
        activity.run {
            hideProgress()
            // The callback logs in again with the token and access token it is given.
            getErrorMessage(t) { yDToken, accessToken ->
                // 从新登录
                mQuickLoginPresenter.quickLogin(yDToken, accessToken)
            }.toString().toastError()
        }
    }
}
