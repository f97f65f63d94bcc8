/*
 * Runs as the process's Application so a hot-fix patch SDK can start before the real application
 * loads. The nested annotated class names that real application class. Startup has two stages:
 * attachBaseContext installs MultiDex, then configures and initializes the SophixManager
 * singleton, and onCreate asks it to query and load a new patch. The patch-load listener only
 * prints status messages and takes no other action.
 */
package com.torridex.driving.passenger

import android.content.Context
import android.content.pm.ApplicationInfo
import androidx.multidex.MultiDex
import com.taobao.sophix.SophixApplication
import com.taobao.sophix.SophixEntry
import com.taobao.sophix.SophixManager
import com.taobao.sophix.listener.PatchLoadStatusListener

/**
 * Application作为阿里云热修复容器
 * RealApplicationStub指向本应用真正的Application
 *
 */
class SophixStubApplication : SophixApplication() {

    /**
     * The annotation tells the SDK which application class, SjsdApplication, to hand control to;
     * the class body itself is empty.
     */
    @SophixEntry(SjsdApplication::class)
    class RealApplicationStub

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // MultiDex is installed before SDK setup so that classes in secondary dex files can be
        // loaded when initialization runs.
        MultiDex.install(this)

        initAliyunHotFix()
    }

    private fun initAliyunHotFix() {
        // This is the fallback if the package lookup throws; otherwise a versionCode such as 42
        // becomes "42", which is the version string passed to the SDK.
        var appVersion = "1.0"
        try {
            appVersion = packageManager.getPackageInfo(packageName, 0).versionCode.toString()
        } catch (e: Exception) {

        }
        println("appVersion-------------------->$appVersion")

        val appSecret = "YOUR_APP_SECRET"
        val rsaSecret = "YOUR_RSA_SECRET"
        SophixManager.getInstance()
                .setContext(this)
                .setAppVersion(appVersion)
                .setAesKey(null)
                .setSecretMetaData("YOUR_APP_ID", appSecret, rsaSecret)
                .setEnableDebug((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
                .setPatchLoadStatusStub(object : PatchLoadStatusListener {
                    // The SDK calls this with a status code, and each branch only prints a
                    // message; for example, code 12 reports that a new patch needs a restart.
                    override fun onLoad(mode: Int, code: Int, info: String?, handlerType: Int) {
                        println("code--------------------------------->$code")
                        // 补丁加载回调通知
                        if (code == 1) {

                            println("-----------热修复补丁加载成功-----------")

                            // 表明补丁加载成功
                        } else if (code == 12) {
                            println("-----------热修复新补丁生效需要重启. 开发者可提示用户或者强制重启-----------")

                            // 表明新补丁生效需要重启
                        } else if (code == 6) {

                            println("-----------热修复没有补丁-----------")

                            // 没有补丁
                        } else if (code == 9) {

                            println("-----------热修复补丁下载完成-----------")

                            // 补丁下载完成
                        } else if (code == 7) {

                            println("-----------热修复补丁不是最新的-----------")

                            // 补丁不是最新的
                        } else if (code == 10) {

                            println("-----------热修复补丁下载失败-----------")

                            // 补丁下载失败
                        } else if (code == 11) {

                            println("-----------热修复补丁解压失败-----------")

                            // 补丁解压失败
                        } else if (code == 12) {

                            println("-----------热修复补丁需要重启APP-----------")

                            // 补丁需要重启才能生效
                        } else if (code == 20) {

                            println("-----------热修复补丁无效-----------")

                            // 补丁无效
                        } else if (code == 22) {

                            println("-----------热修复系统异常-----------")

                            // 系统异常
                        } else {

                            println("-----------其它错误信息, 查看PatchStatus类说明-----------")

                            // 其它错误信息, 查看PatchStatus类说明
                        }
                    }
                })
                .initialize()
    }

    override fun onCreate() {
        super.onCreate()
        // 查询并加载新补丁
        SophixManager.getInstance().queryAndLoadNewPatch()
    }
}
