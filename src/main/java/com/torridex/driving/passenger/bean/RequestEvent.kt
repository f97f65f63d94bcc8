/*
 * Wraps a payload of any type T with an optional integer type code.
 */
package com.torridex.driving.passenger.bean

data class RequestEvent<T>(val type:Int?,val data:T)
