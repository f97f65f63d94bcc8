/*
 * Runs the continued callback, then dismisses the dialog. If the callback throws, the dismiss is
 * skipped.
 */
package com.torridex.driving.passenger.util

import android.app.Dialog
import android.widget.TextView

internal class SureContinueClick(
    private val continued: () -> Unit,
    private val dialog: Dialog
) : (TextView) -> Unit {
    override fun invoke(view: TextView) {
        continued()
        dialog.dismiss()
    }
}
