/*
 * Shows a passenger's live order once a driver has taken it: a map with the driven route, a moving
 * driver marker with an info window, the driver's details, a safety notice scroller and buttons to
 * dial, cancel and re-centre. initData reads the order from the intent and sets orderStatus, which
 * picks the title texts, which route is searched and which marker icon is drawn. Push messages
 * arriving through EventBus in onEvent then move the state on. Driver positions animate the marker
 * and refresh distance and time, waiting messages start a per-second countdown, and arrival,
 * cancellation and completion messages switch status, play a sound or open another screen.
 * Searches from initRouteSearch report back to onDriveRouteSearched, which replaces the drawn
 * overlay and creates the marker if none exists; the EventBus registration in beforeSetContentView
 * is undone in onDestroy, which also stops the timer, handler and marker animation.
 */
package com.torridex.driving.passenger.cardetail

import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import coil.Coil
import coil.request.LoadRequest
import coil.transform.CircleCropTransformation

import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.maps.utils.SpatialRelationUtil
import com.amap.api.maps.utils.overlay.MovingPointOverlay
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.BusRouteResult
import com.amap.api.services.route.DrivePath
import com.amap.api.services.route.DriveRouteResult
import com.amap.api.services.route.RideRouteResult
import com.amap.api.services.route.RouteSearch
import com.amap.api.services.route.WalkRouteResult
import com.torridex.driving.passenger.R
import com.torridex.driving.passenger.base.BaseActivity
import com.torridex.driving.passenger.bean.ConfirmTripsBean
import com.torridex.driving.passenger.bean.DriverArrivePassengerStartResponse
import com.torridex.driving.passenger.bean.DriverToPassengerResponse
import com.torridex.driving.passenger.bean.OrderResponseMessage
import com.torridex.driving.passenger.bean.PayloadResult
import com.torridex.driving.passenger.bean.ResponseCancelOrder
import com.torridex.driving.passenger.bean.ResponseEvent
import com.torridex.driving.passenger.bean.SafeNoticeBean
import com.torridex.driving.passenger.bean.SjsdPayload
import com.torridex.driving.passenger.bean.UserBean
import com.torridex.driving.passenger.login.LoginTimer
import com.torridex.driving.passenger.manager.AppManager
import com.torridex.driving.passenger.user.MyOrderTripsDetailActivity
import com.torridex.driving.passenger.util.CommDialogUtils
import com.torridex.driving.passenger.util.PlayLocalAudioUtil
import com.torridex.driving.passenger.util.Store
import com.torridex.driving.passenger.util.cancelByActive
import com.torridex.driving.passenger.util.clickWithTrigger
import com.torridex.driving.passenger.util.isOk
import com.torridex.driving.passenger.util.jsonToObject
import com.torridex.driving.passenger.util.setTextForegroundColor
import com.torridex.driving.passenger.util.setVisible
import com.torridex.driving.passenger.util.stopService
import com.torridex.driving.passenger.util.toastError
import com.torridex.driving.passenger.webservice.BusProvider
import com.torridex.driving.passenger.widget.CountDownProgress
import com.torridex.driving.passenger.widget.DrivingRouteOverlay

import java.util.Timer
import java.util.concurrent.CancellationException

import kotlinx.android.synthetic.main.activity_dirver_receive.*
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity
import org.json.JSONObject

/**
 * Implements the route search listener, the info window adapter and the location listener for its
 * own map, so initRouteSearch results, the marker's info window and passenger location fixes all
 * call back into this one instance.
 */
class DirverReceiveOrderActivity : BaseActivity(), RouteSearch.OnRouteSearchListener, AMap.InfoWindowAdapter, AMap.OnMyLocationChangeListener {

    /**
     * Root of the marker's info window; null until getInfoWindow first builds it, and replaced by
     * a fresh inflation on each call, so the view fields below point at the newest window.
     */
    private var infoView: View? = null

    /**
     * The driver marker, created together with smoothMarker when the first route is drawn or the
     * first move starts.
     */
    private var marker: Marker? = null
    /**
     * Non-null means a marker already exists, so addBiker and startSmoothCar skip creating one;
     * startToDestination sets it back to null after clearing the map so the next draw makes a
     * car-icon marker.
     */
    private var smoothMarker: MovingPointOverlay? = null
    private var myLocationStyle: MyLocationStyle? = null
    private var mStartPoint: LatLonPoint? = null//起点
    private var mEndPoint: LatLonPoint? = null//终点
    /**
     * Also serves as a flag: onMyLocationChange only starts its pickup route search while this is
     * still null, and the re-centre button does nothing until it is set.
     */
    private var mLocation: LatLng? = null//当前定位位置
    internal var orderId: String? = null
    /**
     * Other values used here: 0, 1 and 2 show the cancel button, and 2 and 5 draw the start-to-end
     * route on opening; getRouteDistance treats 4 and above as heading to the end point.
     */
    private var orderStatus: Int = 1//订单状态: 3 司机等候乘客 4 司机赶往终点 5 司机已到达终点（用于文案的改变的）
    /**
     * Handed to every LoginTimer; whatever is pending on it is removed in onDestroy.
     */
    private val mHandler = Handler()
    /**
     * One timer runs all waiting countdowns and is cancelled in onDestroy.
     */
    private val timer = Timer()
    /**
     * Only the newest countdown is kept, so startWaitDriver can cancel it before scheduling the
     * next.
     */
    private var waitTimerTask: LoginTimer? = null//当前等待倒计时
    private var aMap: AMap? = null
    /**
     * Set by the first successful result in onDriveRouteSearched; onMyLocationChange checks
     * isInitialized before reading its duration.
     */
    lateinit var drivePath: DrivePath
    // The route drawn last, removed when the next one is drawn.
    private var routeOverlay: DrivingRouteOverlay? = null
    private var drivingRouteOverlay: Nothing? = null

    /**
     * Used as the number in callPhone's dial URI.
     */
    private var dirverPhone: String? = ""
    internal var diriverId: String? = null//司机Id
    private var currentCost: Double = 0.0//当前费用
    private var orderMessage: OrderResponseMessage? = null//订单信息

