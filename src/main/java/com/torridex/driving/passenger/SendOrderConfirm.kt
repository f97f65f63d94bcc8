/*
 * Used as a no-argument callback, it shows a dialog asking whether to cancel the driving order.
 * Only on confirm does it launch cancelOrderDrivingAgent on the main dispatcher in GlobalScope.
 */
package com.torridex.driving.passenger

import com.torridex.driving.passenger.util.CommDialogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class SendOrderConfirm(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        CommDialogUtils.getInstance().showCommonDialog(activity, "确定取消代驾订单吗?", confirm = {
            GlobalScope.launch(Dispatchers.Main) { activity.cancelOrderDrivingAgent() }
        })
    }
}
