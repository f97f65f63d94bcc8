/*
 * Shows the launch screen and decides where to go next. First-time users go straight to the guide
 * screen; others first fetch the ad config, and only status 1 turns on an ad image with a skip
 * countdown before MainActivity. Otherwise MainActivity opens at once. Coroutines started on the
 * shared job, the timer and the handler are all stopped in onDestroy.
 */
package com.torridex.driving.passenger

import android.Manifest
import android.os.Bundle
import android.os.Handler
import android.widget.ImageView
import android.widget.TextView

import coil.Coil
import coil.ImageLoader
import coil.request.LoadRequestBuilder

import com.torridex.driving.passenger.base.BaseActivity
import com.torridex.driving.passenger.bean.AdInfo
import com.torridex.driving.passenger.bean.CityAreaBean
import com.torridex.driving.passenger.bean.SjsdPayload
import com.torridex.driving.passenger.login.LoginTimer
import com.torridex.driving.passenger.net.SjsdApi
import com.torridex.driving.passenger.util.Store
import com.torridex.driving.passenger.util.cancelByActive
import com.torridex.driving.passenger.util.clickWithTrigger
import com.torridex.driving.passenger.util.setVisible

import java.util.Timer
import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.jetbrains.anko.startActivity

/**
 * 启动页
 */
class SplashActivity : BaseActivity() {
    /**
     * Parent of the main-thread coroutines in executeSplash and showAdCountDown, so job.cancel in
     * onDestroy stops them; getAdInfo's GlobalScope coroutine is not a child of it.
     */
    private val job by lazy { Job() }
    private var isAdOpen = false//是否展示广告

    private val splashDuration: Long = 1000
    /**
     * Seconds handed to LoginTimer; replaced by adInfo.time only when the ad is on.
     */
    internal var count_down = 5 // 倒计时
    internal val handle = Handler()
    internal val timer = Timer()
    private var adImage: String? = null //广告图片地址
    private var cityListAsync: Deferred<SjsdPayload<List<CityAreaBean>>>? = null
    internal var adInfoAsync: Deferred<SjsdPayload<AdInfo?>>? = null
    private val BACK_LOCATION_PERMISSION = Manifest.permission.ACCESS_BACKGROUND_LOCATION
    override fun cancelRequest() {
        cityListAsync?.cancelByActive()
        adInfoAsync?.cancelByActive()
    }

    override fun setLayoutId(): Int = R.layout.activity_splash

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // A first-time user skips the ad request entirely; executeSplash reads the same flag again
        // and opens GuideActivity.
        if (Store.instance.isFirstGuide) {
            println("---------------executeSplash-------------------")
            executeSplash()
        } else {
            println("---------------getAdInfo-------------------")
            getAdInfo()
        }
    }

    /**
     * 跳过按钮
     */
    override fun bindListener() {
        super.bindListener()
        // The skip label jumps straight to MainActivity; finishing leads to onDestroy, which
        // cancels the running timer.
        findViewById<TextView>(R.id.tv_count_down)?.clickWithTrigger {
            startActivity<MainActivity>()
            finish()
        }
    }


    /**
     * 修改启动页
     */
    internal fun executeSplash() {
        CoroutineScope(Dispatchers.Main + job).launch {
            if (Store.instance.isFirstGuide) {//第一次使用启动引导页
                startActivity<GuideActivity>()
                finish()
            } else {
                if (isAdOpen) {
                    showAdCountDown()
                } else {
                    startActivity<MainActivity>()
                    finish()
                }

            }
        }
    }


    private fun getAdInfo() {
        // Cancelling adInfoAsync ends up in the CancellationException branch, which only logs, so
        // no screen is opened.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                // Drops any still-active earlier request before a new one replaces it.
                adInfoAsync?.cancelByActive()
                val payload = withContext(Dispatchers.IO) {
                    adInfoAsync = SjsdApi.fastSjsdWebService?.getAdConfigInfoAsync()
                    adInfoAsync?.await()
                }
                println("getAdInfo------------------>$payload")
                // setAdConfigInfo must run before executeSplash, because executeSplash reads
                // isAdOpen to pick the ad or MainActivity.
                setAdConfigInfo(payload?.data)
                executeSplash()
            } catch (ce: CancellationException) {
                ce.printStackTrace()
            } catch (e: Throwable) {
                e.printStackTrace()
                // Any other failure still navigates, with isAdOpen left false, so MainActivity
                // opens without an ad.
                executeSplash()
            }
        }
    }

    internal fun setAdConfigInfo(adInfo: AdInfo?) {
        // Only status 1 turns the ad on (AdInfo: 0 关闭，1 开启); otherwise count_down stays 5 but is
        // unused, since no countdown runs.
        if (adInfo != null && adInfo.status == 1) {
            isAdOpen = true
            count_down = adInfo.time
            adImage = adInfo.picUrl
        }
    }

    private fun showAdCountDown() {
        findViewById<ImageView>(R.id.iv_splash)?.let { view ->
            val loader: ImageLoader = Coil.imageLoader(view.context)
            // When adImage is null or fails to load, the error drawable shows; since placeholder
            // and error both use splash, the screen keeps the splash image.
            val builder = LoadRequestBuilder(view.context).data(adImage).target(view)
            builder.crossfade(true)
            builder.placeholder(R.drawable.splash)
            builder.error(R.drawable.splash)
            loader.execute(builder.build())
        }

        CoroutineScope(Dispatchers.Main + job).launch {
            delay(200)
            // Fires immediately and then every 1000 ms; LoginTimer gets count_down, the handler, a
            // callback that opens MainActivity, and one that shows "跳过 i" on the skip label.
            timer.scheduleAtFixedRate(LoginTimer(count_down, handle, {
                startActivity<MainActivity>()
                finish()
            }, { i ->
                findViewById<TextView>(R.id.tv_count_down)?.setVisible(true)
                findViewById<TextView>(R.id.tv_count_down)?.text = "跳过 $i"
            }), 0, 1000)
        }

    }

    override fun onDestroy() {
        // Cancels coroutines, the timer and queued handler messages before super, so no pending
        // countdown tick or navigation runs on a destroyed activity.
        job.cancel()
        timer.cancel()
        handle.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

}
