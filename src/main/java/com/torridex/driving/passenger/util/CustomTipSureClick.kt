/*
 * Confirm button handler: it closes the tip dialog if it is still showing, then runs the sure
 * callback.
 */
package com.torridex.driving.passenger.util

import android.app.Dialog
import android.widget.Button

internal class CustomTipSureClick(
        private val dialog: Dialog,
        private val sure: () -> Unit
) : (Button) -> Unit {
    override fun invoke(view: Button) {
        if (dialog.isShowing) dialog.dismiss()

        sure()
    }
}
