package com.torridex.driving.passenger.util

import android.content.DialogInterface
import android.graphics.drawable.AnimationDrawable

/**
 * Stops the loading animation when its dialog is dismissed, so the frames stop running once the
 * dialog is gone.
 */
internal class CommLoadingDismissListener(
    private val animationDrawable: AnimationDrawable
): DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        // An animation that is already stopped is left as it is.
        if (animationDrawable.isRunning)
            animationDrawable.stop()
    }
}
