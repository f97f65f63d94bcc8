/*
 * Screen-side contract receiving quick-login and user-info outcomes; failure messages may be null
 * or empty.
 */
package com.torridex.driving.passenger.onepass

import com.torridex.driving.passenger.bean.SjsdPayload
import com.torridex.driving.passenger.bean.UserBean

interface QuickLoginView {

    fun quickLoginSuccess(result:SjsdPayload<String>)
    fun quickLoginFailed(errorMessage: String?)
    fun getUserInfoSuccess(result: SjsdPayload<UserBean>)
    fun getUserInfoFailed(errorMessage: String?)

}
