/*
 * Runs block, then dismisses the dialog without an isShowing check; if block throws, the dialog
 * stays open.
 */
package com.torridex.driving.passenger.util

import android.app.Dialog
import android.widget.ImageView

internal class HomeOpenRedPacketClick(
    private val block: () -> Unit,
    private val dialog: Dialog
): (ImageView) -> Unit {

    override fun invoke(view: ImageView) {
        block()
        dialog.dismiss()
    }
}
