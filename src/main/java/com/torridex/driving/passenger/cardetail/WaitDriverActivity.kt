/*
 * Shows the passenger a map of the pickup point while an order waits for a driver, and reacts to
 * driver-side pushes that arrive as ResponseEvent on the event bus. Intent extras supply the order
 * id, start point and push JSON; initData then draws the map, may schedule a delayed order push,
 * and fetches a wait duration. Network work runs as coroutines on the main dispatcher, and each
 * Deferred handle is kept in a field so that cancelRequest can stop it. Results come back through
 * setOrderInfoResult, setOrderStatusResult, cancelOrderResult and invokeToNext, which either open
 * the next trip screen and finish, or tear down through cancelStep. Two Handlers and one Timer
 * carry the delayed push and the per-second countdown, and onDestroy clears all three.
 */
package com.torridex.driving.passenger.cardetail

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import com.afollestad.materialdialogs.MaterialDialog
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.torridex.driving.passenger.MainActivity
import com.torridex.driving.passenger.R
import com.torridex.driving.passenger.base.BaseActivity
import com.torridex.driving.passenger.bean.ConfirmTripsBean
import com.torridex.driving.passenger.bean.OrderCancelOrGrabMessageBean
import com.torridex.driving.passenger.bean.OrderInfoBean
import com.torridex.driving.passenger.bean.OrderResponseMessage
import com.torridex.driving.passenger.bean.OrderResponseMessageBean
import com.torridex.driving.passenger.bean.PayloadResult
import com.torridex.driving.passenger.bean.RequestEvent
import com.torridex.driving.passenger.bean.ResponseCancelOrder
import com.torridex.driving.passenger.bean.ResponseEvent
import com.torridex.driving.passenger.bean.SjsdPayload
import com.torridex.driving.passenger.login.LoginTimer
import com.torridex.driving.passenger.manager.AppManager
import com.torridex.driving.passenger.user.MyOrderTripsDetailActivity
import com.torridex.driving.passenger.util.CommDialogUtils
import com.torridex.driving.passenger.util.PlayLocalAudioUtil
import com.torridex.driving.passenger.util.cancelByActive
import com.torridex.driving.passenger.util.clickWithTrigger
import com.torridex.driving.passenger.util.isOk
import com.torridex.driving.passenger.util.jsonToObject
import com.torridex.driving.passenger.util.objectToJson
import com.torridex.driving.passenger.util.stopService
import com.torridex.driving.passenger.util.toastError
import com.torridex.driving.passenger.webservice.BusProvider
import kotlinx.android.synthetic.main.activity_wait_driver.*
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity
import org.json.JSONObject
import java.util.Timer
import java.util.concurrent.CancellationException

class WaitDriverActivity : BaseActivity() {

    /**
     * Passed to LoginTimer in startWaitDriver; onDestroy and the type 10/12 push clear its queue,
     * so no queued countdown update runs after them.
     */
    private val countDownHandler = Handler()

    private var aMap: AMap? = null

    /**
     * Deferred handles for the in-flight requests; cancelRequest cancels each of these that is
     * set.
     */
    var orderInfoAnsy: Deferred<SjsdPayload<OrderInfoBean>>? = null

    internal var orderStatusAnsy: Deferred<SjsdPayload<OrderInfoBean>>? = null

    internal var orderCancelPushAnsy: Deferred<out PayloadResult>? = null
    private var orderGrabPushAsync: Deferred<out PayloadResult>? = null
    internal var orderClosePushAsync: Deferred<out PayloadResult>? = null

    /**
     * Set from the isFormMain extra; initData schedules the delayed order push only when this is
     * true.
     */
    private var isFormMain: Boolean = false

    /**
     * True between onPause and the next onResume; it makes onResume re-query the order status, and
     * it stops invokeToNext from leaving the screen while in the background.
     */
    private var isPause: Boolean = false

    var mStartLatlng: LatLng? = null

    var orderId: String? = null

    /**
     * Read from the pushJsonStr extra; orderPush logs it before running orderPushTask.
     */
    var pushJsonStr: String? = null
    var pushCancelJsonStr: String? = null
    var pushCloseJsonStr: String? = null

    private var pushGrabJsonStr: String? = null

    internal var orderDialog: MaterialDialog? = null

