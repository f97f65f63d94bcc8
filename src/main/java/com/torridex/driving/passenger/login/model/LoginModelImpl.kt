/*
 * Runs each request in a coroutine on the main dispatcher, creates and awaits it on the IO
 * dispatcher, then reports to the listener back on the main thread. The latest Deferred of each
 * kind is kept in a field, so a new call first passes the previous one to cancelByActive, and
 * cancelRequest can reach both.
 */
package com.torridex.driving.passenger.login.model

import com.torridex.driving.passenger.bean.SjsdPayload
import com.torridex.driving.passenger.login.presenter.LoginPresenter
import com.torridex.driving.passenger.net.SjsdApi
import com.torridex.driving.passenger.util.Store
import com.torridex.driving.passenger.util.cancelByActive
import com.torridex.driving.passenger.util.getErrorMessage

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginModelImpl : LoginModel {

    var loginAsync: Deferred<SjsdPayload<String>>? = null

    var codeAsync: Deferred<SjsdPayload<String>>? = null

    override fun login(
        onLoginListener: LoginPresenter.OnLoginListener,
        mobile: String,
        smsCode: String
    ) {

        GlobalScope.launch(Dispatchers.Main) {

            try {

                loginAsync?.cancelByActive()

                val loginResult = withContext(Dispatchers.IO) {
                    loginAsync = SjsdApi.fastSjsdService?.loginAsync(mobile, smsCode, 0, Store.instance.invitePassengerId, Store.instance.inviteMarketId, Store.instance.areaCode)
                    loginAsync?.await()
                }

                // A null result covers both a null fastSjsdService and a null awaited payload, and
                // either way the failure callback gets an empty message.
                if (loginResult != null) {
                    onLoginListener.loginSuccess(loginResult)
                }else{
                    onLoginListener.loginFailed("")
                }
            } catch (e: CancellationException) {
                e.printStackTrace()
            } catch (e: Throwable) {
                e.printStackTrace()
                onLoginListener.loginFailed(e.getErrorMessage())
            }
        }

    }

    override fun getPhoneCode(
        onLoginListener: LoginPresenter.OnLoginListener,
        mobile: String
    ) {

        GlobalScope.launch(Dispatchers.Main) {
            try {
                codeAsync?.cancelByActive()
                val loginResult = withContext(Dispatchers.IO) {
                    codeAsync = SjsdApi.fastSjsdService?.getSmsCodeAsync(mobile)
                    codeAsync?.await()
                }

                // The null handling matches login: a missing service or payload reports
                // getCodeFailed with an empty message.
                if (loginResult != null) {
                    onLoginListener.getCodeSuccess(loginResult)
                }else{
                    onLoginListener.getCodeFailed("")
                }
            } catch (e: CancellationException) {
                e.printStackTrace()
            } catch (e: Throwable) {
                e.printStackTrace()
                onLoginListener.getCodeFailed(e.getErrorMessage())
            }
        }
    }

    /**
     * Either pending call ends silently after this, because its CancellationException branch calls
     * no listener.
     */
    override fun cancelRequest() {
        codeAsync?.cancelByActive()
        loginAsync?.cancelByActive()
    }
}
