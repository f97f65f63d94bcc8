/*
 * Listener contract that the presenter implements: quickLogin and getUsereInfo start requests, and
 * the four success and failure methods receive the model's results.
 */
package com.torridex.driving.passenger.onepass

import com.torridex.driving.passenger.base.BasePresenterListener
import com.torridex.driving.passenger.bean.SjsdPayload
import com.torridex.driving.passenger.bean.UserBean


interface QuickLoginPresenter {

    interface OnQuickLoginListener : BasePresenterListener {
        fun quickLogin(yDToken: String?, accessToken: String?)
        fun getUsereInfo()
        fun quickLoginSuccess(result:SjsdPayload<String>)
        fun quickLoginFailed(errorMessage: String?)
        fun getUserInfoSuccess(result: SjsdPayload<UserBean>)
        fun getUserInfoFailed(errorMessage: String?)
    }

}
