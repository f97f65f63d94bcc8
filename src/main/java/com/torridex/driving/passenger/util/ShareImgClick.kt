/*
 * Runs the block on an image tap. It holds no dialog, so it never dismisses one.
 */
package com.torridex.driving.passenger.util

import android.widget.ImageView

internal class ShareImgClick(private val block: () -> Unit) : (ImageView) -> Unit {
    override fun invoke(view: ImageView) {
        block()
    }
}
