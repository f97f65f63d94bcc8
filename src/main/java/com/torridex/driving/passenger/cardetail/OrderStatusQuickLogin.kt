/*
 * Passes both tokens unchanged to mQuickLoginPresenter's quickLogin.
 */
package com.torridex.driving.passenger.cardetail

fun WaitDriverActivity.orderStatusQuickLogin(yDToken: String, accessToken: String) {
    mQuickLoginPresenter.quickLogin(yDToken, accessToken)
}
