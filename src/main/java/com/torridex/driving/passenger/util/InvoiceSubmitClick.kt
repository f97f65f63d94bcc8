/*
 * Runs the submit callback, then dismisses the invoice dialog; if submit throws, the dialog stays
 * open.
 */
package com.torridex.driving.passenger.util

import android.app.Dialog
import android.widget.TextView

internal class InvoiceSubmitClick(
    private val submit: () -> Unit,
    private val dialog: Dialog
): (TextView) -> Unit {

    override fun invoke(view: TextView) {
        submit()
        dialog.dismiss()
    }
}
