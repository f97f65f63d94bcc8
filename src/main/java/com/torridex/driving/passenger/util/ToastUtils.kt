package com.torridex.driving.passenger.util

import android.widget.Toast

/**
 * A short plain toast on the application context.
 */
object ToastUtils {

    fun showShort(message: String) {
        Toast.makeText(getAppContext(), message, Toast.LENGTH_SHORT).show()
    }
}
