/*
 * Wraps a single non-null Boolean, isLogin, as an immutable value.
 */
package com.torridex.driving.passenger.bean

data class LoginStatus(
    val isLogin: Boolean
)
