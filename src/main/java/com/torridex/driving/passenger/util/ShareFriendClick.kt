/*
 * Runs the friend callback when the layout is tapped, then dismisses the dialog. If the callback
 * throws, the dismiss is skipped.
 */
package com.torridex.driving.passenger.util

import android.app.Dialog
import android.widget.LinearLayout

internal class ShareFriendClick(private val friend: () -> Unit, private val dialog: Dialog) :
    (LinearLayout) -> Unit {
    override fun invoke(view: LinearLayout) {
        friend()
        dialog.dismiss()
    }
}
