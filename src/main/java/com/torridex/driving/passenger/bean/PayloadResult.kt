/*
 * Open, serializable result whose nullable status and msg take defaults when omitted.
 */
package com.torridex.driving.passenger.bean

import java.io.Serializable

open class PayloadResult(
    val status: Int?=0,
    val msg:String?=""
    )
    : Serializable
