// Stand-in for NetEase quick login's QuickLoginPreMobileListener (com.netease.nis.quicklogin,
// sign-in service; not served here): told whether the device's mobile number could be prefetched.
package com.netease.nis.quicklogin.listener;

public abstract class QuickLoginPreMobileListener {

    public abstract void onGetMobileNumberSuccess(String YDToken, String mobileNumber);

    public abstract void onGetMobileNumberError(String YDToken, String msg);
}
