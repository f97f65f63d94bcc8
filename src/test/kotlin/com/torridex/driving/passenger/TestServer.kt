package com.torridex.driving.passenger

import android.app.Activity
import android.os.Looper
import com.torridex.driving.passenger.net.SjsdApi
import com.torridex.driving.passenger.util.Store
import org.robolectric.Shadows.shadowOf
import stubs.server.PassengerServer

/** Starts the stand-in server once and points the app at it (before SjsdApi is first used). */
object TestServer {
    val host: String by lazy {
        PassengerServer.start(0).also { System.setProperty("sjsd.host", it) }
    }

    /** Logs a passenger in through the app's own calls: SMS code, mobile/login, user/info. */
    fun login(phone: String = "13800000001") {
        check(host == SjsdApi.host)
        val service = SjsdApi.getFastSjsdService()!!
        kotlinx.coroutines.runBlocking {
            service.getSmsCodeAsync(phone).await()
            val token = service.loginAsync(phone, PassengerServer.lastCode(phone)).await().data!!
            Store.instance.saveToken(token)
            Store.instance.setUser(service.getUserInfoAsync().await().data)
        }
    }

    /** Lets the main looper run what was posted, waiting for answers from the server threads. */
    fun idle(millis: Long = 1500) {
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        } while (System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idle()
    }
}

fun Activity.texts(): List<String> {
    val out = ArrayList<String>()
    fun walk(v: android.view.View) {
        if (v is android.widget.TextView && v.isShown) out.add(v.text.toString())
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(window.decorView)
    return out
}
