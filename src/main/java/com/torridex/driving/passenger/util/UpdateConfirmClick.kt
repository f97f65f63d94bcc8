/*
 * Runs the update callback first. It then dismisses the dialog only if it is still showing, so a
 * dialog already closed by the callback is left alone.
 */
package com.torridex.driving.passenger.util

import android.app.Dialog
import android.widget.TextView

internal class UpdateConfirmClick(private val update: () -> Unit, private val dialog: Dialog) :
    (TextView) -> Unit {
    override fun invoke(view: TextView) {
        update()
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }
}
