package com.torridex.driving.passenger.cardetail

internal class OrderPublishQuickLoginAction(
    private val activity: ConfirmTripsActivity,
) : (
    String?,
    String?,
) -> Unit {
    override fun invoke(
        loginId: String?,
        key: String?,
    ) {
        val presenter = activity.mQuickLoginPresenter
        presenter.quickLogin(loginId, key)
    }
}
