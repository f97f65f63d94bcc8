/*
 * Submits a rating for the current order on the IO dispatcher. On success it toasts, closes the
 * appraisal dialog and reloads the appraisal through getOrderAppraise(true); a non-ok payload or
 * any other failure shows an error toast.
 */
package com.torridex.driving.passenger.user

import com.torridex.driving.passenger.net.SjsdApi
import com.torridex.driving.passenger.util.cancelByActive
import com.torridex.driving.passenger.util.isOk
import com.torridex.driving.passenger.util.toastError
import com.torridex.driving.passenger.util.toastSuccess
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MyOrderTripsDetailActivity.submitAppraisal(
    star: Int?,
    content: String?,
    evaluate: Int?,
) {
    try {
        // Cancels an earlier submission that is still running, so only the newest request is held
        // in appraiseOrderAsync.
        appraiseOrderAsync?.cancelByActive()
        val payload = withContext(Dispatchers.IO) {
            appraiseOrderAsync =
                SjsdApi.fastSjsdService?.appraiseOrderAsync(orderId, star, content, evaluate)
            appraiseOrderAsync?.await()
        }
        if (payload.isOk()) {
            toastSuccess("评价成功~")
            dialog?.dismiss()
            getOrderAppraise(true)
        } else {
            toastError("评价失败~")
        }
    } catch (cause: CancellationException) {
        cause.printStackTrace()
    } catch (cause: Throwable) {
        cause.printStackTrace()
        toastError("评价失败~")
    }
}
