/*
 * Hands out one process-wide EventBus, the library default, fetched lazily under synchronization
 * on first use.
 */
package com.torridex.driving.passenger.webservice

import org.greenrobot.eventbus.EventBus

class BusProvider private constructor() {
    companion object {
        @get:JvmName("instance") val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            EventBus.getDefault()
        }
        fun getInstance() = instance
    }
}
