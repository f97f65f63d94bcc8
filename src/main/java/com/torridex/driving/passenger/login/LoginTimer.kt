package com.torridex.driving.passenger.login

import android.os.Handler

import java.util.TimerTask

class LoginTimer(sleep: Int, internal var handler: Handler, val waitBlock: (Int) -> Unit, val againBlock: (Int) -> Unit) : TimerTask() {

    private var sleep = 60

    init {
        this.sleep = sleep
    }

    /**
     * Runs on the handler's thread. Starting from 3, againBlock gets 3, 2, 1, then waitBlock gets
     * 0 and the task cancels.
     */
    override fun run() {
        handler.post {
            if (sleep <= 0) {
                waitBlock(sleep)
                cancel()
            } else {
                againBlock(sleep)
                sleep --
            }
        }
    }
}