    /**
     * Views inside the info window, looked up again each time getInfoWindow runs; null before the
     * first window exists.
     */
    private var tv_cost_distance: TextView? = null
    private var tv_cost_time: TextView? = null
    private var lay_content: LinearLayout? = null

    private var view_cost_line: View? = null//等待费用分割线
    private var tv_current_cost: TextView? = null
    private var ll_progress: LinearLayout? = null//等待时间进度条item

    private var currentWiatingTime: Int? = null//当前等待时长
    private var totalWiatingTime: Int? = null//总等待时长
    private var waitingAmount: Int? = null//等待用户费用
    /**
     * Its countdown length is reset to the Store timeout whenever the info window is rebuilt.
     */
    private var count_progress: CountDownProgress? = null//进度条


    /**
     * Holds the text picked in the cancel dialog at the moment cancelOrder is started.
     */
    var cancelMessage: String = ""//取消原因
    /**
     * Registering before the layout is set lets onEvent receive push messages; the matching
     * unregister is in onDestroy.
     */
    override fun beforeSetContentView() {
        // 注册EventBus
        BusProvider.getInstance().register(this)
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_dirver_receive
    }

    /**
     * 请求取消操作
     */
    override fun cancelRequest() {
        // Each of the four request handles is cancelled only if a request was started; handles
        // still null are skipped.
        cancelOrderAnsy?.let {
            cancelByActive(it)
        }
        pushMessageAnsy?.let {
            cancelByActive(it)
        }
        safeNoticeAsync?.let {
            cancelByActive(it)
        }
        confirmSmsAsync?.let {
            cancelByActive(it)
        }
    }


    override fun initView(savedInstanceState: Bundle?) {
        println("-------------DirverReceiveOrderActivity-----------------")
        super.initView(savedInstanceState)

        PlayLocalAudioUtil.instance(this@DirverReceiveOrderActivity)
        // The map view must get onCreate with the saved state before setUpMap reads its map.
        map_view?.onCreate(savedInstanceState)

        setUpMap()

        // For accountType 1 the title bar is shown with a back control; any other user, a null one
        // included, gets a transparent title.
        val user: UserBean? = Store.getInstance().user
        if (user?.accountType != null && user.accountType == 1) {
            comm_title?.setCanBack(true)
            comm_title?.visibility = View.VISIBLE
        } else {
            comm_title?.setRootBackground(android.R.color.transparent)
        }

    }

    /**
     * 设置一些amap的属性
     */
    private fun setUpMap() {

        // If map_view is null, aMap stays null and every setting below is skipped through the safe
        // calls.
        map_view?.run {
            aMap = map

        }

        this.aMap?.uiSettings?.isMyLocationButtonEnabled = false
        this.aMap?.uiSettings?.setLogoBottomMargin(-100)
        this.aMap?.uiSettings?.isZoomControlsEnabled = false
        // 自定义系统定位蓝点
        myLocationStyle = MyLocationStyle()
        // The location dot is centred on its anchor with a transparent accuracy circle and no
        // stroke; fixes are requested every 5000 ms and reported to onMyLocationChange.
        myLocationStyle?.run {
            myLocationType(5)
            showMyLocation(true)
            interval(5000)
            anchor(0.5f, 0.5f)
            radiusFillColor(ContextCompat.getColor(this@DirverReceiveOrderActivity, android.R.color.transparent))
            strokeWidth(0f)
        }
        // 将自定义的 myLocationStyle 对象添加到地图上
        this.aMap?.setMyLocationStyle(myLocationStyle)
        // 监听位置更新
        this.aMap?.setOnMyLocationChangeListener(this)
        // 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        this.aMap?.isMyLocationEnabled = true
        this.aMap?.moveCamera(CameraUpdateFactory.zoomTo(15f))//放大倍数
    }

    override fun initData() {
        orderId = intent?.getStringExtra("order_id")
        // The order arrives as a Serializable keyed by the class's simple name, the same key used
        // when it is passed on to MyOrderTripsDetailActivity.
        var orderObj = intent?.getSerializableExtra(OrderResponseMessage::class.java.simpleName)
        if (orderObj != null) {
            orderMessage = orderObj as OrderResponseMessage
        }

        // Without that extra nothing is drawn here, and only orderId from the intent is used for
        // the two requests at the end.
        orderMessage?.let {
            dirverPhone = it.driverPhone
            diriverId = it.driverId
            orderStatus = it.orderStatus

            // The coordinates are read with non-null assertions, so an order missing any of them
            // throws here, before the driver info is set.
            mStartPoint = LatLonPoint(
                it.startLatitude?.toDouble()!!,
                it.startLongitude?.toDouble()!!
            )

            mEndPoint = LatLonPoint(
                it.endLatitude?.toDouble()!!,
                it.endLongitude?.toDouble()!!
            )
            println("mStartPoint------------>" + mStartPoint)
            println("mEndPoint------------>" + mEndPoint)
            println("orderStatus------------>" + orderStatus)

            setDriverInfos(it)

            // Status 2 and 5 clear the map and draw the start-to-end route; 4 switches to
            // destination mode, which clears and draws that route itself; 1, 3 and other values
            // draw nothing here, and for 3 the route comes from the first location fix in
            // onMyLocationChange.
            when (orderStatus) {
                2 -> {
                    myLocationStyle?.showMyLocation(false)
                    aMap?.clear()
                    if (mStartPoint != null && mEndPoint != null) {
                        initRouteSearch(mStartPoint!!, mEndPoint!!)
                    }
                }
                5 -> {//司机到达终点
                    myLocationStyle?.showMyLocation(false)
                    aMap?.clear()
                    if (mStartPoint != null && mEndPoint != null) {
                        initRouteSearch(mStartPoint!!, mEndPoint!!)
                    }
                }
                4 -> {//司机去往终点
                    myLocationStyle?.showMyLocation(false)
                    startToDestination()
                }
            }

        }
        // Both requests are started whether or not the intent carried an order.
        getSafeNoticeData()
        getDriverOrder(orderId)
    }

