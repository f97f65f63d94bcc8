/*
 * Shows the appraisal dialog for a click, creating it only on first use.
 */
package com.torridex.driving.passenger.user

import android.widget.TextView
import com.torridex.driving.passenger.util.CommDialogUtils

internal fun MyOrderTripsDetailActivity.onAppraiseClicked(view: TextView) {
    // Created once and cached in dialog; its callback passes star, content and evaluate to
    // appraiseOrder.
    if (dialog == null) {
        dialog = CommDialogUtils.getInstance()
            .showAppraiseDialog(this) { star, content, evaluate ->
                appraiseOrder(star, content, evaluate)
            }
    } else if (dialog?.isShowing == false) {
        dialog?.show()
    }
}
