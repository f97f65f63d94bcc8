/*
 * Prints the current thread's name, switches to the IO dispatcher, and prints the thread name
 * again, showing where each step runs.
 */
package com.torridex.driving.passenger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GlobalScopeThreadLogger {
    suspend operator fun invoke() {
        val tag="GlobalScope开启线程-------------->"
        println("${tag}${Thread.currentThread().name}")
        withContext(Dispatchers.IO){
            val tag="GlobalScope切换线程--------111------>"
            println("${tag}${Thread.currentThread().name}")
        }
    }
}
