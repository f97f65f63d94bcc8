package com.torridex.driving.passenger.util

/**
 * A singleton BooleanExt that carries no data; Nothing fits any expected type.
 */
object OtherWise : BooleanExt<Nothing>()
