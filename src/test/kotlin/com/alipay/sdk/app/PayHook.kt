package com.alipay.sdk.app

/** Lets tests set the PayTask stand-in's answer for the next payV2 call. */
object PayHook {
    fun nextResultStatus(status: String?) {
        PayTask.nextResultStatus = status
    }
}
