/*
 * Declares the login contract that a presenter implements: requests for an SMS code and for login,
 * each paired with a success and a failure callback, plus the request cancellation it inherits
 * from BasePresenterListener.
 */
package com.torridex.driving.passenger.login.presenter

import com.torridex.driving.passenger.base.BasePresenterListener
import com.torridex.driving.passenger.bean.SjsdPayload

interface LoginPresenter {
    interface OnLoginListener: BasePresenterListener {

        fun getCode(mobile: String?)
        fun getCodeSuccess(result: SjsdPayload<String>?)
        fun getCodeFailed(errorMessage: String?)

        fun login(mobile: String?, smsCode: String?)
        fun loginSuccess(result: SjsdPayload<String>)
        fun loginFailed(errorMessage: String?)
    }
}
