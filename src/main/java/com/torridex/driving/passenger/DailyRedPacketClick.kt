/*
 * Handles a tap on the daily red packet icon. It calls checkToLogin with the activity's prefetch
 * flag and a callback that passes both tokens to tokenValidate. Its last block shows the home red
 * packet dialog.
 */
package com.torridex.driving.passenger

import android.widget.ImageView
import com.torridex.driving.passenger.user.MySignActivity
import com.torridex.driving.passenger.util.CommDialogUtils
import com.torridex.driving.passenger.util.checkToLogin
import org.jetbrains.anko.startActivity

/**天天领红包*/
class DailyRedPacketClick(private val activity: MainActivity) : (ImageView) -> Unit {
    override fun invoke(it: ImageView) {
        checkToLogin(activity, activity.prefetchMobileSuccess, { yDToken, accessToken ->
            activity.tokenValidate(yDToken, accessToken)
        }) {
            // MySignActivity opens only from this dialog's callback, with activity.activityTips
            // passed under the "activityTips" key.
            CommDialogUtils.getInstance().homeOpenRedPacketDialog(activity) {
                activity.startActivity<MySignActivity>("activityTips" to activity.activityTips)
            }
        }
    }
}
