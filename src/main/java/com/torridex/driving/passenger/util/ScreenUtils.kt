/*
 * Reads the screen's pixel size and converts dp or sp values to pixels, using the given context's
 * display metrics.
 */
package com.torridex.driving.passenger.util

import android.content.Context

/**
 * Screen size and unit conversions from the context's display metrics.
 */
object ScreenUtils {

    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 is 27.5, plus
     * 0.5 is 28 px.
     */
    fun dip2px(context: Context, dpValue: Float): Int =
        (dpValue * context.resources.displayMetrics.density + 0.5f).toInt()

    fun sp2px(context: Context, spValue: Float): Int =
        (spValue * context.resources.displayMetrics.scaledDensity + 0.5f).toInt()
}
