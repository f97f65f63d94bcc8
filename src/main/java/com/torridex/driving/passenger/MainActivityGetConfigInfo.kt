/*
 * Fetches configuration for cityDistrict, saves the returned timeout price and timeout to the
 * Store singleton, then shows the sign image. The pending call is kept in configInfoAsync, so a
 * repeat call first runs cancelByActive on it. Request and await run on Dispatchers.IO, and every
 * failure is only printed.
 */
package com.torridex.driving.passenger

import android.widget.ImageView
import com.torridex.driving.passenger.net.SjsdApi
import com.torridex.driving.passenger.util.Store
import com.torridex.driving.passenger.util.cancelByActive
import com.torridex.driving.passenger.util.setVisible
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MainActivity.getConfigInfo() {
    try {
        configInfoAsync?.cancelByActive()

        val res = withContext(Dispatchers.IO) {
            configInfoAsync = SjsdApi.fastSjsdWebService?.getConfigInfoAsync(
                cityDistrict
            )
            configInfoAsync?.await()
        }

        println("获取配置信息---------------->${res}")
        val timeoutPrice = res?.data?.timeoutPrice
        println("timeoutPrice---------------->$timeoutPrice")
        timeoutPrice?.let {
            Store.getInstance().saveTimeoutPrice(it)
        }

        val timeout = res?.data?.timeout
        println("timeout---------------->$timeout")
        timeout?.let {
            Store.getInstance().saveTimeout(it.toInt())
        }

        // Reached only if nothing above throws, even when the response or its fields are null.
        findViewById<ImageView>(R.id.iv_sign)?.setVisible(true)
    } catch (e: CancellationException) {
        e.printStackTrace()
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}