    private var waitDriverDialog: Dialog? = null
    /**
     * A java.util.Timer can't be restarted: after timer.cancel() in onEvent, in the countdown's
     * end callback or in onDestroy, scheduling another task on it throws IllegalStateException.
     */
    private val timer: Timer = Timer()

    var cancelOrderAnsy :Deferred<out PayloadResult>? = null
    var orderPushAnsy :Deferred<out PayloadResult>? = null
    var waitDurationAsync :Deferred<SjsdPayload<String>>? =null
    var confirmSmsAsync :Deferred<out PayloadResult>? = null

    /**
     * Filled with the cancel dialog's reason just before cancelOrder runs.
     */
    var cancelMessage = ""
    var duration = 30

    /**
     * The ?. on each handle skips requests that were never started.
     */
    override fun cancelRequest() {
        cancelOrderAnsy?.cancelByActive()
        orderPushAnsy?.cancelByActive()
        waitDurationAsync?.cancelByActive()
        orderInfoAnsy?.cancelByActive()
        orderStatusAnsy?.cancelByActive()
        orderCancelPushAnsy?.cancelByActive()
        orderGrabPushAsync?.cancelByActive()
        orderClosePushAsync?.cancelByActive()
    }

    override fun beforeSetContentView() {
        // Paired with unregister in onDestroy; while registered, onEvent receives ResponseEvent
        // posts on the main thread.
        BusProvider.getInstance().register(this)
    }

    override fun setLayoutId(): Int = R.layout.activity_wait_driver

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        map_view?.onCreate(savedInstanceState)
        mStartLatlng = intent.getParcelableExtra("start_point")
        orderId = intent.getStringExtra("order_id")
        pushJsonStr = intent.getStringExtra("pushJsonStr")

