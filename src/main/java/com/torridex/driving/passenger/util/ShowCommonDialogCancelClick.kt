package com.torridex.driving.passenger.util

import android.widget.Button
import com.afollestad.materialdialogs.MaterialDialog

/**
 * Cancel button handler for a MaterialDialog: it runs the cancel callback when one is given, then
 * always dismisses the dialog.
 */
internal class ShowCommonDialogCancelClick(
    private val dialog: MaterialDialog,
    private val content: String,
    private val positiveContent: String,
    private val confirm: () -> Unit,
    private val cancel: (() -> Unit)?,
    private val cancelable: Boolean
) : (Button) -> Unit {
    override fun invoke(view: Button) {
        // A null cancel skips the callback, so the tap only closes the dialog.
        cancel?.invoke()

        dialog.dismiss()
    }
}
