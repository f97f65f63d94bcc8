/*
 * Receives the WeChat SDK's payment result. The intent from onCreate or onNewIntent goes to
 * IWXAPI.handleIntent, which calls back onResp. onResp posts the result's type and error code on
 * the event bus as a WxResp, and the screen closes.
 */
package com.torridex.driving.passenger.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.torridex.driving.passenger.bean.WxResp
import com.torridex.driving.passenger.webservice.BusProvider

/**
 * 微信支付结果回调：把结果以 WxResp 发给订单详情页
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
        api.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent() pointing at the newest intent.
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    /**
     * Only responses are handled; requests are ignored.
     */
    override fun onReq(req: BaseReq?) {
    }

    override fun onResp(resp: BaseResp) {
        BusProvider.getInstance().post(WxResp(resp.type, resp.errCode))
        finish()
    }
}
