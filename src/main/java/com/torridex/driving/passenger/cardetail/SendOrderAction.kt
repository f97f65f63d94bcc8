/*
 * A no-argument function object whose invoke does nothing when called.
 */
package com.torridex.driving.passenger.cardetail

class SendOrderAction : () -> Unit {
    override fun invoke() {

    }
}
