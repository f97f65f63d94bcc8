/*
 * Callbacks the login screen implements to show the outcome of code and login requests.
 */
package com.torridex.driving.passenger.login.view

import com.torridex.driving.passenger.bean.SjsdPayload

interface LoginView {

    fun getCodeSuccess(result: SjsdPayload<String>?)
    fun getCodeFailed(errorMessage: String?)

    fun loginSuccess(result: SjsdPayload<String>)
    fun loginFailed(errorMessage: String?)

}
