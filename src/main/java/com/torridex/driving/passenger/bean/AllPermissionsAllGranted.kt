/*
 * Carries one Boolean telling whether all permissions were granted.
 */
package com.torridex.driving.passenger.bean

data class AllPermissionsAllGranted(val allGranted: Boolean)
