/*
 * Runnable that sets the coin text's bottom margin to one eighth of the sign image's height, then
 * reapplies the layout params.
 */
package com.torridex.driving.passenger.util

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

internal class RidingCoinLayoutRunnable(
    private val layoutParams: ConstraintLayout.LayoutParams,
    private val iv_sign: ImageView,
    private val tv_coin: TextView
): Runnable {

    override fun run() {
        // Integer division: a height of 240 px gives 30, and a height of 0, as before layout,
        // gives 0.
        layoutParams.bottomMargin = iv_sign.height / 8
        tv_coin.layoutParams = layoutParams
    }
}
