package com.torridex.driving.passenger

/**
 * Forwards the phone and token from the login check to the activity.
 */
class TokenValidateLambda(private val listener: InitViewTitleClickListener) : (String?, String?) -> Unit {
    override fun invoke(phone: String?, token: String?) {
        listener.activity.tokenValidate(phone, token)
    }
}
