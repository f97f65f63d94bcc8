package com.torridex.driving.passenger.login

import android.os.Handler

import java.util.TimerTask

class LoginTimer(sleep: Int, internal var handler: Handler, val finishBlock: (Int) -> Unit, val tickBlock: (Int) -> Unit) : TimerTask() {

    private var sleep = 60

    init {
        this.sleep = sleep
    }

    /**
     * Runs on the handler's thread. Starting from 3, tickBlock gets 3, 2, 1, then finishBlock gets
     * 0 and the task cancels.
     */
    override fun run() {
        handler.post {
            if (sleep <= 0) {
                finishBlock(sleep)
                cancel()
            } else {
                tickBlock(sleep)
                sleep --
            }
        }
    }
}