    /**
     * 获取订单信息（状态，位置等）
     */
    var driverOrderAsync : Deferred<SjsdPayload<String?>>? = null
    private fun getDriverOrder(orderId: String?) {
        // Runs loadDriverOrderCount on the main dispatcher with the id as given, possibly null.
        GlobalScope.launch(Dispatchers.Main) {
            loadDriverOrderCount(orderId)
        }
    }

    var safeNoticeAsync : Deferred<SjsdPayload<List<SafeNoticeBean>?>>? = null

    /**
     * 获取安全公告数据
     */
    private fun getSafeNoticeData() {
        GlobalScope.launch(Dispatchers.Main) {
            loadSafeNotice()
        }
    }

    /**
     * 设置安全公告数据
     * @param data ArrayList<SafeNoticeBean>
     */
    fun setNoticeResultData(data: List<SafeNoticeBean>) {
        // An empty list leaves the scroller as it was, without starting it.
        if (data.size == 0) return

        stv_security?.setList(data)
        stv_security?.startScroll()
    }


    /**
     * A new RouteSearch is made on each call and its result arrives in this activity's
     * onDriveRouteSearched; the query arguments are the same as in getRouteDistance.
     */
    private fun initRouteSearch(fromLatLonPoint: LatLonPoint, endLatLonPoint: LatLonPoint) {
        val routeSearch = RouteSearch(this)
        routeSearch.setRouteSearchListener(this)
        val fromAndTo = RouteSearch.FromAndTo(fromLatLonPoint, endLatLonPoint)
        val route = RouteSearch.DriveRouteQuery(fromAndTo, 2, null, null, "")
        routeSearch.calculateDriveRouteAsyn(route)
    }

    private fun setDriverInfos(message: OrderResponseMessage) {
        // The titles follow orderStatus before the avatar and name are set.
        setDriverStatus()

        try {
            var head = message.avatar
            println("head-------------->" + head)
            // A path not starting with "http" is prefixed with a fixed base to form a full URL;
            // the non-null assertion throws if the avatar is missing, which the catch below prints
            // before the name is still set.
            if (!message?.avatar!!.startsWith("http"))
                head = "https://avatar-cdn.example/" + head
            println("head-------------->" + head)

            // The image is circle-cropped, fades in, and shows the default driver icon while
            // loading and on error.
            iv_driver?.let {
                Coil.imageLoader(it.context).execute(
                    LoadRequest.Builder(it.context)
                        .data(head)
                        .target(it)
                        .run {
                            crossfade(true)
                            placeholder(R.drawable.icon_driver_default)
                            error(R.drawable.icon_driver_default)
                            transformations(CircleCropTransformation())
                            build()
                        })
            }

        }catch (e: CancellationException) {
            e.printStackTrace()
        }catch (e: Throwable) {
                e.printStackTrace()
        }

        tv_name?.text = message.alias

    }

    /**
     * 设置司机状态
     */
    private fun setDriverStatus() {
        println("orderStatus------------------->" + orderStatus)
        // Only status 3 shows the waiting-time text and hides the tips; any other value hides the
        // waiting text, and 1, 2 and unlisted values share one title and tips text.
        when (orderStatus) {
            2 -> {
                tv_driver_title?.text = getString(R.string.order_title1)
                tv_driver_tips?.text = getString(R.string.order_subtitle1)
                tv_driver_waiting_time?.visibility = View.GONE
                tv_driver_tips?.visibility = View.VISIBLE
            }
            5 -> { //司机到达终点
                tv_driver_title?.text = getString(R.string.order_title4)
                tv_driver_tips?.text = getString(R.string.order_subtitle3)
                tv_driver_waiting_time?.visibility = View.GONE
                tv_driver_tips?.visibility = View.VISIBLE
            }
            4 -> { //司机赶往终点
                tv_driver_title?.text = getString(R.string.order_title3)
                tv_driver_tips?.text = getString(R.string.order_subtitle3)
                tv_driver_waiting_time?.visibility = View.GONE
                tv_driver_tips?.visibility = View.VISIBLE
            }
            3 -> { //司机等候乘客(开始计时)
                tv_driver_title?.text = getString(R.string.order_title2)
                tv_driver_tips?.text = getString(R.string.order_subtitle2)
                tv_driver_waiting_time?.visibility = View.VISIBLE
                tv_driver_tips?.visibility = View.GONE
            }
            1 -> {
                tv_driver_title?.text = getString(R.string.order_title1)
                tv_driver_tips?.text = getString(R.string.order_subtitle1)
                tv_driver_waiting_time?.visibility = View.GONE
                tv_driver_tips?.visibility = View.VISIBLE
            }
            else -> {
                tv_driver_title?.text = getString(R.string.order_title1)
                tv_driver_tips?.text = getString(R.string.order_subtitle1)
                tv_driver_waiting_time?.visibility = View.GONE
                tv_driver_tips?.visibility = View.VISIBLE
            }
        }
        //设置取消按钮显示
        tv_cancel?.setVisible(orderStatus == 0|| orderStatus == 1||orderStatus == 2)
    }

    /**
     * 添加Biker
     */
    private var polylineAllPoints: List<LatLng>? = arrayListOf()

    /**
     * Creates the marker only when none exists, so later route results redraw the line but leave
     * the marker and its position alone. Status 4 uses the car icon and any other status the biker
     * icon.
     */
    private fun addBiker( polylineAllPoints: List<LatLng>?) {
        if (smoothMarker == null) {
            if (orderStatus == 4) {
               marker =  aMap?.addMarker(
                    MarkerOptions().icon(
                        BitmapDescriptorFactory.fromResource(R.drawable.icon_car)
                    ).anchor(0.5f, 0.5f)
                )
            } else {
               marker =  aMap?.addMarker(
                    MarkerOptions().icon(
                        BitmapDescriptorFactory.fromResource(R.drawable.icon_biker)
                    ).anchor(0.5f, 0.5f)
                )
            }
            // Wrapping the marker lets later moves run through the overlay's point list and
            // duration.
            smoothMarker = MovingPointOverlay(aMap, marker)
            if (orderStatus==3||orderStatus==5){
                // For status 3 and 5 the marker sits on the last route point. In every other case
                // it sits on the last reported driver position, or on the first route point if
                // none has arrived. An empty route leaves the marker without a position.
                smoothMarker?.position = polylineAllPoints?.lastOrNull()//这里换成终点坐标
            }else{
                smoothMarker?.position =
                    driverPoint ?: polylineAllPoints?.firstOrNull() //初始化一开始的位置
            }
            // With this activity as adapter, showInfoWindow calls getInfoWindow, which builds the
            // window from startContent and startTime set just before.
            aMap?.setInfoWindowAdapter(this)
            marker?.showInfoWindow()

        }

    }


