/*
 * Declares the login calls a presenter makes; results come back through the OnLoginListener passed
 * in, not as return values.
 */
package com.torridex.driving.passenger.login.model

import com.torridex.driving.passenger.base.BaseModel
import com.torridex.driving.passenger.login.presenter.LoginPresenter

interface LoginModel : BaseModel {

    fun login(
        onLoginListener: LoginPresenter.OnLoginListener,
        mobile: String,
        smsCode: String
    )

    fun getPhoneCode(
        onLoginListener: LoginPresenter.OnLoginListener,
        mobile: String
    )
}