        isFormMain = intent.getBooleanExtra("isFormMain", false)
        comm_title?.setRootBackground(android.R.color.transparent)
        // Prebuilt event payloads with codes -3 and -5 around the same order id; if the order_id
        // extra is missing, the id inside is null.
        pushCancelJsonStr = objectToJson(RequestEvent(-3,
            OrderCancelOrGrabMessageBean(orderId)))
        pushCloseJsonStr = objectToJson(RequestEvent(-5,
            OrderCancelOrGrabMessageBean(orderId)))
    }

    override fun bindListener() {
        // The cancel dialog always uses reason type 1 here, and so does the back button.
        tv_cancel_order?.clickWithTrigger {
            showCancelOrderDialog(1)
        }
    }

    override fun initData() {
        setUpMap()
        showLoading()
        // The marker and the end of the spinner wait for the map to finish loading; without a
        // start point the loading indicator is left showing.
        aMap?.setOnMapLoadedListener {
            if (mStartLatlng != null) {
                addMarkToMap()
                hideProgress()
            }
        }
        if (isFormMain) {
            // Delay of 8 * 1000 = 8000 ms; a type 3 or 10/12 push, or the countdown's end
            // callback, removes this message before it fires.
            pushOrderHandler.sendEmptyMessageDelayed(PUSH_ORDER_WHAT, 8 * 1000)
        }

        getWaitDuration()

    }

    private fun getWaitDuration() {
        GlobalScope.launch(Dispatchers.Main) {
            waitDurationTask()
        }
    }

    private fun orderPush() {
        println("orderPush----------------pushJsonStr----------------------------->$pushJsonStr")
        GlobalScope.launch(Dispatchers.Main) {
            orderPushTask()
        }
    }


    private fun getOrderInfo() {
        GlobalScope.launch(Dispatchers.Main) {
            getOrderInfoWork()
        }
    }

    /**
     * Routes to the next screen from a fetched order. Nothing happens unless data is non-null and
     * the result is ok; when both hold, finish always runs, even for statuses outside 1–6, 9 and
     * 10.
     */
    internal fun setOrderInfoResult(result: SjsdPayload<OrderInfoBean>) {
        result.data?.let {
            if (result.isOk()) {
                // driverName is cut to its first character plus 师傅, so "Wang" becomes "W师傅"; a
                // null or empty name gives an empty string.
                val message = OrderResponseMessage(it.passengerId,
                    it.startLongitude,
                    it.startLatitude,
                    it.endLongitude,
                    it.endLatitude,
                    it.driverAvatar,
                    it.licensePlateNumber,
                    it.carColour,
                    it.carModel,
                    if (it.driverName != null && it.driverName.length > 0) it.driverName.substring(
                        0,
                        1) + "师傅" else "",
                    it.serviceIntegral,
                    it.driverPhone,
                    it.driverId,
                    it.orderStatus)
                when (it.orderStatus) {
                    1, 2, 3, 4, 5 -> {
                        startActivity<DirverReceiveOrderActivity>("order_id" to it.id,
                            OrderResponseMessage::class.java.simpleName to message)
                    }
                    6 -> {
                        // Status 6 first closes any ConfirmTripsActivity through AppManager, then
                        // opens the trip detail.
                        AppManager.getInstance().finishActivity(ConfirmTripsActivity::class.java)
                        startActivity<MyOrderTripsDetailActivity>("order_id" to it.id,
                            OrderResponseMessage::class.java.simpleName to message)

                    }
                    9, 10 -> {
                        // Statuses 9 and 10 tear the order down through cancelStep before finish
                        // runs.
                        cancelStep()
                    }
                    else -> {
                    }
                }
                finish()
            }
        }
    }

    /**
     * 在地图上添加Marker
     */
    private fun addMarkToMap() {
        // A centre-anchored marker drawn from the waitting_start layout is placed at the start
        // point, then the camera jumps, without animation, to zoom 17 with no tilt or bearing.
        aMap?.addMarker(MarkerOptions().position(mStartLatlng).anchor(0.5f, 0.5f)
            .icon(BitmapDescriptorFactory.fromView(
                View.inflate(
                    this,
                    R.layout.waitting_start,
                    null))))

        aMap?.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition(mStartLatlng, 17f, 0f, 0f)))
    }

    /**
     * 初始化高德地图
     */
    private fun setUpMap() {
        // aMap stays null if map_view is missing; every later map call uses ?., so it then does
        // nothing.
        aMap = map_view?.map
        aMap?.uiSettings?.isMyLocationButtonEnabled = false//设置默认定位按钮是否显示，非必需设置。
        aMap?.uiSettings?.setLogoBottomMargin(-100)
        aMap?.uiSettings?.isZoomControlsEnabled = false
        val myLocationStyle: MyLocationStyle//初始化定位蓝点样式类

        myLocationStyle = MyLocationStyle()
        myLocationStyle.myLocationType(5)
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromView(
            View.inflate(
                this,
                R.layout.location_marker,
                null)))
        myLocationStyle.showMyLocation(true)//设置是否显示定位小蓝点，用于满足只想使用定位，不想使用定位小蓝点的场景，设置false以后图面上不再有定位蓝点的概念，但是会持续回调位置信息。
        myLocationStyle.interval(5 * 1000)//设置发起定位请求的时间间隔，单位毫秒
        myLocationStyle.anchor(0.5f, 0.5f)//设置定位点偏移，图标锚点 (0.5, 0.5) 图标的中心点位于屏幕的中心点
        myLocationStyle.radiusFillColor(ContextCompat.getColor(this, android.R.color.transparent))//设置定位蓝点精度圆圈的填充颜色
        myLocationStyle.strokeWidth(0f)//设置定位蓝点精度圈的边框宽度的方法

        aMap?.let {
            it.isMyLocationEnabled = true//设置为true表示启动显示定位蓝点，定位蓝点在地图上渲染。设置为false表示隐藏，默认是false
            it.setMyLocationStyle(myLocationStyle)
        }
    }

    // 延时推送订单
    private val pushOrderHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Only PUSH_ORDER_WHAT messages trigger orderPush; other messages are ignored.
            if (msg.what == PUSH_ORDER_WHAT) {
                orderPush()
            }
        }
    }

    companion object {
        val PUSH_ORDER_WHAT = 10010
    }

    /**
     * Schedules a LoginTimer task at 0 ms delay and 1000 ms period, passing the duration,
     * countDownHandler, an end callback and a per-tick callback that writes the tick value
     * followed by 秒. Because of the shared Timer, this works only before any timer.cancel() has
     * run.
     */
    internal fun startWaitDriver(duration: Int) {
        timer.scheduleAtFixedRate(LoginTimer(duration,
            countDownHandler,
            {
                // End of the countdown: the label is forced to 0秒 and the timer is cancelled, so
                // this activity can't start another countdown.
                tv_wait_time?.text = "0秒"
                timer.cancel()
                // Clears the delayed order push on `pushOrderHandler`; the countdown itself runs through
                // `countDownHandler`, a separate Handler.
                pushOrderHandler.removeCallbacksAndMessages(null)
            },
            {
                // Per-tick callback: a value of 12 shows as "12秒".
                tv_wait_time.text = "${it}秒"
            }), 0, 1000)
    }

    private fun showWaitDialog() {
        // Cancel in the dialog tears the order down through cancelStep; continue only finishes
        // this screen.
        waitDriverDialog = CommDialogUtils.getInstance().showWaitDriverDialog(this, cancelOrder = {
            cancelStep()
        }, continueOrder = {
            finish()
        })
    }

    internal fun cancelOrder(reasonType: Int) {
        GlobalScope.launch(Dispatchers.Main) {
            cancelOrderRoutine(reasonType)
        }
    }

    internal fun cancelOrderResult(result: PayloadResult) {
        println("cancelOrderResult--------------$result")
        if (result.isOk()) {
            cancelStep()
        } else {
            // A failed result shows the server's msg, or 取消失败~ when msg is null.
            toastError(result.msg ?: "取消失败~")
        }
    }


    private fun cancelOrderPushDrivers(reasonType: Int) {
        showLoading()
        GlobalScope.launch(Dispatchers.Main) {
            cancelOrderPushDriversWork(reasonType)
        }
    }

    private fun cancelClosePushDrivers() {
        GlobalScope.launch(Dispatchers.Main) {
            cancelClosePushDriversRoutine()
        }
    }

    /**
     * Shared teardown: dismisses the wait dialog if it is showing, stops the service, posts
     * ConfirmTripsBean(1) on the bus, and calls AppManager's finishOtherActivity with
     * MainActivity. waitDriverDialog is nulled so that onDestroy doesn't dismiss it a second time.
     */
    private fun cancelStep() {
        if (waitDriverDialog != null) {
            if (waitDriverDialog!!.isShowing) {
                waitDriverDialog?.dismiss()
            }
            waitDriverDialog = null
        }
        stopService(this@WaitDriverActivity)
        BusProvider.getInstance().post(ConfirmTripsBean(1))
        AppManager.getInstance().finishOtherActivity(MainActivity::class.java)
    }

    override fun onResume() {
        super.onResume()
        map_view?.onResume()
        // 从后台返回时重新查询订单状态
        if (isPause) {
            getOrderStatus()
            isPause = false
        }

    }

    private fun getOrderStatus() {
        GlobalScope.launch(Dispatchers.Main) {
            orderStatusTask()
        }
    }


    /**
     * Resume check. Statuses 1–6 open the recover dialog and fetch the full order info, which
     * setOrderInfoResult then routes. An ok result with any other status does nothing. A failed
     * result or missing data runs cancelStep.
     */
    internal fun setOrderStatusResult(result: SjsdPayload<OrderInfoBean>) {
        if (result.isOk() && result.data != null) {
            println("setOrderStatusResult ---  orderStatus ==${result.data?.orderStatus}")
            when (result.data!!.orderStatus) {
                in 1..6 -> {
                    // A dialog left by an earlier resume is closed before the next one opens.
                    orderDialog?.dismiss()
                    orderDialog = CommDialogUtils.getInstance().showRecoverOrderDialog(this)
                    getOrderInfo()
                }
            }
        } else {
            cancelStep()
        }
    }


    override fun onPause() {
        super.onPause()
        map_view?.onPause()
        isPause = true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        map_view?.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        BusProvider.getInstance().unregister(this)
        map_view?.onDestroy()
        // Stops the countdown and drops any posted ticks and the delayed order push, so nothing
        // touches views after destroy.
        timer.cancel()
        countDownHandler.removeCallbacksAndMessages(null)
        pushOrderHandler.removeCallbacksAndMessages(null)
        // Dialogs are dismissed and nulled here so they don't outlive the activity window.
        if (waitDriverDialog != null) {
            waitDriverDialog!!.dismiss()
            waitDriverDialog = null
        }
        if (orderDialog != null) {
            orderDialog!!.dismiss()
            orderDialog = null
        }
    }


    private fun showCancelOrderDialog(reasonType: Int) {
        CommDialogUtils.getInstance().showOrderCancelDialog(this) { reason ->
            if (reason != null) {
                cancelMessage = reason
                cancelOrder(reasonType)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(responseEvent: ResponseEvent) {
        // Only status 102 events are handled. The JSON's type field picks the action, and any
        // parse failure, such as a missing type, is printed and swallowed.
        if (responseEvent.status != null && responseEvent.status == 102) {
            val jsonData = responseEvent.jsonData
            println("responseEvent--------------------jsonData----------------->$jsonData")
            try {
                val jsonObject = JSONObject(jsonData)
                val messageType = jsonObject.getInt("type")
                println("responseEvent--------------------jsonData----------------->$messageType")
                when (messageType) {
                    3 -> {
                        // Type 3: the parsed bean goes to confirmSms, the pending delayed push is
                        // dropped, and the receive sound plays.
                        confirmSms(jsonToObject(jsonData, OrderResponseMessageBean::class.java))
                        pushOrderHandler.removeCallbacksAndMessages(null)
                        playReceiveOrderAudio()
                    }
                    5 -> {
                        playDriverArrivePassengerStartPlaceAudio()
                    }
                    7 -> {
                        playArriveDesAudio()
                    }
                    -2 -> {
                        val responseCancelOrder =
                            jsonToObject(jsonData, ResponseCancelOrder::class.java)

                        // The cancel sound plays only when the pushed order id equals orderId.
                        if (orderId == responseCancelOrder?.data?.orderId) {
                            playCancelOrderAudio()
                        }
                    }

                    10, 12 -> {
                        // Types 10 and 12: the delayed push is dropped, the wait dialog opens,
                        // confirmSms gets null, and the countdown stops at 0秒.
                        pushOrderHandler.removeCallbacksAndMessages(null)
                        showWaitDialog()
                        confirmSms(null)
                        tv_wait_time?.text = "0秒"
                        timer.cancel()
                        // The countdown's Handler: a tick already posted would overwrite "0秒".
                        countDownHandler.removeCallbacksAndMessages(null)
                    }
                }
            } catch (e: CancellationException) {
                e.printStackTrace()
            } catch (e: Throwable) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Each of these play helpers stops the current audio and re-initialises the player before
     * playing its asset file.
     */
    private fun playArriveDesAudio() {
        Log.e("OkHttp", "   playArriveDesAudio -- ")
        PlayLocalAudioUtil.stopPlay()
        PlayLocalAudioUtil.instance(this)
        PlayLocalAudioUtil.playAudio(this, "over.mp3")
    }

    private fun playDriverArrivePassengerStartPlaceAudio() {
        Log.e("OkHttp", "   playDriverArrivePassengerStartPlaceAudio -- ")
        PlayLocalAudioUtil.stopPlay()
        PlayLocalAudioUtil.instance(this)
        PlayLocalAudioUtil.playAudio(this, "carNear.mp3")
    }

    private fun playCancelOrderAudio() {
        PlayLocalAudioUtil.stopPlay()
        PlayLocalAudioUtil.instance(this)
        PlayLocalAudioUtil.playAudio(this, "removeOrder.mp3")
    }

    private fun confirmSms(orderDetailBean: OrderResponseMessageBean?) {
        GlobalScope.launch(Dispatchers.Main) {
            confirmSmsWork(orderDetailBean)
        }
    }

    internal fun invokeToNext(orderDetailBean: OrderResponseMessageBean?) {
        // Leaves only with a non-null bean and data while in the foreground; if paused, nothing
        // happens here and the status query in onResume takes over.
        if (orderDetailBean != null && orderDetailBean.data != null && !isPause) {
            // The key for the data extra is the runtime class's simple name.
            startActivity<DirverReceiveOrderActivity>(orderDetailBean.data!!::class.java.simpleName to orderDetailBean.data,
                "order_id" to orderId)
            finish()
        }
    }

    private fun playReceiveOrderAudio() {
        Log.e("OkHttp", "   playReceiveOrderAudio  -- ")
        // Unlike the other audio helpers, this one doesn't stop current playback, and it creates a
        // player only when none exists.
        if (PlayLocalAudioUtil.player == null) {
            PlayLocalAudioUtil.instance(this)
        }
        PlayLocalAudioUtil.playAudio(this, "recived.mp3")
    }

    override fun onBackPressed() {
        // Back never just closes the screen; it opens the cancel dialog with reason type 1.
        showCancelOrderDialog(1)
    }


}
