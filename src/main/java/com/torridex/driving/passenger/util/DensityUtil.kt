package com.torridex.driving.passenger.util

import android.content.Context

/**
 * dp to pixels from the context's display density.
 */
object DensityUtil {

    fun dp2px(context: Context, dpValue: Float): Int =
        (dpValue * context.resources.displayMetrics.density + 0.5f).toInt()
}
