/*
 * Adapts the activity's quick-login presenter to a two-string callback, passing both tokens
 * through unchanged, and either may be null.
 */
package com.torridex.driving.passenger.cardetail

internal class OrderPublishQuickLoginAction(
    private val activity: ConfirmTripsActivity,
) : (
    String?,
    String?,
) -> Unit {
    override fun invoke(
        yDToken: String?,
        accessToken: String?,
    ) {
        activity.mQuickLoginPresenter.quickLogin(yDToken, accessToken)
    }
}
