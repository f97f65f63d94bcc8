/*
 * Holds a nullable notice title and implements Serializable, so Java serialization can carry it.
 */
package com.torridex.driving.passenger.bean

import java.io.Serializable

data class SafeNoticeBean(val noticeTitle:String?):Serializable
