package com.torridex.driving.passenger.user

/**
 * Fits any two-string callback; forwards to the activity's presenter.
 */
class WxPayInfoQuickLogin(private val activity: MyOrderTripsDetailActivity) : (String, String) -> Unit {
	override fun invoke(username: String, password: String) {
		activity.mQuickLoginPresenter.quickLogin(username, password)
	}
}
