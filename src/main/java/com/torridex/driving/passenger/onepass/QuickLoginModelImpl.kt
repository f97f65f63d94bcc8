/*
 * Runs the quick-login and user-info requests in coroutines on the main dispatcher, awaiting each
 * on the IO dispatcher and answering the listener on the main thread. Each pending Deferred is
 * kept in a field so a repeat call or cancelRequest can reach it.
 */
package com.torridex.driving.passenger.onepass

import com.torridex.driving.passenger.bean.SjsdPayload
import com.torridex.driving.passenger.bean.UserBean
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


class QuickLoginModelImpl: QuickLoginModel  {

    private var quickLoginAsync: Deferred<SjsdPayload<String>>? = null
    private var userInfoAnsy: Deferred<SjsdPayload<UserBean>>? = null

    override fun quickLogin(onQuickLoginListener: QuickLoginPresenter.OnQuickLoginListener, yDToken: String?, accessToken: String?) {
        GlobalScope.launch(Dispatchers.Main) {
            try {
                // The previous login request, if any, is passed to cancelByActive before a new one
                // replaces the field.
                quickLoginAsync?.cancelByActive()
                val result = withContext(Dispatchers.IO) {
                    // Null tokens become empty strings, and the invite ids and area code are read
                    // from Store at call time. If fastSjsdService is null, the whole block yields
                    // null.
                    quickLoginAsync = SjsdApi.fastSjsdService?.fastLoginAsync(yDToken ?: "",accessToken ?: "",0,"fast",Store.getInstance().invitePassengerId,Store.getInstance().inviteMarketId,Store.getInstance().areaCode)
                    quickLoginAsync?.await()
                }
                // A null result, such as when the service is absent, still ends in the failed
                // callback, with an empty message.
                if (result != null){
                    onQuickLoginListener.quickLoginSuccess(result)
                }else{
                    onQuickLoginListener.quickLoginFailed("")
                }

            } catch (e: CancellationException) {
                // Cancellation is only logged, so no callback reaches the listener after a
                // cancelled request.
                e.printStackTrace()
            } catch (e: Throwable) {
                e.printStackTrace()
                // Other errors go to the failed callback, whose view shows the message.
                onQuickLoginListener.quickLoginFailed(getErrorMessage(e))
            }
        }
    }

    override  fun getUserInfo(onQuickLoginListener: QuickLoginPresenter.OnQuickLoginListener) {
        GlobalScope.launch(Dispatchers.Main) {
            try {
                userInfoAnsy?.cancelByActive()
                val result = withContext(Dispatchers.IO) {
                    userInfoAnsy = SjsdApi.fastSjsdService?.getUserInfoAsync()
                    userInfoAnsy?.await()
                }
                if (result != null){
                    onQuickLoginListener.getUserInfoSuccess(result)
                }else{
                    onQuickLoginListener.getUserInfoFailed("")
                }
            } catch (e: CancellationException) {
                e.printStackTrace()
            } catch (e: Throwable) {
                e.printStackTrace()
                onQuickLoginListener.getUserInfoFailed(getErrorMessage(e))
            }
        }
    }

    /**
     * Reaches only the requests this instance started, and the fields stay set afterwards.
     */
    override fun cancelRequest() {
        quickLoginAsync?.cancelByActive()
        userInfoAnsy?.cancelByActive()
    }
}
