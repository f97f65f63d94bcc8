/*
 * Passes both tokens unchanged to the quick-login presenter of the coroutine's activity.
 */
package com.torridex.driving.passenger

class OrderPublishQuickLogin(private val coroutine: OrderPublishCoroutine) : (String, String) -> Unit {
    override fun invoke(yDToken: String, accessToken: String) {
        coroutine.activity.mQuickLoginPresenter.quickLogin(yDToken, accessToken)
    }
}
