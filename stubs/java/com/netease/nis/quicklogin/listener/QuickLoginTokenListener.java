// Stand-in for NetEase quick login's QuickLoginTokenListener (com.netease.nis.quicklogin, sign-in
// service; not served here): told whether the one-tap login produced a token.
package com.netease.nis.quicklogin.listener;

import org.json.JSONObject;

public abstract class QuickLoginTokenListener {

    public abstract void onGetTokenSuccess(String YDToken, String accessCode);

    public abstract void onGetTokenError(String YDToken, String msg);

    public void onCancelGetToken() {
    }

    public boolean onExtendMsg(JSONObject extendMsg) {
        return false;
    }
}
