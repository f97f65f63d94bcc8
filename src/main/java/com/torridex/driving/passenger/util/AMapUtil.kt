package com.torridex.driving.passenger.util

import java.util.Locale

/**
 * Route texts: AMap gives distances in metres and durations in seconds.
 */
object AMapUtil {

    /** 850 → "850米", 1234 → "1.2公里". */
    fun getFriendlyLength(lenMeter: Int): String {
        if (lenMeter < 1000) {
            return "${lenMeter}米"
        }
        return String.format(Locale.US, "%.1f公里", lenMeter / 1000.0)
    }

    /** 45 → "45秒", 300 → "5分钟", 3900 → "1小时5分钟". */
    fun getFriendlyTime(second: Int): String {
        if (second >= 3600) {
            return "${second / 3600}小时${second % 3600 / 60}分钟"
        }
        if (second >= 60) {
            return "${second / 60}分钟"
        }
        return "${second}秒"
    }

    /** Metres as the kilometre text the fare estimate takes: 12345 → "12.3". */
    fun getDistanceKilometre(lenMeter: Int?): String {
        return String.format(Locale.US, "%.1f", (lenMeter ?: 0) / 1000.0)
    }
}
