/*
 * Loads the user's info on the IO dispatcher and passes any non-null payload to the activity's
 * getUserInfoResult. Any failure other than cancellation is printed and then shown as an error
 * toast.
 */
package com.torridex.driving.passenger

import com.torridex.driving.passenger.util.cancelByActive
import com.torridex.driving.passenger.util.getErrorMessage
import com.torridex.driving.passenger.util.toastError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

class GetUserInfoCoroutine(private val activity: MainActivity) {
    suspend fun run(scope: CoroutineScope) {
        try {
            // An earlier user-info request still held by the activity goes through cancelByActive
            // before UserInfoFetch stores the new one.
            activity.userInfoAnsy?.cancelByActive()
            val sjsdResponse = withContext(Dispatchers.IO) {
                UserInfoFetch(activity, scope).fetch()
            }
            println("getUserInfo--------------------->$sjsdResponse")
            sjsdResponse?.apply {
                activity.getUserInfoResult(sjsdResponse)
            }
        } catch (ce: CancellationException) {
            ce.printStackTrace()
        } catch (t: Throwable) {
            t.printStackTrace()
            // getErrorMessage gets a callback bound to this activity's quick-login presenter.
            toastError(t.getErrorMessage(quickLogin = UserInfoQuickLogin(activity)).toString())
        }
    }
}
