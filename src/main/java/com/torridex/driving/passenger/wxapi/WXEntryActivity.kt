/*
 * Handles requests coming from the WeChat client. A get-message request relaunches this app
 * through its launch intent. A show-message request whose media is an app-extend object shows its
 * extra info in a short toast.
 */
package com.torridex.driving.passenger.wxapi

import android.widget.Toast
import cn.sharesdk.wechat.utils.WXAppExtendObject
import cn.sharesdk.wechat.utils.WXMediaMessage
import cn.sharesdk.wechat.utils.WechatHandlerActivity

    class WXEntryActivity : WechatHandlerActivity() {

        override fun onGetMessageFromWXReq(msg: WXMediaMessage?) {
            startActivity(packageManager.getLaunchIntentForPackage(packageName))
        }

        override fun onShowMessageFromWXReq(msg: WXMediaMessage?) {
            if (msg != null) {
                // A message with no media object, or with any other media type, is ignored without
                // feedback.
                if (msg.mediaObject == null) return
                if (msg.mediaObject is WXAppExtendObject) {
                    val extendObject = msg.mediaObject as WXAppExtendObject
                    Toast.makeText(this, extendObject.extInfo, Toast.LENGTH_SHORT).show()
                }
            }
        }

}
