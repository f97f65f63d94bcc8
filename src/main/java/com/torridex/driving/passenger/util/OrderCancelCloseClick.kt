/*
 * Closes the order-cancel dialog when a button is tapped; if it is already closed, the tap does
 * nothing.
 */
package com.torridex.driving.passenger.util

import android.app.Dialog
import android.widget.Button

internal class OrderCancelCloseClick(
    private val dialog: Dialog
): (Button) -> Unit {

    override fun invoke(view: Button) {
        if (dialog.isShowing) dialog.dismiss()
    }
}
