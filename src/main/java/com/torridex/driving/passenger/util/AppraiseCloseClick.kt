/*
 * Closes the rating dialog when an ImageView is tapped, and does nothing once it is already
 * closed.
 */
package com.torridex.driving.passenger.util

import android.app.Dialog
import android.widget.ImageView

internal class AppraiseCloseClick(
    private val dialog: Dialog
): (ImageView) -> Unit {

    override fun invoke(view: ImageView) {
        if (dialog.isShowing) dialog.dismiss()
    }
}
