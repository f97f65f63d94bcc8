/*
 * Dismisses the dialog first, if it is showing, and only then runs the continue callback. The
 * callback therefore always runs with the dialog already closed.
 */
package com.torridex.driving.passenger.util

import android.app.Dialog
import android.widget.Button

internal class WaitDriverContinueClick(
    private val dialog: Dialog,
    private val continueOrder: () -> Unit
) : (Button) -> Unit {
    override fun invoke(view: Button) {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
        continueOrder()
    }
}
