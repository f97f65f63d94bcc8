/*
 * Cancels any still-active earlier coupon-status request held in updateCouponStatusAsync, then
 * issues a new one on the IO dispatcher and awaits it. The result is discarded, and every failure,
 * cancellation included, is only printed.
 */
package com.torridex.driving.passenger

import com.torridex.driving.passenger.net.SjsdApi
import com.torridex.driving.passenger.util.cancelByActive
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

//改变优惠券的状态
internal suspend fun MainActivity.changeCouponImgStatusCoroutine(){
    try {
        updateCouponStatusAsync?.cancelByActive()
        withContext(Dispatchers.IO){
            updateCouponStatusAsync = SjsdApi.fastSjsdService?.updateCouponStatusAsync()
            updateCouponStatusAsync?.await()?.let {

            }
        }

    } catch (e: CancellationException) {
        e.printStackTrace()
    }catch (e: Throwable) {
        e.printStackTrace()
    }
}
