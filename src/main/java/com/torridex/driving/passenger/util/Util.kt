package com.torridex.driving.passenger.util

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date

object Util {
    /** Now, in the form DateUtil.isOverDate parses. */
    fun getCurrentTime(): String = SimpleDateFormat("yyyy-M-d HH:mm:ss").format(Date())

    /** The value with one decimal place, as the fee rows show it ("0.0"). */
    fun getXiaoshu(value: Double): String = BigDecimal(value).setScale(1, RoundingMode.HALF_UP).toString()
}
