package com.torridex.driving.passenger

import android.widget.ImageView
import com.torridex.driving.passenger.util.checkToLogin

/**创建订单按钮点击事件*/
class OrderPublishClick(private val activity: MainActivity) : (ImageView) -> Unit {
    override fun invoke(it: ImageView) {
        // Token and access token go to tokenValidate. orderPublish sits in the final block passed to
        // checkToLogin and is not called directly.
        checkToLogin(activity, activity.prefetchMobileSuccess, { yDToken, accessToken ->
            activity.tokenValidate(yDToken, accessToken)
        }) {
            activity.orderPublish()
        }
    }
}
