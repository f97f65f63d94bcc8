/*
 * Prints ten numbered lines, indices 0 through 9, then one closing line.
 */
package com.torridex.driving.passenger.test

class Coroutine {
}

fun main(args: Array<String>) {
    test()
    println("--------线程执行结束--------")
}

private fun test() {
    for (i in 0..9) {
        println("线程执行开始-----------$i")
    }
}
