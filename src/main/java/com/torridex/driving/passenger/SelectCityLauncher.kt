/*
 * Opens the city selection screen for a result, with request code 1001, from the listener's
 * activity.
 */
package com.torridex.driving.passenger

import com.torridex.driving.passenger.search.SelectCityActivity
import org.jetbrains.anko.startActivityForResult

class SelectCityLauncher(private val listener: CityTitleClickListener) : () -> Unit {
    override fun invoke() {
        listener.activity.startActivityForResult<SelectCityActivity>(requestCode = 1001)
    }
}
