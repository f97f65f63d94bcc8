/*
 * Sends the order-publish request built from the coroutine's map and awaits its payload; it
 * returns null when fastSjsdService is null.
 */
package com.torridex.driving.passenger

import com.torridex.driving.passenger.bean.SjsdPayload
import com.torridex.driving.passenger.net.SjsdApi
import kotlinx.coroutines.CoroutineScope

class OrderPublishFetch(private val coroutine: OrderPublishCoroutine, private val scope: CoroutineScope) {
    suspend fun fetch(): SjsdPayload? {
        val activity = coroutine.activity
        activity.orderPublishAnsy = SjsdApi.fastSjsdService?.orderPublishAsync(coroutine.map)
        return activity.orderPublishAnsy?.await()
    }
}
