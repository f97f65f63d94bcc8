/*
 * Click action for the protocol dialog's cancel control. It runs the cancel-order callback and
 * then dismisses the dialog, so the callback runs while the dialog is still shown.
 */
package com.torridex.driving.passenger.util

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.afollestad.materialdialogs.MaterialDialog

internal class ProtocolCancelClickAction(
    private val dialog: MaterialDialog,
    private val activity: FragmentActivity,
    private val cancelOrder: () -> Unit,
    private val continueOrder: () -> Unit
) : (TextView) -> Unit {
    override fun invoke(view: TextView) {
        cancelOrder()
        dialog.dismiss()
    }
}
