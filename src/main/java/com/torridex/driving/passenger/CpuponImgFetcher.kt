/*
 * Requests the coupon image for the activity's district and suspends until that request returns
 * its payload.
 */
package com.torridex.driving.passenger

import com.torridex.driving.passenger.bean.CouponImgBean
import com.torridex.driving.passenger.bean.SjsdPayload
import com.torridex.driving.passenger.net.SjsdApi

class CpuponImgFetcher(private val loader: CpuponImgLoader) {
    suspend operator fun invoke(): SjsdPayload<CouponImgBean>? {
        // The call is stored on the activity so the next load can cancel it first.
        loader.activity.cpuponImgAsync = SjsdApi.fastSjsdService?.showCpuponImgAsync(region = loader.activity.cityDistrict)
        return loader.activity.cpuponImgAsync?.await()
    }
}
