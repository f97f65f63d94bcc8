/*
 * Wires the confirm and cancel views inside the custom time-picker layout to the activity's
 * timePickerView, which both handlers access through a null-safe call.
 */
package com.torridex.driving.passenger.openinvoice

import android.view.View
import com.bigkoo.pickerview.listener.CustomListener
import com.torridex.driving.passenger.R
import com.torridex.driving.passenger.util.clickWithTrigger

class OpenInvoiceTimePickerListener(private val activity: OpenInvoiceListActivity) : CustomListener {
    override fun customLayout(view: View) {
        view.apply {
            findViewById<View>(R.id.tv_confirm).clickWithTrigger {
                // Confirm calls returnData before dismiss; cancel dismisses without calling
                // returnData.
                activity.timePickerView?.returnData()
                activity.timePickerView?.dismiss()
            }
            findViewById<View>(R.id.tv_cancel).clickWithTrigger {
                activity.timePickerView?.dismiss()
            }
        }
    }
}
