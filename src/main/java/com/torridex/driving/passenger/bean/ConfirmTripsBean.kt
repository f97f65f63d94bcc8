/*
 * Holds a single nullable integer status, which stays null when absent.
 */
package com.torridex.driving.passenger.bean

data class ConfirmTripsBean(
        val status : Int?
)
