/*
 * Callable as a (String, String) -> Unit; forwards both tokens to the activity's quick-login
 * presenter.
 */
package com.torridex.driving.passenger.user

class WxPayInfoQuickLogin(private val activity: MyOrderTripsDetailActivity) : (String, String) -> Unit {
	override fun invoke(yDToken: String, accessToken: String) {
		activity.mQuickLoginPresenter.quickLogin(yDToken, accessToken)
	}
}
