package com.torridex.driving.passenger

/**
 * 从新登录
 */
private class SetUserBirthdayQuickLogin(private val activity: MainActivity) : (String?, String?) -> Unit {
    override fun invoke(yDToken: String?, accessToken: String?) {
        // Token and access token may be null and are passed on unchecked.
        activity.mQuickLoginPresenter.quickLogin(yDToken, accessToken)
    }
}