    override fun onResume() {
        super.onResume()
        // The map view needs each lifecycle call forwarded to it, here and in onPause,
        // onSaveInstanceState and onDestroy.
        map_view?.onResume()
    }


    override fun onPause() {
        super.onPause()
        map_view?.onPause()
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        map_view?.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()

        // The move listener is cleared before the overlay is destroyed, so no move callback
        // arrives during teardown.
        smoothMarker?.setMoveListener(null)
        smoothMarker?.destroy()

        map_view?.onDestroy()
        // 注销EventBus
        BusProvider.getInstance().unregister(this@DirverReceiveOrderActivity)
        // Removes whatever the LoginTimer tasks posted to mHandler, then stops the countdown
        // timer.
        mHandler?.removeCallbacksAndMessages(null)//移除所有
        timer?.cancel()//取消计时器
        PlayLocalAudioUtil.onDestroy()
        stv_security?.stopScroll()

    }

    override fun onBackPressed() {
        // For accountType 0, back asks for confirmation and exits through the dialog's confirm;
        // any other user, a null one included, just leaves this screen.
        val user: UserBean? = Store.getInstance().user
        if (user?.accountType != null && user.accountType == 0) {
            exitDialog()
        } else {
            finish()
        }

    }


    private fun exitDialog() {
        CommDialogUtils.getInstance().showCommonDialog(this, getString(R.string.order_running), confirm = {
            exit()
        })
    }

    override fun bindListener() {
        iv_mine_location?.clickWithTrigger {
            startMoveLocationAndMap()
        }
        tv_police?.clickWithTrigger {
            callPolicePhone()
        }
        tv_call?.clickWithTrigger() {
            callPhone()
        }
        tv_cancel?.clickWithTrigger {
            cancelOrderDialog()
        }

    }

    private fun callPolicePhone() {
        // ACTION_DIAL only opens the dialer with the fixed number filled in; the user still places
        // the call.
        val callIntent = Intent(Intent.ACTION_DIAL)
        val data: Uri = Uri.parse("tel:" + "110")
        callIntent.data = data
        startActivity(callIntent)
    }

    /**
     * 开始移动地图位置
     */
    private fun startMoveLocationAndMap() {
        // Before the first location fix there is nowhere to move to.
        mLocation?.let {
            // The camera pans over 300 ms without changing zoom, with no completion callback.
            aMap?.animateCamera(
                CameraUpdateFactory.changeLatLng(it), 300,
                null
            )
        }
    }


    private fun callPhone() {
        val callIntent = Intent(Intent.ACTION_DIAL)
        val data: Uri = Uri.parse("tel:" + dirverPhone)
        callIntent.data = data
        startActivity(callIntent)
    }


    private fun cancelOrderDialog() {
        // Only a non-null reason from the dialog starts a cancellation; a null result does
        // nothing.
        CommDialogUtils.getInstance().showOrderCancelDialog(this) { message ->
            message?.let {
                cancelMessage = it
                cancelOrder()
            }
        }
    }

    var cancelOrderAnsy : Deferred<PayloadResult>? = null

    private fun cancelOrder() {
        // The loading shown here is hidden in cancelOrderResult on both outcomes.
        showLoading()
        GlobalScope.launch(Dispatchers.Main) {
            cancelOrderInner()
        }
    }



    fun cancelOrderResult(result: PayloadResult) {
        // On success a ConfirmTripsBean(1) is posted, the service is stopped and
        // ConfirmTripsActivity, WaitDriverActivity and this screen are finished; on failure the
        // server message or a fallback text is shown and the screen stays.
        if (result.isOk()) {
            // 订单取消，发送消息
            BusProvider.getInstance().post(ConfirmTripsBean(1))
            hideProgress()
            stopService(this)
            AppManager.getInstance().finishActivity(ConfirmTripsActivity::class.java)
            AppManager.getInstance().finishActivity(WaitDriverActivity::class.java)
            finish()
        } else {
            hideProgress()
            toastError(result.msg ?: "取消失败~")
        }

    }

    var pushMessageAnsy : Deferred<PayloadResult>? = null
    private fun pushCancelOrderMessageToDriver() {
        // 向司机发送取消原因
        GlobalScope.launch(Dispatchers.Main) {
            pushCancelOrderMessage()
        }
    }

