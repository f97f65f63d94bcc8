package com.torridex.driving.passenger.webservice

import org.greenrobot.eventbus.EventBus

class BusProvider private constructor() {
    companion object {
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            EventBus.getDefault()
        }
    }
}
