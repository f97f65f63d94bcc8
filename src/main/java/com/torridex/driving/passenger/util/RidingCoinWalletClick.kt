/*
 * Tap handler that opens UserWalletActivity from the given activity, then closes the dialog if it
 * is still showing.
 */
package com.torridex.driving.passenger.util

import android.app.Activity
import android.app.Dialog
import android.widget.ImageView
import com.torridex.driving.passenger.user.UserWalletActivity
import org.jetbrains.anko.startActivity

internal class RidingCoinWalletClick(
    private val activity: Activity,
    private val dialog: Dialog
): (ImageView) -> Unit {

    override fun invoke(view: ImageView) {
        // The wallet screen starts before the dismiss, so the dialog is still open while the new
        // activity launches.
        activity.startActivity<UserWalletActivity>()

        if (dialog.isShowing) dialog.dismiss()
    }
}
