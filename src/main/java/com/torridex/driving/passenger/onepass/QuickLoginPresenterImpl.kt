/*
 * Presenter that forwards view requests to a model and relays each model result unchanged to the
 * QuickLoginView. It passes itself as the listener, so model callbacks come back here before
 * reaching the view.
 */
package com.torridex.driving.passenger.onepass

import com.torridex.driving.passenger.bean.SjsdPayload
import com.torridex.driving.passenger.bean.UserBean


class QuickLoginPresenterImpl(private val quickLoginView: QuickLoginView) : QuickLoginPresenter.OnQuickLoginListener {

    /**
     * Two separate lazily created model instances: login uses only this one, and user info only
     * the other.
     */
    private val quickLoginModel: QuickLoginModelImpl by lazy { QuickLoginModelImpl() }
    private val userInfoModel: QuickLoginModelImpl by lazy { QuickLoginModelImpl() }


    override fun quickLogin(yDToken: String?, accessToken: String?) {
        quickLoginModel.quickLogin( this, yDToken, accessToken)
    }


    override fun quickLoginSuccess(result: SjsdPayload<String>) {
        quickLoginView.quickLoginSuccess(result)
    }

    override fun quickLoginFailed(errorMessage: String?) {
        quickLoginView.quickLoginFailed(errorMessage)
    }

    override fun getUsereInfo() {
        userInfoModel.getUserInfo(this)
    }

    override fun getUserInfoSuccess(result: SjsdPayload<UserBean>) {
        quickLoginView.getUserInfoSuccess(result)
    }

    override fun getUserInfoFailed(errorMessage: String?) {
        quickLoginView.getUserInfoFailed(errorMessage)
    }

    /**
     * Reading both lazy properties creates any model not yet used before cancelling.
     */
    override fun cancelRequest() {
        quickLoginModel.cancelRequest()
        userInfoModel.cancelRequest()
    }


}
