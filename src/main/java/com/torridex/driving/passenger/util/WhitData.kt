package com.torridex.driving.passenger.util

/**
 * A BooleanExt that holds a value; out T allows covariant use.
 */
class WhitData<out T>(val data: T) : BooleanExt<T>()
