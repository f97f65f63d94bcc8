/*
 * Requests the service phone for the region that getDefaultRegion derives from the activity's
 * cityDistrict, then awaits the reply.
 */
package com.torridex.driving.passenger

import com.torridex.driving.passenger.bean.SerivePhoneBean
import com.torridex.driving.passenger.bean.SjsdPayload
import com.torridex.driving.passenger.net.SjsdApi
import com.torridex.driving.passenger.util.getDefaultRegion

class ServicePhoneFetch(private val activity: MainActivity) {
    suspend fun fetch(): SjsdPayload<SerivePhoneBean>? {
        // The request is kept on the activity so ServicePhoneCoroutine can cancel it later. If the
        // service is null, null is stored and fetch returns null.
        activity.servicePhoneAsync =
            SjsdApi.fastSjsdWebService?.getServicePhoneAsync(getDefaultRegion(activity.cityDistrict))
        return activity.servicePhoneAsync?.await()
    }
}
