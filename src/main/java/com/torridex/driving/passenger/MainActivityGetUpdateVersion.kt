/*
 * Requests version info with arguments 0 and 0, keeping the pending call in updateVersionAsync so
 * a repeat call first runs cancelByActive on it. The data is then handed to setUpdateVersion with
 * its file.
 */
package com.torridex.driving.passenger

import com.torridex.driving.passenger.net.SjsdApi
import com.torridex.driving.passenger.util.cancelByActive
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MainActivity.getUpdateVersion() {
    try {
        updateVersionAsync?.cancelByActive()

        val res = withContext(Dispatchers.IO) {
            updateVersionAsync =
                SjsdApi.fastSjsdWebService?.updateAppVersionAsync(0, 0)
            updateVersionAsync?.await()
        }
        println("getUpdateVersion----------------->$res")
        // A null response or data skips the update, and errors are only printed.
        res?.data?.let {
            setUpdateVersion(it, it.file)
        }
    } catch (e: CancellationException) {
        e.printStackTrace()
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}
