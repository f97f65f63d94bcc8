/*
 * Declares a single cancelRequest hook for stopping outstanding presenter requests.
 */
package com.torridex.driving.passenger.base

interface BasePresenterListener {
    fun cancelRequest()
}
