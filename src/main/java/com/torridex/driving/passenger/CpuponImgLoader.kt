/*
 * Loads the coupon image on an IO thread after dealing with any earlier request, and hands a
 * successful payload's data to the activity. Failures are only printed.
 */
package com.torridex.driving.passenger

import com.torridex.driving.passenger.util.cancelByActive
import com.torridex.driving.passenger.util.isOk
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CpuponImgLoader(val activity: MainActivity) {
    suspend operator fun invoke() {
        try {
            activity.cpuponImgAsync?.cancelByActive()
            val result = withContext(Dispatchers.IO) { CpuponImgFetcher(this@CpuponImgLoader).invoke() }
            // Only an ok, non-null payload reaches the activity; otherwise nothing changes on
            // screen.
            if (result.isOk() && result != null) {
                activity.setCouponImg(result.data)
            }
        } catch (e: CancellationException) {
            // 这里是取消异常
            e.printStackTrace()
        } catch (t: Throwable) {
            t.printStackTrace()
            println("优惠券弹框---->接口请求异常，异常原因---->$t")
        }
    }
}
