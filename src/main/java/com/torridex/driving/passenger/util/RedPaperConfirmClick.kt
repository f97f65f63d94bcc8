/*
 * Runs the supplied block first, then dismisses the dialog. If the block throws, the dialog stays
 * open.
 */
package com.torridex.driving.passenger.util

import android.app.Dialog
import android.widget.ImageView

internal class RedPaperConfirmClick(
    private val block: () -> Unit,
    private val dialog: Dialog
) : (ImageView) -> Unit {
    override fun invoke(view: ImageView) {
        block()
        dialog.dismiss()
    }
}
