/*
 * Continue button handler for the driver-cancel dialog: it closes the dialog if it is still
 * showing, then runs continueOrder.
 */
package com.torridex.driving.passenger.util

import android.app.Dialog
import android.widget.Button

internal class DriverCancelContinueClick(
    private val dialog: Dialog,
    private val continueOrder: () -> Unit
): (Button) -> Unit {

    override fun invoke(view: Button) {
        if (dialog.isShowing) dialog.dismiss()
        continueOrder()
    }
}
