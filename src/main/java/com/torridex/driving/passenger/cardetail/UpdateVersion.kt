/*
 * Asks the web service for update information and passes the returned data and its file to
 * setUpdateVersion. Any earlier deferred in updateVersionAsync is cancelled before the new one is
 * stored and awaited on IO.
 */
package com.torridex.driving.passenger.cardetail

import com.torridex.driving.passenger.net.SjsdApi
import com.torridex.driving.passenger.util.cancelByActive
import com.torridex.driving.passenger.util.getErrorMessage
import com.torridex.driving.passenger.util.toastError
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

//检查版本更新
suspend fun ConfirmTripsActivity.fetchUpdateVersion() {
    try {
        updateVersionAsync?.let { cancelByActive(it) }
        val result = withContext(Dispatchers.IO) {
            updateVersionAsync = SjsdApi.fastSjsdWebService?.updateAppVersionAsync(0, 0)
            updateVersionAsync?.await()
        }
        // A null result or null data does nothing and shows no message.
        if (result != null && result.data != null) {
            setUpdateVersion(result.data!!, result.data!!.file)
        }
    } catch (cancellationException: CancellationException) {
        cancellationException.printStackTrace()
    } catch (throwable: Throwable) {
        throwable.printStackTrace()
        // Other errors become a toast, and getErrorMessage also receives a callback that runs
        // quick login with the two tokens.
        toastError(
            getErrorMessage(throwable) { yDToken, accessToken ->
                mQuickLoginPresenter.quickLogin(yDToken, accessToken)
            }.toString(),
        )
    }
}
