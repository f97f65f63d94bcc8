/*
 * Runs a brief foreground start that is torn down straight away, then stops itself. Below Android
 * O it calls startForeground with an empty Notification. On O and above, startForeground does
 * nothing.
 */
package com.torridex.driving.passenger.webservice

import android.app.Notification
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder

class CustomService : Service() {
    val NOTIFICATION_ID = 1314

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Any failure from startForeground is only printed, so the stop calls below still run. The
     * service ends in the same call that started it.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        try {
            startForeground()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Passing true removes any notification posted by the foreground start.
        stopForeground(true)//去除通知栏显示
        stopSelf()//走完流程就将自己结束掉
        return super.onStartCommand(intent, flags, startId)
    }

    fun startForeground() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            startForeground(NOTIFICATION_ID, Notification())
        }
    }
}
