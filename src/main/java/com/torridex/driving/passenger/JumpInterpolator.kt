/*
 * Turns animation progress into a hop that is 0 at both ends and peaks at 0.5 halfway through.
 */
package com.torridex.driving.passenger

import android.view.animation.Interpolator

object JumpInterpolator : Interpolator {
    override fun getInterpolation(input: Float): Float {
        // For example, 0.25 gives 0.375, and 0.75 gives about 0.067.
        return if (input <= 0.5) {
            (0.5 - 2 * (0.5 - input) * (0.5 - input)).toFloat()
        } else {
            (0.5 - Math.sqrt((input - 0.5f).toDouble() * (1.5f - input))).toFloat()
        }
    }
}