    /**
     * Only the first path is used. Any failure shows its message or the numeric error code, and
     * every outcome ends with hideProgress.
     */
    override fun onDriveRouteSearched(result: DriveRouteResult?, errorCode: Int) {
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {//成功
            if (result?.paths != null) {
                if (result.paths.size > 0) {
                    drivePath = result.paths[0] ?: return

                    val drivingRouteOverlay = DrivingRouteOverlay(
                        this@DirverReceiveOrderActivity, aMap,
                        drivePath, result.startPos, result.targetPos, null
                    )
                    drivingRouteOverlay.setNodeIconVisibility(false)//设置节点marker是否显示
                    drivingRouteOverlay.setIsColorfulline(false)
                    routeOverlay?.removeFromMap()
                    routeOverlay = drivingRouteOverlay
                    // The third argument takes one value for statuses 4 and 5 and another for all
                    // others.
                    drivingRouteOverlay.addToMap(
                        "",
                        "",
                        if (orderStatus == 4
                            || orderStatus == 5
                        ) -1
                        else 1
                    )
                    // The route is fitted into the view with 60 dp for three of the arguments and
                    // half the screen height for the last.
                    drivingRouteOverlay.zoomToSpanRect(
                        com.torridex.driving.passenger.util.ScreenUtils.dip2px(this@DirverReceiveOrderActivity, 60f),
                        com.torridex.driving.passenger.util.ScreenUtils.dip2px(this@DirverReceiveOrderActivity, 60f),
                        com.torridex.driving.passenger.util.ScreenUtils.dip2px(this@DirverReceiveOrderActivity, 60f),
                        com.torridex.driving.passenger.util.ScreenUtils.getScreenHeight(this@DirverReceiveOrderActivity) / 2
                    )

                    var distance = drivePath.distance
                    var duration = drivePath.duration
                    Log.e("TAG", "  initRouteSearch --  distance ==$distance   duration ==$duration")

                    // Stored rather than shown, because the info window may not exist yet;
                    // getInfoWindow applies them when addBiker calls showInfoWindow. Only status 4
                    // picks the first prefix, so status 5 uses the other one.
                    startContent =
                        (if (orderStatus == 4) "距离终点" else "距您") + com.torridex.driving.passenger.util.AMapUtil.getFriendlyLength(
                            distance.toInt()
                        )
                    startTime = "预计还需" + com.torridex.driving.passenger.util.AMapUtil.getFriendlyTime(duration.toInt())

                    //绘制路径
                    polylineAllPoints = drivingRouteOverlay.polylineAllPoints
                    // On the first route this creates the marker; afterwards it only keeps the new
                    // points in the field.
                    addBiker(polylineAllPoints)


                } else {
                    toastError(R.string.no_result)
                }
            } else {
                toastError(R.string.no_result)
            }
        } else {
            toastError(errorCode.toString())
        }
        hideProgress()
    }

    /**
     * A null list is ignored. A missing marker is created as in addBiker, but without setting a
     * position.
     */
    private fun startSmoothCar(movePoints: MutableList<LatLng>?, dur: Int) {
        if (movePoints==null){
            return
        }

        if (smoothMarker == null) {
            if (orderStatus == 4) {
              marker =  aMap?.addMarker(
                    MarkerOptions().icon(
                        BitmapDescriptorFactory.fromResource(R.drawable.icon_car)
                    ).anchor(0.5f, 0.5f)
                )
            } else {
             marker =  aMap?.addMarker(
                    MarkerOptions().icon(
                        BitmapDescriptorFactory.fromResource(R.drawable.icon_biker)
                    ).anchor(0.5f, 0.5f)
                )
            }
            smoothMarker = MovingPointOverlay(aMap, marker)
            aMap?.setInfoWindowAdapter(this@DirverReceiveOrderActivity)
            marker?.showInfoWindow()

        }
            // The list's own first element is the start point; the index returned by
            // calShortestDistancePoint marks where the list is cut, that slot is overwritten with
            // the start point, and the rest, a sublist view backed by movePoints, becomes the move
            // path. From onEvent the list is [previous, latest] with dur 2, so the marker covers
            // that step over 2 seconds.
            val drivePoint = movePoints[0]
            val pair = SpatialRelationUtil.calShortestDistancePoint(movePoints, drivePoint)
            movePoints[pair.first] = drivePoint
            val subList = movePoints.subList(pair.first, movePoints.size) //从最近点开始的剩余路径
            smoothMarker?.setPoints(subList)
            smoothMarker?.setTotalDuration(dur)//设置总时间
            smoothMarker?.startSmoothMove()

    }

    /**
     * Colours everything after the prefix: in the four-character prefix its last character sits at
     * index 3, so colouring starts at 4, and for the two-character prefix it starts at 2. Text
     * with neither prefix leaves tv_cost_distance untouched.
     */
    private fun setInfoContent(content: String) {
        if (content.contains("距离终点")) {
            val index = content.indexOf("点") + 1
            setTextForegroundColor(tv_cost_distance, content, index, content.length, R.color._00b356)
        } else if (content.contains("距您")) {
            val index = content.indexOf("您") + 1
            setTextForegroundColor(tv_cost_distance, content, index, content.length, R.color._00b356)
        }
    }

    private fun setInfoTime(content: String) {
        // The last character of the four-character prefix sits at index 3, so colouring starts at
        // 4.
        if (content.contains("预计还需")) {
            val index = content.indexOf("需") + 1
            setTextForegroundColor(tv_cost_time, content, index, content.length, R.color._00b356)
        }
    }

    override fun onBusRouteSearched(result: BusRouteResult?, errorCode: Int) {}

    override fun onRideRouteSearched(result: RideRouteResult?, errorCode: Int) {}

    override fun onWalkRouteSearched(result: WalkRouteResult?, errorCode: Int) {}


    private var driverPoint: LatLng? = null//司机位置
    private val driverPositions: MutableList<LatLng> =
        arrayListOf()//司机位置数组，Marker移动时候依据最新的两个位置
    private var carIsMoving = false

