package com.torridex.driving.passenger.cardetail

import com.torridex.driving.passenger.net.SjsdApi
import kotlin.jvm.internal.Ref

//订单发布
suspend fun ConfirmTripsActivity.requestOrderPublish(map: Ref.ObjectRef<HashMap<String, Any?>>) =
    run {
        // Null values are left out of the form, as @Field leaves out a null; @FieldMap would throw.
        val fields = HashMap<String, Any>()
        map.element.forEach { (key, value) -> if (value != null) fields[key] = value }
        orderPublishAnsy = SjsdApi.fastSjsdService?.orderPublishAsync(fields)
        orderPublishAnsy?.await()
    }
