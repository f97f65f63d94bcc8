/*
 * Holds a required message text and integer code, neither nullable.
 */
package com.torridex.driving.passenger.bean

data class PayInfoBean(
    val msg: String,
    val code: Int,

)
