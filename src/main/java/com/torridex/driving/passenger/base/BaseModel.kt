/*
 * Contract for models whose pending requests can be cancelled.
 */
package com.torridex.driving.passenger.base

interface BaseModel {
    fun cancelRequest()
}
