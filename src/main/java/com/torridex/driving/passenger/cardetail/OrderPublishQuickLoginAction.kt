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
        val presenter = activity.mQuickLoginPresenter
        presenter.quickLogin(yDToken, accessToken)
    }
}
