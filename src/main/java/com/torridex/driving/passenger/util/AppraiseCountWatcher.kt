/*
 * Attaches an after-text-changed callback that shows how many characters are left, counted against
 * 60, for the rating comment.
 */
package com.torridex.driving.passenger.util

import android.widget.EditText
import android.widget.TextView
import org.jetbrains.anko.sdk27.coroutines.__TextWatcher

internal class AppraiseCountWatcher(
    private val tv_appraise_count: TextView,
    private val et_appraise: EditText
): (__TextWatcher) -> Unit {

    override fun invoke(watcher: __TextWatcher) {
        watcher.afterTextChanged {
            // For example, 45 characters shows "15"; nothing clamps the value, so 62 characters
            // shows "-2".
            tv_appraise_count.text = (60 - et_appraise.getTextStr().length).toString()
        }
    }
}
