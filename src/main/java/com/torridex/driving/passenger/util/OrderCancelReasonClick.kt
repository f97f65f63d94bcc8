package com.torridex.driving.passenger.util

import android.app.Dialog
import android.widget.Button
import kotlin.jvm.internal.Ref

/**
 * Hands the selected cancel reason to block, then closes the dialog if it is still showing.
 */
internal class OrderCancelReasonClick(
    private val block: (String) -> Unit,
    private val reason: Ref.ObjectRef<*>,
    private val dialog: Dialog
): (Button) -> Unit {

    override fun invoke(view: Button) {
        // The cast runs at tap time, so a null or non-String element throws before the dialog
        // closes.
        block(reason.element as String)
        if (dialog.isShowing) dialog.dismiss()
    }
}
