/*
 * Forwards the possibly null tokens, as they are, to the activity's quick-login presenter.
 */
package com.torridex.driving.passenger

class UserInfoQuickLogin(private val activity: MainActivity) : (String?, String?) -> Unit {
    override fun invoke(yDToken: String?, accessToken: String?) {
        activity.mQuickLoginPresenter.quickLogin(yDToken, accessToken)
    }
}
