package com.torridex.driving.passenger.constant

import android.Manifest

object Constant {
    /** The location permissions that picking places and locating need. */
    val addressPermission = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
}
