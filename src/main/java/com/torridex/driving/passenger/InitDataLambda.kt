/*
 * A no-argument callback whose invoke does nothing.
 */
package com.torridex.driving.passenger

object InitDataLambda : () -> Unit {
    override fun invoke() {}
}
