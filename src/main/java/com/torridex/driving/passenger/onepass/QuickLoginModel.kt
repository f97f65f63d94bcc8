/*
 * Model contract for one-pass login: a token login and a user-info fetch, both answered through
 * the presenter listener.
 */
package com.torridex.driving.passenger.onepass

import com.torridex.driving.passenger.base.BaseModel


interface QuickLoginModel : BaseModel {
    fun quickLogin(onQuickLoginListener: QuickLoginPresenter.OnQuickLoginListener, yDToken: String?, accessToken: String?)
    fun getUserInfo( onQuickLoginListener: QuickLoginPresenter.OnQuickLoginListener)
}