    /**
     * Only events with status 102 are read. The type comes from the JSON "type" field; a body that
     * isn't valid JSON or lacks that field throws into the catch below, which prints it and drops
     * the message. Each branch compares the message's orderId with this screen's before acting on
     * it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(responseEvent: ResponseEvent) {
        if (responseEvent.status != null && responseEvent.status == 102) {
            val jsonData = responseEvent.jsonData
            try {
                val messageType = JSONObject(jsonData).getInt("type")
                when (messageType) {
                    -2 -> {//取消订单
                        // The acknowledgement is sent before the id comparison, so a cancellation
                        // for another order is still confirmed but shows nothing here.
                        confirmSms()
                        var order = jsonData?.jsonToObject(ResponseCancelOrder::class.java)
                        if (orderId == order?.data?.orderId) {
                            playCancelOrderAudio()
                            showDriverCancelOrderDialog()
                        }
                    }
                    11, 4 -> {//司机位置返回
                        var driverToPassengerResponse =
                            jsonData?.jsonToObject(DriverToPassengerResponse::class.java)
                        driverToPassengerResponse?.let {
                            if (it?.data != null) {
                                if (orderId != it?.data?.orderId) return@let
                                var latitude = it?.data?.latitude as Double
                                var longitude = it?.data?.longitude as Double
                                // Type 11 carries the running fee, shown in the info window
                                // together with its divider; type 4 hides both.
                                if (messageType == 11) {
                                    currentCost = it?.data?.money!!
                                    tv_current_cost?.text = "$currentCost" + "元"
                                    view_cost_line?.setVisible(true)
                                    tv_current_cost?.setVisible(true)
                                } else {
                                    view_cost_line?.setVisible(false)
                                    tv_current_cost?.setVisible(false)
                                }
                                // Only the first report, with a pickup point known, no move
                                // started yet and not heading to the destination, draws a route
                                // from the driver to the pickup; later reports only move the
                                // marker.
                                if (driverPoint == null && mStartPoint != null) {
                                    if (orderStatus != 4) {
                                        if (carIsMoving == false) {
                                            val dirverLatLonPoint = LatLonPoint(
                                                latitude ?: 0.0,
                                                longitude ?: 0.0
                                            )
                                            initRouteSearch(dirverLatLonPoint, mStartPoint!!)
                                        }
                                    }
                                }
                                val editPoint: LatLng = LatLng(
                                    latitude ?: 0.0,
                                    longitude ?: 0.0
                                )
                                driverPoint = editPoint//既是终点，也是准备去往的终点
                                // A position already in the list is dropped entirely: no move and
                                // no stop. From the second distinct position on, outside status 3,
                                // the marker moves between the last two and the distance text is
                                // refreshed; with a single position or while waiting, any move is
                                // stopped.
                                if (!driverPositions.contains(editPoint)) {
                                    driverPositions.add(driverPoint!!)
                                    if (driverPositions.size > 1 && orderStatus != 3) {
                                        // latest is the newest report and previous is the one before it.
                                        // They are added as [previous, latest], so the marker runs from
                                        // the older position to the newer one.
                                        val latest =
                                            driverPositions[driverPositions.size - 1] //最新的
                                        val previous =
                                            driverPositions[driverPositions.size - 2] //上一个
                                        var movePoints = arrayListOf<LatLng>()
                                        movePoints.add(previous)
                                        movePoints.add(latest)
                                        startSmoothCar(movePoints,2)
                                        getRouteDistance(latest)
                                    } else {
                                        smoothMarker?.stopMove()
                                    }
                                }
                            }
                        }
                    }
                    3 -> {
                        var driverToPassengerResponse =
                            jsonData?.jsonToObject(DriverToPassengerResponse::class.java)

                        driverToPassengerResponse?.let {
                            if (it?.data != null) {
                                if (orderId != it?.data?.orderId) return@let
                                // Type 3 is only acknowledged when the order matches; nothing else
                                // changes.
                                confirmSms()
                            }
                        }

                    }
                    6, 7, 5 -> { //6：开始去往终点 7：已到达终点 5:司机已到起点，随时可以上车
                        var arriveStartPlaceResponse =
                            jsonData?.jsonToObject(DriverArrivePassengerStartResponse::class.java)
                        arriveStartPlaceResponse?.let {
                            if (it?.data == null) return@let
                            if (it?.data!!.orderId == orderId) {
                                confirmSms()//确认消息
                                // Type 6 also closes ConfirmTripsActivity; type 7 sets status 5
                                // and switches the window to its arrival text before the sound
                                // plays.
                                if (messageType == 5) { //司机到达起点，播放提示音
                                    playDriverArrivePassengerStartPlaceAudio()
                                } else if (messageType == 6) { //开始去往终点
                                    myLocationStyle?.showMyLocation(false)
                                    startToDestination()
                                    AppManager.getInstance().finishActivity(ConfirmTripsActivity::class.java)
                                } else if (messageType == 7) {// 到达目的地
                                    myLocationStyle?.showMyLocation(false)
                                    arriveToDestination()
                                    playArriveDesAudio()
                                }
                            }
                        }
                    }
                    13 -> { //司机等候信息
                        var driverToPassengerResponse =
                            jsonData?.jsonToObject(DriverToPassengerResponse::class.java)
                        driverToPassengerResponse?.let {
                            if (it?.data == null) return@let
                            if (orderId == it?.data!!.orderId) {
                                driverToPassengerResponse =
                                    jsonData?.jsonToObject(DriverToPassengerResponse::class.java)
                                println("driverToPassengerResponse---------------->" + driverToPassengerResponse)
                                driverToPassengerResponse?.let {
                                    it.data?.let {
                                        // betweenTime is the total wait in seconds and
                                        // waitingAmount the fee shown; setWaitingTime then forces
                                        // status 3.
                                        totalWiatingTime = it?.betweenTime
                                        waitingAmount = it?.waitingAmount
                                        println("totalWiatingTime----------------->" + totalWiatingTime)
                                        println("waitingAmount----------------->" + waitingAmount)
                                        setWaitingTime()
                                    }

                                }

                            }

                        }
                    }
                    8 -> { //送达，未支付
                        var driverToPassengerResponse =
                            jsonData?.jsonToObject(DriverToPassengerResponse::class.java)
                        driverToPassengerResponse?.let {
                            if (it?.data == null) return@let
                            if (orderId == it?.data!!.orderId) {
                                confirmSms()
                                // Types 8 and 9 differ only in hasPay: true (unpaid) makes the trip
                                // detail show its pay section. Both open the trip detail page and
                                // close this screen and WaitDriverActivity.
                                startActivity<MyOrderTripsDetailActivity>("order_id" to orderId,
                                    "hasPay" to true,
                                    OrderResponseMessage::class.java.simpleName to orderMessage) //开启行程结束页面
                                AppManager.getInstance().finishActivity(WaitDriverActivity::class.java)
                                finish()
                            }
                        }

                    }
                    9 -> { //送达，已支付
                        var driverToPassengerResponse =
                            jsonData?.jsonToObject(DriverToPassengerResponse::class.java)
                        driverToPassengerResponse?.let {
                            if (it?.data == null) return@let
                            if (orderId == it?.data!!.orderId) {
                                confirmSms()
                                startActivity<MyOrderTripsDetailActivity>("order_id" to orderId,
                                    "hasPay" to false,
                                    OrderResponseMessage::class.java.simpleName to orderMessage) //开启行程结束页面
                                AppManager.getInstance().finishActivity(WaitDriverActivity::class.java)
                                finish()
                            }
                        }

                    }
                }
            }catch (e: CancellationException) {
                e.printStackTrace()
            }catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 设置等待时间
     */
    private fun setWaitingTime() {
        // Forces status 3 whatever the status was before, which hides the cancel button and shows
        // the waiting text.
        orderStatus = 3
        setDriverStatus()
        println("totalWiatingTime------------------->" + totalWiatingTime)
        println("waitingAmount------------------->" + waitingAmount)
        println("Store.instance.getTimeoutPrice()------------------->" + Store.getInstance().timeoutPrice)
        tv_driver_waiting_time?.setVisible(true)

        if (totalWiatingTime!! < Store.getInstance().timeout) {//未超时
            // Minutes are whole minutes plus one: 125 s gives 125 / 60 = 2, plus 1 = 3, and 0 s
            // shows 1. Below the timeout the text names the timeout in whole minutes, for example
            // 300 s as 5; at or above it the fee is shown instead.
            tv_driver_waiting_time?.text = "司机已等候您${totalWiatingTime!! / 60 + 1}分钟，超过${Store.getInstance().timeout / 60}分钟将收取等候费用"
        } else {
            tv_driver_waiting_time?.text = "司机已等候您${totalWiatingTime!! / 60 + 1}分钟，等待费用${waitingAmount}元"
        }
        startWaitDriver(totalWiatingTime!!)
    }

