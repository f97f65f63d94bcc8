// Stand-in for ShareSDK's WechatHandlerActivity (cn.sharesdk.wechat.utils, social share; not served
// here): the activity WeChat calls back into. No WeChat client talks to this stand-in, so no message
// ever arrives; the activity closes right away.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
