/*
 * Close-button action that only dismisses the given dialog and runs no other callback.
 */
package com.torridex.driving.passenger.util

import android.app.Dialog
import android.widget.ImageView

internal class RedPaperCloseClick(private val dialog: Dialog) : (ImageView) -> Unit {
    override fun invoke(view: ImageView) {
        dialog.dismiss()
    }
}
