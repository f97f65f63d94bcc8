package com.torridex.driving.passenger

import android.app.Activity
import android.os.Looper
import com.torridex.driving.passenger.manager.AppManager
import com.torridex.driving.passenger.net.SjsdApi
import com.torridex.driving.passenger.util.Store
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.time.Duration
import stubs.server.PassengerServer

/** Starts the stand-in server once and points the app at it (before SjsdApi is first used). */
object TestServer {
    val host: String by lazy {
        PassengerServer.start(0).also { System.setProperty("sjsd.host", it) }
    }

    /** Logs a passenger in through the app's own calls: SMS code, mobile/login, user/info. */
    fun login(phone: String = "13800000001") {
        check(host == SjsdApi.host)
        closeScreens()
        val service = SjsdApi.getFastSjsdService()!!
        kotlinx.coroutines.runBlocking {
            service.getSmsCodeAsync(phone).await()
            val token = service.loginAsync(phone, PassengerServer.lastCode(phone)).await().data!!
            Store.instance.saveToken(token)
            Store.instance.setUser(service.getUserInfoAsync().await().data)
        }
    }

    /** Destroys the screens earlier tests left open, so none of them keeps calling the server in this one. */
    private fun closeScreens() {
        val field = AppManager::class.java.getDeclaredField("activities").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        (field.get(AppManager.getInstance()) as MutableList<Activity>).toList().forEach {
            if (!it.isDestroyed) runCatching { ReflectionHelpers.callInstanceMethod<Unit>(it, "performDestroy") }
        }
    }

    /**
     * Lets the main looper run what was posted, waiting for answers from the server threads. The clock moves in
     * small steps, so a self-repeating animation (the home screen's red packet) cannot keep it busy for ever.
     */
    fun idle(millis: Long = 1500) {
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        } while (System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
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
