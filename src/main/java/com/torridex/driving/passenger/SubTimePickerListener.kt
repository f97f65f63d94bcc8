/*
 * Connects the confirm and cancel views in the custom picker layout to the activity's time picker.
 */
package com.torridex.driving.passenger

import android.view.View
import com.bigkoo.pickerview.listener.CustomListener
import com.torridex.driving.passenger.util.clickWithTrigger

class SubTimePickerListener(private val activity: MainActivity) : CustomListener {
    override fun customLayout(v: View?) {
        val tvSubmit = v?.findViewById(R.id.tv_confirm) as View
        tvSubmit.clickWithTrigger {
            // Confirm hands the current selection back through the picker; cancel only dismisses
            // it.
            activity.subTimePickerView?.returnData()
        }
        val tvCancel = v?.findViewById(R.id.tv_cancel) as View
        tvCancel.clickWithTrigger {
            activity.subTimePickerView?.dismiss()
        }
    }
}
