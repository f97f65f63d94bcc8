/*
 * Relays login work between the screen and the model: view calls go to LoginModelImpl with this
 * presenter as the listener, and the model's success or failure callbacks are forwarded unchanged
 * to LoginView.
 */
package com.torridex.driving.passenger.login.presenter

import com.torridex.driving.passenger.bean.SjsdPayload
import com.torridex.driving.passenger.login.model.LoginModelImpl
import com.torridex.driving.passenger.login.view.LoginView

class LoginPresenterImpl(private val loginView: LoginView) : LoginPresenter.OnLoginListener {

    /**
     * Built on first use, so a presenter whose methods are never called never creates a model.
     */
    private val loginModel: LoginModelImpl by lazy { LoginModelImpl() }

    override fun getCode(mobile: String?) {
        // A null mobile becomes an empty string, so the model always receives a non-null number.
        loginModel.getPhoneCode(this, mobile ?: "")
    }

    override fun getCodeSuccess(result: SjsdPayload<String>?) {
        loginView.getCodeSuccess(result)
    }

    override fun getCodeFailed(errorMessage: String?) {
        loginView.getCodeFailed(errorMessage)
    }

    override fun login(mobile: String?, smsCode: String?) {
        // Both arguments are turned from null into empty strings in the same way before the model
        // sees them.
        loginModel.login(this, mobile ?: "", smsCode ?: "")
    }

    override fun loginSuccess(result: SjsdPayload<String>) {
        loginView.loginSuccess(result)
    }

    override fun loginFailed(errorMessage: String?) {
        loginView.loginFailed(errorMessage)
    }

    /**
     * Hands cancellation to the model, which owns the in-flight requests.
     */
    override fun cancelRequest() {
        loginModel.cancelRequest()
    }

}
