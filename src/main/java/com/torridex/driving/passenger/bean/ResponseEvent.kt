/*
 * Pairs an optional status code with JSON data kept as a nullable string.
 */
package com.torridex.driving.passenger.bean

data class ResponseEvent(val status:Int?,val jsonData:String?)
