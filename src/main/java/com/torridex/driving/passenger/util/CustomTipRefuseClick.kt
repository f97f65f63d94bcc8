/*
 * Refuse button handler: it closes the tip dialog if it is still showing, then runs the refuse
 * callback after the dismiss.
 */
package com.torridex.driving.passenger.util

import android.app.Dialog
import android.widget.Button

internal class CustomTipRefuseClick(
        private val dialog: Dialog,
        private val refuse: () -> Unit
) : (Button) -> Unit {
    override fun invoke(view: Button) {
        if (dialog.isShowing) dialog.dismiss()

        refuse()
    }
}
