/*
 * Runs the moment callback when the layout is tapped, then dismisses the dialog. If the callback
 * throws, the dismiss is skipped.
 */
package com.torridex.driving.passenger.util

import android.app.Dialog
import android.widget.LinearLayout

internal class ShareMomentClick(private val moment: () -> Unit, private val dialog: Dialog) :
    (LinearLayout) -> Unit {
    override fun invoke(view: LinearLayout) {
        moment()
        dialog.dismiss()
    }
}
