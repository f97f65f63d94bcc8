/*
 * On a PUSH_ORDER_WHAT message, it clears all pending messages and reposts the same one after 8000
 * ms, so it recurs every 8 seconds until something removes it.
 */
package com.torridex.driving.passenger.cardetail

import android.os.Handler
import android.os.Message

class PushOrderRepeatHandler : Handler() {
    override fun handleMessage(msg: Message) {
        if (msg.what == WaitDriverActivity.PUSH_ORDER_WHAT) {
            removeCallbacksAndMessages(null)
            sendEmptyMessageDelayed(WaitDriverActivity.PUSH_ORDER_WHAT, 8 * 1000L)

        }
    }
}
