package com.torridex.driving.passenger

/**
 * 从新登录
 */
private class SetUserBirthdayQuickLogin(private val activity: MainActivity) : (String?, String?) -> Unit {
    override fun invoke(phone: String?, password: String?) {
        // Phone and password may be null and are passed on unchecked.
        activity.mQuickLoginPresenter.quickLogin(phone, password)
    }
}
