package com.torridex.driving.passenger.cardetail

import com.torridex.driving.passenger.net.SjsdApi
import kotlin.jvm.internal.Ref

//订单发布
suspend fun ConfirmTripsActivity.requestOrderPublish(map: Ref.ObjectRef<HashMap<String, String?>>) =
    run {
        orderPublishAnsy = SjsdApi.fastSjsdService?.orderPublishAsync(map.element)
        val job = orderPublishAnsy ?: return@run null
        job.await()
    }
