/*
 * Holds a single service telephone number as a non-null string.
 */
package com.torridex.driving.passenger.bean

data class SerivePhoneBean(val service_tel:String)
