/*
 * Close action for an image tap that only dismisses the given dialog and runs no callback.
 */
package com.torridex.driving.passenger.util

import android.app.Dialog
import android.widget.ImageView

internal class ShareImgCloseClick(private val dialog: Dialog) : (ImageView) -> Unit {
    override fun invoke(view: ImageView) {
        dialog.dismiss()
    }
}