    /**
     * 开始等待服务
     */
    private fun startWaitDriver(totalWiatingTime: Int) {
        println("--------------------startWaitDriver------------------------")
        // While not over the timeout, the countdown starts with the remaining seconds. For
        // example, 300 - 125 = 175 s remain, ticked every 1000 ms with no initial delay. A wait
        // equal to the timeout still starts a countdown, with 0 remaining.
        // Each waiting message (type 13) comes here: the previous message's countdown task is
        // cancelled first, so at most one countdown ticks.
        waitTimerTask?.cancel()
        if (totalWiatingTime <= Store.getInstance().timeout) {//未超时按照剩余数量
            // The timer is cancelled in onDestroy, and after that no task can be scheduled on it.
            val task = LoginTimer(
                    (Store.getInstance().timeout - totalWiatingTime),
                    mHandler,
                    { time ->
                        count_progress?.setCustomProgress(time.toLong())
                        count_progress?.visibility = View.GONE
                    },
                    { time ->
                        count_progress?.setCustomProgress(time.toLong())
                        count_progress?.visibility = View.VISIBLE
                    }
                )
            waitTimerTask = task
            timer.scheduleAtFixedRate(task, //延迟 0s 后开始启动，每隔 1s 执行一次
                0L, 1000L
            )
        } else {
            count_progress?.visibility = View.GONE
        }
        // In either branch the progress row is shown and the distance content hidden, and status 3
        // is set again.
        ll_progress?.setVisible(true)
        lay_content?.setVisible(false)
        infoView?.setVisible(true)
        orderStatus = 3
        setDriverStatus()
    }

    var confirmSmsAsync  : Deferred<PayloadResult>? = null
    /**
     * 确认消息
     */
    private fun confirmSms() {
        // Runs confirmSmsInner on the main dispatcher without waiting for it; called from the push
        // branches in onEvent.
        GlobalScope.launch(Dispatchers.Main) {
            confirmSmsInner()
        }

    }

    /**
     * 获取路径
     * @param currentPos 司机的当前位置
     */
    private fun getRouteDistance(currentPos: LatLng) {
        // Once set, carIsMoving stays true, which blocks the first-report route search in onEvent.
        // The search heads to the end point once orderStatus is 4 or more, otherwise to the
        // pickup.
        carIsMoving = true

        val routeSearch = RouteSearch(this)
        // 起点终点坐标
        val fromAndTo = RouteSearch.FromAndTo(
            LatLonPoint(currentPos.latitude, currentPos.longitude),
            if (orderStatus >= 4) mEndPoint else mStartPoint
        )
        val query = RouteSearch.DriveRouteQuery(
            fromAndTo,
            2,
            null,
            null,
            ""
        )
        routeSearch.calculateDriveRouteAsyn(query)
        // Unlike initRouteSearch, this result only rewrites the info window texts; it does not
        // redraw the route or move the marker or camera.
        routeSearch.setRouteSearchListener(object : RouteSearch.OnRouteSearchListener {
            override fun onBusRouteSearched(result: BusRouteResult?, errorCode: Int) {

            }

            override fun onDriveRouteSearched(result: DriveRouteResult?, errorCode: Int) {
                if (errorCode == AMapException.CODE_AMAP_SUCCESS && result?.paths != null) {
                    if (result.paths.size > 0) {
                        val path = result?.paths?.get(0)
                        if (path == null) {
                            return
                        }

                        val distance = path.distance
                        val duration = path.duration

                        Log.e("TAG", "  getRouteDistance --  distance ==" + distance + "   duration ==" + duration)

                        // Here too only status 4 picks the first prefix; for status 5 the distance
                        // text is then replaced by the arrival title.
                        val content =
                            (if (orderStatus == 4) "距离终点" else "距您") + com.torridex.driving.passenger.util.AMapUtil.getFriendlyLength(
                                distance.toInt()
                            )
                        val timeContent = "预计还需" + com.torridex.driving.passenger.util.AMapUtil.getFriendlyTime(duration.toInt())

                        setInfoContent(content)
                        setInfoTime(timeContent)
                        infoView?.setVisible(true)

                        if (orderStatus == 5) {
                            tv_cost_distance?.text = getString(R.string.order_title4)
                        }
                    }
                }
            }

            override fun onRideRouteSearched(result: RideRouteResult?, errorCode: Int) {

            }

            override fun onWalkRouteSearched(result: WalkRouteResult?, errorCode: Int) {

            }
        })

    }

    private fun playCancelOrderAudio() {
        // Any playing sound is stopped and the player set up again for this activity before the
        // named asset plays; the other two sound methods use the same order.
        PlayLocalAudioUtil.stopPlay()
        PlayLocalAudioUtil.instance(this@DirverReceiveOrderActivity)
        PlayLocalAudioUtil.playAudio(this@DirverReceiveOrderActivity, "removeOrder.mp3")
    }


