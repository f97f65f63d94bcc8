/*
 * Reports the app's version code, as a Long, and its version name, both taken from BuildConfig.
 */
package com.torridex.driving.passenger.util

import com.torridex.driving.passenger.BuildConfig

/** The installed app's version. */
object GlobalUtil {
    /**
     * The getter gets another JVM name because getAppVersionCode() below would otherwise clash
     * with it.
     */
    @get:JvmName("appVersionCodeOf") val appVersionCode: Long = BuildConfig.VERSION_CODE.toLong()

    fun getAppVersionCode(): Long = appVersionCode

    fun getAppVersionName(): String = BuildConfig.VERSION_NAME
}
