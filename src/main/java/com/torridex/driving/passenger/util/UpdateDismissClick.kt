/*
 * Dismisses the dialog only while it is showing. A tap when it is already hidden does nothing.
 */
package com.torridex.driving.passenger.util

import android.app.Dialog
import android.widget.TextView

internal class UpdateDismissClick(private val dialog: Dialog) : (TextView) -> Unit {
    override fun invoke(view: TextView) {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }
}
