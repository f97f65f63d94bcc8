/*
 * Keeps one shared thread pool for running Runnables in the background. Tasks go in through async,
 * which catches their exceptions.
 */
package com.torridex.driving.passenger.webservice

import java.util.concurrent.Future
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class TaskExecutor private constructor() {
    companion object {
        @get:JvmName("instance") val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            TaskExecutor()
        }
        fun getInstance() = instance
    }

    /**
     * With an unbounded queue, extra tasks wait rather than add threads, so no more than two run
     * at once.
     */
    val POOL = ThreadPoolExecutor(
            2, 10,
            0L, TimeUnit.MILLISECONDS,
            LinkedBlockingQueue()
    )

    /**
     * A null task returns null and nothing is submitted. Exceptions are printed, so the returned
     * Future still completes normally.
     */
    fun async(task: Runnable?): Future<*>? {
        return task?.let {
            POOL.submit {
                try {
                    it.run()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
