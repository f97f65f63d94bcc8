package com.torridex.driving.passenger

/**
 * Forwards the token and access token from the login check to the activity.
 */
class TokenValidateLambda(private val listener: CityTitleClickListener) : (String?, String?) -> Unit {
    override fun invoke(yDToken: String?, accessToken: String?) {
        listener.activity.tokenValidate(yDToken, accessToken)
    }
}
