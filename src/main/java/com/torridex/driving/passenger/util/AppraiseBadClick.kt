/*
 * Click handler for the negative rating: it stores 2 in the shared evaluate holder, switches
 * tv_bad to its highlight color and tv_good to the neutral one, then enables the submit button.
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

internal class AppraiseBadClick(
    private val evaluate: Ref.IntRef,
    private val tv_good: TextView,
    private val activity: Activity,
    private val tv_bad: TextView,
    private val btn_appraise: Button
): View.OnClickListener {

    override fun onClick(v: View?) {
        // AppraiseSubmitClick reads this value and, when it is 2, requires a written reason.
        evaluate.element = 2
        tv_good.textColor = ContextCompat.getColor(activity, R.color._666666)
        tv_bad.textColor = ContextCompat.getColor(activity, R.color._fb4e51)

        btn_appraise.isEnabled = true
    }
}
