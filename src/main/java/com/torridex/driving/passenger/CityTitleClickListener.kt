/*
 * Handles a tap on the city title by calling checkToLogin with the activity, its prefetch flag, a
 * token-validation callback and a city-selection launcher.
 */
package com.torridex.driving.passenger

import com.torridex.driving.passenger.util.checkToLogin
import com.torridex.driving.passenger.widget.CommTitleView

class CityTitleClickListener(val activity: MainActivity) : CommTitleView.TitleClickListener {
    override fun onTitleClick() {
        checkToLogin(
                activity,
                activity.prefetchMobileSuccess,
                TokenValidateLambda(this),
                SelectCityLauncher(this)
        )
    }
}