    /**
     * 司机取消订单
     */
    private fun showDriverCancelOrderDialog() {
        // Both callbacks post ConfirmTripsBean(1), finish this screen and WaitDriverActivity and
        // stop the service; only the second also finishes ConfirmTripsActivity.
        CommDialogUtils.getInstance().showDriverCancelOrderDialog(this,
            {
                // 订单取消发送消息回首页状态
                BusProvider.getInstance().post(ConfirmTripsBean(1))
                finish()
                AppManager.getInstance().finishActivity(WaitDriverActivity::class.java)
                stopService(this@DirverReceiveOrderActivity)
            }, {
                // 订单取消发送消息回首页状态
                BusProvider.getInstance().post(ConfirmTripsBean(1))
                finish()
                AppManager.getInstance().finishActivity(WaitDriverActivity::class.java)
                AppManager.getInstance().finishActivity(ConfirmTripsActivity::class.java)
                stopService(this@DirverReceiveOrderActivity)
            })
    }

    private fun playArriveDesAudio() {
        Log.e("OkHttp", "   playArriveDesAudio -- ")
        PlayLocalAudioUtil.stopPlay()
        PlayLocalAudioUtil.instance(this@DirverReceiveOrderActivity)
        PlayLocalAudioUtil.playAudio(this@DirverReceiveOrderActivity, "over.mp3")
        // The player is stopped when this clip completes.
        PlayLocalAudioUtil.player.setOnCompletionListener { mediaPlayer ->
            mediaPlayer.stop()
        }
    }


    /**
     * 司机到达起点，播放提示音
     */
    private fun playDriverArrivePassengerStartPlaceAudio() {
        Log.e("OkHttp", "   playDriverArrivePassengerStartPlaceAudio -- ")
        PlayLocalAudioUtil.stopPlay()
        PlayLocalAudioUtil.instance(this@DirverReceiveOrderActivity)
        PlayLocalAudioUtil.playAudio(this, "carNear.mp3")
    }


    /**
     * 到达终点
     */
    private fun arriveToDestination() {
        // No new route is searched; status 5 is set and every info window part except the arrival
        // title is hidden, the same changes getInfoWindow makes for status 5 when the window is
        // rebuilt.
        orderStatus = 5
        setDriverStatus()
        tv_cost_distance?.text = getString(R.string.order_title4)
        tv_cost_distance?.setVisible(true)
        lay_content?.setVisible(false)
        view_cost_line?.setVisible(false)
        tv_current_cost?.setVisible(false)
        tv_cost_time?.setVisible(false)
    }

    /**
     * 去往终点
     */
    private fun startToDestination() {
        orderStatus = 4
        setDriverStatus()
        // Clearing the map removes marker and route, and nulling smoothMarker lets addBiker create
        // a fresh car-icon marker when the start-to-end route arrives; without both points the map
        // stays empty.
        aMap?.clear()
        smoothMarker = null
        if (mStartPoint != null && mEndPoint != null) {
            initRouteSearch(mStartPoint!!, mEndPoint!!)
        }
    }



    /**
     * Distance and time texts from the last route drawn in onDriveRouteSearched, empty until then;
     * getInfoWindow applies them only when non-empty.
     */
    private var startContent = ""
    private var startTime = ""

    override fun getInfoWindow(marker: Marker?): View? {
        // A new window is inflated on each call and all view fields are bound to it, so values set
        // on an earlier window's views carry over only if they are reapplied here.
        infoView = View.inflate(this@DirverReceiveOrderActivity, R.layout.car_info_window, null)
        tv_cost_distance = infoView?.findViewById(R.id.tv_cost_distance)
        lay_content = infoView?.findViewById(R.id.lay_content)
        view_cost_line = infoView?.findViewById(R.id.view_cost_line)
        tv_current_cost = infoView?.findViewById(R.id.tv_current_cost)
        tv_cost_time = infoView?.findViewById(R.id.tv_cost_time)
        ll_progress = infoView?.findViewById(R.id.ll_progress)
        count_progress = infoView?.findViewById(R.id.count_progress)
        // Every new window starts with a countdown length equal to the Store timeout.
        count_progress?.setCountdownTime(Store.getInstance().timeout.toLong())


        if (startContent.length > 0) {
            setInfoContent(startContent)
            setInfoTime(startTime)
            infoView?.setVisible(true)
        }
        //根据订单状态设置显示效果
        if (orderStatus == 3) {
            ll_progress?.setVisible(true)
            lay_content?.setVisible(false)
            infoView?.setVisible(true)
        } else if (orderStatus == 5) {
            tv_cost_distance?.text = getString(R.string.order_title4)
            tv_cost_distance?.setVisible(true)
            lay_content?.setVisible(false)
            view_cost_line?.setVisible(false)
            tv_current_cost?.setVisible(false)
            tv_cost_time?.setVisible(false)
        }

        return infoView
    }

    override fun getInfoContents(marker: Marker?) = null


    override fun onMyLocationChange(location: Location?) {
        // 定位回调监听
        if (location != null) {
            // Only the first fix, and only while waiting in status 3, searches a route from the
            // passenger's position to the pickup; mLocation is set right after, so later fixes
            // skip this.
            if (mLocation==null&&orderStatus==3){
                mStartPoint?.run {
                    val myLatLonPoint = LatLonPoint(
                        location?.latitude ?: 0.0,
                        location?.longitude ?: 0.0
                    )
                    initRouteSearch(myLatLonPoint, this)
                }
            }
            // Kept for the re-centre button in startMoveLocationAndMap.
            mLocation = LatLng(location!!.latitude, location!!.longitude)
            // Each location fix resets the marker's move duration to the drawn route's duration in
            // seconds, once a route has been drawn. The camera is then centred on the marker's current
            // position rather than on the passenger.
            if (::drivePath.isInitialized) smoothMarker?.setTotalDuration(drivePath.duration.toInt())
            val cLatlng = smoothMarker?.position//获取当前移动时候的marker位置
            // No marker yet (no route drawn) leaves the camera where it is.
            cLatlng?.let { aMap?.moveCamera(CameraUpdateFactory.changeLatLng(it)) }
        }

    }







}
