package com.torridex.driving.passenger.util

/** Either WhitData (with data) or OtherWise (without). */
sealed class BooleanExt<out T>
