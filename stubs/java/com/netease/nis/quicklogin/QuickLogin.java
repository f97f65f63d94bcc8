// Stand-in for NetEase quick login's QuickLogin (com.netease.nis.quicklogin, sign-in service; not
// served here). One-tap login needs the mobile operator's gateway, which cannot be reached here, so
// prefetching the number and getting a token both report failure through the caller's listener.
package com.netease.nis.quicklogin;

import android.content.Context;

import com.netease.nis.quicklogin.helper.UnifyUiConfig;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

public class QuickLogin {

    private static final String NO_OPERATOR = "无法连接运营商网关";

    private static QuickLogin instance;

    private QuickLogin() {
    }

    public static synchronized QuickLogin getInstance(Context context, String businessId) {
        if (instance == null) instance = new QuickLogin();
        return instance;
    }

    /** Styles the one-tap login page, which never opens here. */
    public void setUnifyUiConfig(UnifyUiConfig unifyUiConfig) {
    }

    public void prefetchMobileNumber(QuickLoginPreMobileListener listener) {
        listener.onGetMobileNumberError(null, NO_OPERATOR);
    }

    public void onePass(QuickLoginTokenListener listener) {
        listener.onGetTokenError(null, NO_OPERATOR);
    }

    /** Closes the one-tap login page; none is ever open here. */
    public void quitActivity() {
    }
}
