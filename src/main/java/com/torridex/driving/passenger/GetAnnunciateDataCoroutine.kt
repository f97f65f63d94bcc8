/*
 * Fetches the passenger notice for areaCode and the given type on the IO dispatcher, after
 * cancelling any still-active earlier request stored in annunicateAsync, then handles the result
 * back on the caller's context. Type "1" feeds setAnnunciateResultData and type "2" feeds
 * setNoticeResultData. Any other type is fetched but ignored.
 */
package com.torridex.driving.passenger

import android.widget.LinearLayout
import com.torridex.driving.passenger.R
import com.torridex.driving.passenger.net.SjsdApi
import com.torridex.driving.passenger.util.cancelByActive
import com.torridex.driving.passenger.util.setVisible
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

//获取公告
internal suspend fun MainActivity.getAnnunciateDataCoroutine(type: String) {
    try {
        annunicateAsync?.cancelByActive()
        val payload = withContext(Dispatchers.IO) {
            annunicateAsync = SjsdApi.fastSjsdWebService?.getPassengerNoticeAsync(areaCode, type)
            annunicateAsync?.await()
        }
        println("getAnnunciateData-------------------->$type------$payload")
        when (type) {
            "1" -> {
                payload?.let {
                    setAnnunciateResultData(it.data)
                }

                // A null payload, from a missing service or a null response, hides ll_annunciate,
                // while a thrown error falls back to setSpAnnunciateData instead.
                if (payload == null) {
                    findViewById<LinearLayout>(R.id.ll_annunciate)?.setVisible(false)
                }

            }
            "2" -> {
                payload?.let {
                    setNoticeResultData(it.data)
                }

                if (payload == null) {
                    setSpNoticeData()
                }
            }
        }

    } catch (e: CancellationException) {
        e.printStackTrace()
    } catch (e: Throwable) {
        e.printStackTrace()
        // Cancellation is caught above, so only real errors reach these fallbacks.
        when (type) {
            "1" -> {
                setSpAnnunciateData()
            }
            "2" -> {
                setSpNoticeData()
            }
        }
    }
}
