/*
 * Wraps one value of any type T as data and extends PayloadResult, so it can be passed wherever a
 * PayloadResult is expected.
 */
package com.torridex.driving.passenger.bean

data class SjsdPayload<T>(
    val data:T
):PayloadResult()
