/*
 * Application that sets up global state: onCreate stores itself in instance, initializes ToastUtil
 * and creates the QuickLogin client.
 */
package com.torridex.driving.passenger

import android.app.Application
import cn.sgkj.comm.util.ToastUtil
import com.netease.nis.quicklogin.QuickLogin

/**
 * The real application, started by SophixStubApplication's hot-fix container.
 */
class SjsdApplication : Application() {

    companion object {
        /**
         * lateinit, so reading it before onCreate runs throws. Preference reads it on every
         * access.
         */
        lateinit var instance: SjsdApplication
    }

    // 一键登录
    var quickLogin: QuickLogin? = null

    override fun onCreate() {
        super.onCreate()
        instance = this
        ToastUtil.init(this)
        quickLogin = QuickLogin.getInstance(this, "YOUR_BUSINESS_ID")
    }
}
