package com.torridex.driving.passenger.cardetail

/**
 * Passes the credentials unchanged to the quick-login presenter, without validation.
 */
fun WaitDriverActivity.orderStatusQuickLogin(phone: String, password: String) {
    mQuickLoginPresenter.quickLogin(phone, password)
}
