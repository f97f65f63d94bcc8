/*
 * Rest button handler for the driver-cancel dialog: it closes the dialog if it is still showing,
 * then runs restBlock.
 */
package com.torridex.driving.passenger.util

import android.app.Dialog
import android.widget.Button

internal class DriverCancelRestClick(
    private val dialog: Dialog,
    private val restBlock: () -> Unit
): (Button) -> Unit {

    override fun invoke(view: Button) {
        if (dialog.isShowing) dialog.dismiss()
        restBlock()
    }
}
