/*
 * Click handler for the positive rating: it stores 1 in the shared evaluate holder, switches
 * tv_good to its highlight color and tv_bad to the neutral one, then enables the submit button.
 */
package com.torridex.driving.passenger.util

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.torridex.driving.passenger.R
import kotlin.jvm.internal.Ref
import org.jetbrains.anko.textColor

internal class AppraiseGoodClick(
    private val evaluate: Ref.IntRef,
    private val tv_good: TextView,
    private val activity: Activity,
    private val tv_bad: TextView,
    private val btn_appraise: Button
): View.OnClickListener {

    override fun onClick(v: View?) {
        // AppraiseSubmitClick reads this value, and a 1 lets an empty comment pass.
        evaluate.element = 1
        tv_good.textColor = ContextCompat.getColor(activity, R.color._00b356)
        tv_bad.textColor = ContextCompat.getColor(activity, R.color._666666)
        btn_appraise.isEnabled = true
    }
}
