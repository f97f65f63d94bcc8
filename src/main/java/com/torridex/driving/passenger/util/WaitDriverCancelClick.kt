/*
 * Runs the cancel-order callback when the button is tapped. It holds no dialog, so it never
 * dismisses one.
 */
package com.torridex.driving.passenger.util

import android.widget.Button

internal class WaitDriverCancelClick(private val cancelOrder: () -> Unit) : (Button) -> Unit {
    override fun invoke(view: Button) {
        cancelOrder()
    }
}
