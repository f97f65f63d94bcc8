package com.torridex.driving.passenger.util

import android.widget.Button
import com.afollestad.materialdialogs.MaterialDialog

/**
 * Confirm button handler for a MaterialDialog: it runs confirm, then dismisses the dialog.
 */
internal class ShowCommonDialogConfirmClick(
    private val dialog: MaterialDialog,
    private val content: String,
    private val positiveContent: String,
    private val confirm: () -> Unit,
    private val cancel: (() -> Unit)?,
    private val cancelable: Boolean
) : (Button) -> Unit {
    override fun invoke(view: Button) {
        // confirm runs first, so if it throws, the dismiss below is skipped and the dialog stays
        // open.
        confirm()

        dialog.dismiss()
    }
}
