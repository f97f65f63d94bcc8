/*
 * Runs the cancel callback, then dismisses the invoice dialog; if cancel throws, the dialog stays
 * open.
 */
package com.torridex.driving.passenger.util

import android.app.Dialog
import android.widget.ImageView

internal class InvoiceCancelClick(
    private val cancel: () -> Unit,
    private val dialog: Dialog
): (ImageView) -> Unit {

    override fun invoke(view: ImageView) {
        cancel()
        dialog.dismiss()
    }
}
