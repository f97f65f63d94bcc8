/*
 * Shows a driving route between the start and end points passed in the launching intent, estimates
 * a price for it, and places an order. The map's load callback starts an asynchronous route
 * search, and its result sets the route distance and triggers the price request whose value later
 * becomes payAmount. The call button either first checks for unfinished orders and then sends an
 * immediate order, or builds a parameter map for an ordinary order. A successful publish stores
 * the order id, pushes the order and starts a service. Network work runs as GlobalScope coroutines
 * on the main thread, and the Deferred fields are kept so cancelRequest can cancel any that are
 * still active.
 */
package com.torridex.driving.passenger.cardetail

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.FileProvider

import cn.qqtheme.framework.picker.SinglePicker
import cn.qqtheme.framework.util.ConvertUtils
import cn.sgkj.comm.util.ToastUtil

import com.amap.api.maps.AMap
import com.amap.api.maps.MapView
import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.BusRouteResult
import com.amap.api.services.route.DriveRouteResult
import com.amap.api.services.route.RideRouteResult
import com.amap.api.services.route.RouteSearch
import com.amap.api.services.route.WalkRouteResult
import com.permissionx.guolindev.PermissionX
import com.torridex.driving.passenger.R
import com.torridex.driving.passenger.base.BaseActivity
import com.torridex.driving.passenger.bean.ConfirmTripsBean
import com.torridex.driving.passenger.bean.OrderAgentInfo
import com.torridex.driving.passenger.bean.OrderRequestMessageBean
import com.torridex.driving.passenger.bean.PayloadResult
import com.torridex.driving.passenger.bean.RequestEvent
import com.torridex.driving.passenger.bean.SjsdPayload
import com.torridex.driving.passenger.bean.UserBean
import com.torridex.driving.passenger.bean.VersionBean
import com.torridex.driving.passenger.net.SjsdApi
import com.torridex.driving.passenger.setting.NormalWebActivity
import com.torridex.driving.passenger.util.AMapUtil
import com.torridex.driving.passenger.util.CommDialogUtils
import com.torridex.driving.passenger.util.GlobalUtil
import com.torridex.driving.passenger.util.ScreenUtils
import com.torridex.driving.passenger.util.Store
import com.torridex.driving.passenger.util.cancelByActive
import com.torridex.driving.passenger.util.clickWithTrigger
import com.torridex.driving.passenger.util.getErrorMessage
import com.torridex.driving.passenger.util.isOk
import com.torridex.driving.passenger.util.objectToJson
import com.torridex.driving.passenger.util.setVisible
import com.torridex.driving.passenger.util.startService
import com.torridex.driving.passenger.util.toastError
import com.torridex.driving.passenger.util.toastWarn
import com.torridex.driving.passenger.webservice.BusProvider
import com.torridex.driving.passenger.widget.DrivingRouteOverlay
import com.skateboard.zxinglib.CaptureActivity

import java.io.File
import java.util.concurrent.CancellationException

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

@Suppress("DEPRECATION")
class ConfirmTripsActivity : BaseActivity(), RouteSearch.OnRouteSearchListener {

    override fun setLayoutId()= R.layout.activity_confirm_trips
    private var aMap: AMap? = null
    /**
     * Both points must be non-null before the route search runs, and nextInvoke force-unwraps the
     * start point's coordinates.
     */
    internal var mStartPoint: LatLonPoint? = null
    private var mEndPoint: LatLonPoint? = null
    //下代驾
    private var sendOrderImmediatelyDialog: Dialog? = null
    /**
     * Replaced on each check for unfinished orders, after any earlier check that is still active
     * has been cancelled.
     */
    private var orderAgentInfoAsync: Deferred<SjsdPayload<List<OrderAgentInfo>>>? = null
    internal var orderAgentAsync: Deferred<SjsdPayload<String>>? = null

    /**
     * Starts as "" but is replaced by the intent extra, which can be null. orderPublish rejects a
     * null or empty value, while the route callback force-unwraps it.
     */
    internal var mStartPlace: String? = ""
    internal var mEndPlace: String? = ""
    private var mAskPhone: String? = ""
    /**
     * This is the ask_phone extra when that is non-empty; otherwise it is the logged-in account,
     * which may be null if no user is stored.
     */
    internal var mPassengerPhone: String? = ""
    private var driverId: String? = null
    private var orderId: String? = null
    /**
     * Sent as callType. The value 1 also adds otherPhone to the order.
     */
    private var orderType: Int? = 0
    /**
     * The value 0 shows the estimate and scan rows, and 1 changes the call button's text.
     */
    private var carType: Int? = 0
    /**
     * Holds the first route path's distance. It stays null until a route arrives, so an order
     * placed earlier sends a null orderDistance.
     */
    private var wholeJourney: Int? = null
    private var subscribeTime: String? = null
    /**
     * The pay-type picker maps list index 0 to 1 and index 1 to 0, so the default of 1 matches the
     * picker's preselected first entry.
     */
    private var payType: Int? = 1
    private var number: Int? = 0
    //订单推送信息
    internal var pushJsonStr: String? = null
    internal var downLoadDialog: Dialog? = null
    //下单
    internal var orderPublishAnsy: Deferred<SjsdPayload<String>>? = null
    internal var orderFuturePricesAsync: Deferred<SjsdPayload<String?>>? = null
    /**
     * Read by orderPublish as payAmount. When it is null or empty, 0 is sent instead.
     */
    internal var futurePrices:String? = null
    internal var orderPushAnsy:Deferred<PayloadResult>? = null

    internal var updateVersionAsync: Deferred<SjsdPayload<VersionBean>>? = null

    /**
     * Cancels every tracked request that is still active. It leaves orderPushAnsy alone.
     */
    override fun cancelRequest() {
        orderPublishAnsy?.let {cancelByActive(it) }
        orderFuturePricesAsync?.let {cancelByActive(it) }
        updateVersionAsync?.let {cancelByActive(it) }
        cancelByActive(orderAgentInfoAsync)
        cancelByActive(orderAgentAsync)
    }

    override fun initData() {
        findViewById<TextView>(R.id.tv_call_car).isEnabled = true
        mStartPoint = intent?.getParcelableExtra("start_point")
        mEndPoint = intent?.getParcelableExtra("end_point")
        mStartPlace = intent?.getStringExtra("start_place")
        mEndPlace = intent?.getStringExtra("end_place")
        mAskPhone = intent?.getStringExtra("ask_phone")
        // A missing extra gives 0 for order type, car type and number.
        orderType = intent?.getIntExtra("order_type",0)
        carType = intent?.getIntExtra("car_type",0)
        number = intent?.getIntExtra("number",0)
        // Both rows appear only for car type 0, so a missing car_type extra shows them.
        findViewById<LinearLayout>(R.id.ll_estimate)?.setVisible(carType==0)
        findViewById<LinearLayout>(R.id.ll_face_car)?.setVisible(carType==0)
        if (carType!=1){
            findViewById<TextView>(R.id.tv_call_car)?.text = getString(R.string.call_car)
        }else{
            findViewById<TextView>(R.id.tv_call_car)?.text = getString(R.string.send_order)
        }
        if (mAskPhone.isNullOrEmpty()){
            mPassengerPhone = Store.getInstance().user?.account
        }else{
            mPassengerPhone = mAskPhone
        }
        subscribeTime = intent?.getStringExtra("subscribe_time")

        // Route search waits for the map-loaded callback so the overlay has a ready map to draw
        // on. Without both points, no search runs at all.
        aMap = findViewById<MapView>(R.id.map_view)?.map?.apply {
            uiSettings?.isMyLocationButtonEnabled = false
            uiSettings?.setLogoBottomMargin(-100)
            uiSettings?.isZoomControlsEnabled = false
            setOnMapLoadedListener {
                if (mStartPoint != null && mEndPoint != null) {
                    initRouteSearch()
                }
            }
        }
        // The loading indicator shown here is hidden at the end of onDriveRouteSearched.
        showLoading()
        findViewById<TextView>(R.id.tv_start)?.text = mStartPlace
        findViewById<TextView>(R.id.tv_end)?.text = mEndPlace

        // Type 2 event serialized to JSON, with coordinates carried as strings.
        pushJsonStr = RequestEvent(2,OrderRequestMessageBean(mStartPoint?.longitude.toString(),mStartPoint?.latitude.toString(),mEndPoint?.longitude.toString(),mEndPoint?.latitude.toString(),
            mStartPlace, mEndPlace,mPassengerPhone)).objectToJson()
        // Asks the server for version details only when the stored update code is newer than the
        // running app.
        if (Store.getInstance().updateVersionCode > GlobalUtil.appVersionCode){
            getUpdateVersion()
        }
        // Tells listeners on the event bus to clear the main screen's text.
        BusProvider.getInstance().post("clearMainActivityText")
        findViewById<TextView>(R.id.tv_pay_type)?.text = "乘车人(默认)"
    }

    private fun getUpdateVersion(){
        //异步请求接口,执行挂起函数
        GlobalScope.launch(Dispatchers.Main) {
            fetchUpdateVersion()
        }
    }

    /**
     * Prompts only for type 0 entries whose numeric versionCode is greater than the running app's
     * version code.
     */
    internal fun setUpdateVersion(versionBean: VersionBean, url: String) {
        if (versionBean.type == 0) {
            if ((versionBean.versionCode).toInt() > GlobalUtil.appVersionCode) {
                updateVersion(versionBean.version, versionBean.isForce, url, versionBean.content)
            }
        }
    }
    /**
     * An isForce of 1 makes the dialog mandatory. Any exception thrown while starting the download
     * becomes a warning toast.
     */
    private fun updateVersion(version: String, isForce: Int, url: String, content: String?) {
        CommDialogUtils.getInstance().showUpdateDialog(this, isForce == 1, "V$version", content) {
            try {
                downLoadApk(url, version)
            } catch (e: Exception) {
                e.printStackTrace()
                toastWarn("下载地址错误...")
            }
        }
    }
    /**
     * 下载APK
     *
     * @param apkUrl
     */
    private fun downLoadApk(apkUrl: String, version: String) {
        // Kept in a field so onDestroy can dismiss it and avoid leaking the window.
        this@ConfirmTripsActivity.downLoadDialog = CommDialogUtils.getInstance().showDownloadApkDialog(this@ConfirmTripsActivity,
            DownloadApkAction(this@ConfirmTripsActivity, version, apkUrl))
    }
    /**
     * From Android 7.0 on, an app must share a file through a content Uri from FileProvider and
     * grant read and write permission on the intent; a file Uri is used only on older systems. The
     * authority string must match the provider declared in the manifest.
     */
    internal fun transform(param:String,intent:Intent): Uri {
        val uri: Uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判读版本是否在7.0以上
            uri = FileProvider.getUriForFile(this, "com.torridex.driving.passenger.fileProvider", File(param))//在AndroidManifest中的android:authorities值
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } else {
            uri = Uri.fromFile(File(param))
        }
        return uri
    }

    private fun initRouteSearch() {
        val routeSearch = RouteSearch(this).apply {
            setRouteSearchListener(this@ConfirmTripsActivity)
        }

        val fromAndTo = RouteSearch.FromAndTo(mStartPoint, mEndPoint)
        val mode = 2
        val query = RouteSearch.DriveRouteQuery(fromAndTo, mode, null, null, "")
        // Runs asynchronously; the result comes back through onDriveRouteSearched on this
        // activity.
        routeSearch.calculateDriveRouteAsyn(query)
    }

    override fun onBusRouteSearched(busRouteResult: BusRouteResult?, errorCode: Int) {

    }

    /**
     * Only the first path is drawn and used. Its distance is stored in wholeJourney, shown as a
     * friendly length, and turned into a kilometre string for the price estimate. A failed search
     * shows a toast with the numeric error code, and a null result shows no_result.
     */
    override fun onDriveRouteSearched(result: DriveRouteResult?, errorCode: Int) {
        System.out.println("-------------onDriveRouteSearched------------")
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.paths != null) {
                if (result.paths.size > 0) {
                    val drivePath = result.paths[0] ?: return
                    val drivingRouteOverlay = DrivingRouteOverlay(
                            this, aMap, drivePath,
                            result.startPos,
                            result.targetPos,
                            null)

                    wholeJourney = drivePath.distance.toInt()
                    val dur = drivePath.duration.toInt()
                    val des = AMapUtil.getFriendlyLength(wholeJourney!!).toString()
                    AMapUtil.getFriendlyTime(dur)

                    findViewById<TextView>(R.id.tv_distance)?.text = des
                    drivingRouteOverlay.setNodeIconVisibility(false)//设置节点marker是否显示
                    drivingRouteOverlay.setIsColorfulline(false)//是否用颜色展示交通拥堵情况
                    drivingRouteOverlay.removeFromMap()
                    drivingRouteOverlay.addToMap(mStartPlace!!, mEndPlace!!)
                    // Fits the camera to the route with 88dp of padding converted to pixels.
                    drivingRouteOverlay.zoomToSpan(ScreenUtils.dip2px(this, 88f))
                    //计算预估价格
                    getOrderFuturePrices(AMapUtil.getDistanceKilometre(wholeJourney))
                } else if (result.paths == null) {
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
     * Posts a ConfirmTripsBean with value 1 so listeners learn this screen is being left, then
     * finishes as usual.
     */
    override fun onBackPressed() {
        BusProvider.getInstance().post(ConfirmTripsBean(1))
        super.onBackPressed()
    }

    /**
     * 代驾
     */
    private fun sendOrder() {
        // Only the confirm callback does anything. The empty second lambda means cancelling just
        // closes the dialog.
        sendOrderImmediatelyDialog = CommDialogUtils.getInstance().showSendOrderImmediatelyDialog(this, {
            //先查询有无未完成的代驾订单
            GlobalScope.launch(Dispatchers.Main) {
                try {
                    // Cancelling first keeps at most one unfinished-order check pending.
                    cancelByActive(orderAgentInfoAsync)
                    orderAgentInfoAsync = SjsdApi.fastSjsdService?.orderAgentInfo()
                    // A null response or null data reaches setOrderInfoResult as null, and nothing
                    // further happens.
                    setOrderInfoResult(orderAgentInfoAsync?.await()?.data?.toMutableList())
                } catch (e: CancellationException) {
                    e.printStackTrace()
                } catch (t: Throwable) {
                    t.printStackTrace()
                    toastError(getErrorMessage(t).toString())
                }
            }
        }, {})
    }

    /**
     * Suspends because the non-empty branch waits one second after the toast so it can be read
     * before the activity finishes. An empty list goes straight to the immediate order.
     */
    internal suspend fun setOrderInfoResult(list:MutableList<OrderAgentInfo>?) {
        if (list!=null){
            if (list.isEmpty()) {
                sendOrderImmediately()
            } else {
                toastError("查询到有未完成的代驾订单~")
                kotlinx.coroutines.delay(1000)
                finish()
            }
        }
    }
    private fun sendOrderImmediately(){
        System.out.println("--------------下代驾订单--------------------")

        //异步请求接口,执行挂起函数
        GlobalScope.launch(Dispatchers.Main) {
            // Builds the coroutine object around this activity and invokes it directly inside the
            // launched coroutine.
            SendOrderImmediatelyCoroutine(this@ConfirmTripsActivity)()
        }
    }


    /**
     * The call button's branch depends on its current text. Only the exact literal "立即下单" leads to
     * sendOrder, and initData sets the text from string resources.
     */
    override fun bindListener() {
        findViewById<TextView>(R.id.tv_call_car)?.clickWithTrigger {
            val text = findViewById<TextView>(R.id.tv_call_car)?.text
            if (text == "立即下单"){
                sendOrder()
            }else{
                orderPublish()
            }
        }
        findViewById<RelativeLayout>(R.id.lay_price_role)?.clickWithTrigger {
            // The current area code is passed as a query parameter, so the pricing page matches
            // the user's region.
            val areaCode = Store.getInstance().areaCode
            startActivity<NormalWebActivity>("web_title" to getString(R.string.price_role),
                    "web_url" to "http://www.pricing.example/priceRule.html?areaCode=$areaCode")

        }
        // The scan result returns through onActivityResult under request code 1005. From Android
        // 6.0 on, camera access is requested at runtime first.
        findViewById<LinearLayout>(R.id.ll_face_car)?.clickWithTrigger {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestCameraPermissions()
            } else {
                startActivityForResult<CaptureActivity>(1005)
            }
        }
        findViewById<TextView>(R.id.tv_pay)?.setOnClickListener {
            val user: UserBean? = Store.getInstance().user
            // A null user also passes this check, because null is not equal to 0.
            if (user?.accountType != 0) {
                onPayTypePicker()
            } else {
                ToastUtil.showWarnToast("您不是商家,不能选择支付方式")
            }

        }
    }

    private fun onPayTypePicker(){
        val data = java.util.ArrayList<String>()
        data.add("乘车人")
        data.add("本人")

        val picker = SinglePicker(this, data)
        picker.setCanceledOnTouchOutside(true)
        picker.setUseWeight(true)
        picker.setTopPadding(ConvertUtils.toPx(this, 10f))
        picker.setCancelText("取消")
        picker.setSubmitText("确定")
        picker.setTopLineColor(this.getResources().getColor(R.color._00b356))
        picker.setLineColor(this.getResources().getColor(R.color._00b356))
        picker.setDividerColor(this.getResources().getColor(R.color._00b356))//分割线
        picker.setSubmitTextColor(this.getResources().getColor(R.color._00b356))
        picker.setCancelTextColor(this.getResources().getColor(R.color._00b356))
        picker.setLabelTextColor(this.getResources().getColor(R.color._00b356))//标签文字颜色
        picker.setTextColor(this.getResources().getColor(R.color._00b356))//选中文字颜色
        picker.setSelectedIndex(0)
        picker.setOnItemPickListener(object : SinglePicker.OnItemPickListener<String> {
            override fun onItemPicked(index: Int, item: String?) {
                // This index is overwritten just below by the mapping to payType.
                payType = index
                // The first entry is shown with its "(默认)" suffix, matching the label initData
                // sets.
                findViewById<TextView>(R.id.tv_pay_type)?.text = if (item.equals("乘车人")) "乘车人(默认)" else item
                if (index == 0){
                    payType = 1
                }else{
                    payType = 0
                }
                System.out.println("payType---------------->$payType")
            }
        })
        picker.show()

    }
    private fun requestCameraPermissions() {
        PermissionX.init(this)
                .permissions(Manifest.permission.CAMERA)
                .request { allGranted, _, _ ->
                    if (allGranted) {
                        startActivityForResult<CaptureActivity>(1005)
                    } else {
                        toastWarn("相机权限获取失败，请重试！")
                    }
                }
    }
    /**
     * 叫车
     */
    private fun orderPublish() {
        // Validation runs in a fixed order: start place, then end place, then pay type. Each
        // failure hides the loading indicator and shows a matching warning.
        showLoading()
        val params = HashMap<String, Any?>()
        if (!mStartPlace.isNullOrEmpty()){
            if (!mEndPlace.isNullOrEmpty()){
                if (payType != -1) {
                    params["startPlace"] = mStartPlace
                    params["phone"] = Store.getInstance().user?.account
                    params["startLongitude"] = mStartPoint?.longitude
                    params["startLatitude"] = mStartPoint?.latitude
                    params["endLongitude"] = mEndPoint?.longitude
                    params["endLatitude"] = mEndPoint?.latitude
                    params["endPlace"] = mEndPlace
                    params["callType"] = orderType
                    params["payType"] = payType
                    params["orderDistance"] = wholeJourney
                    params["orderVersion"] = "Android_"+GlobalUtil.appVersionCode
                    // driverId is set only after a scanned driver QR code, which targets the order
                    // at that driver.
                    if (!driverId.isNullOrEmpty()) {
                        params["driverId"] = driverId
                    }
                    if (orderType==1) {
                        params["otherPhone"] = mAskPhone
                    }

                    System.out.println("<------------------futurePrices------------------->$futurePrices")
                    if (!futurePrices.isNullOrEmpty()) {
                        params["payAmount"] = futurePrices
                    } else {
                        params["payAmount"] = 0
                    }
                    for((k,v) in params){
                        System.out.println("key--->$k"+"   value---->$v")
                    }
                    System.out.println("<------------------下单------------------->")
                    // The parameter map is wrapped in an ObjectRef and handed to the publish
                    // coroutine, which is invoked with the launching scope.
                    val map = Ref.ObjectRef<HashMap<String, Any?>>()
                    map.element = params
                    GlobalScope.launch(Dispatchers.Main) {
                        OrderPublishCoroutine(this@ConfirmTripsActivity, map)(this)
                    }
                } else {
                    hideProgress()
                    ToastUtil.showWarnToast(getString(R.string.selecte_pay_type))
                }
            }else{
                hideProgress()
                ToastUtil.showWarnToast(getString(R.string.selecte_end_place))
            }
        }else{
            hideProgress()
            ToastUtil.showWarnToast(getString(R.string.selecte_start_place))
        }
    }

    /**
     * On success the returned data is the new order id. It must be stored before orderPush pushes it
     * to nearby drivers and nextInvoke passes it to WaitDriverActivity.
     */
    internal fun orderPublishResult(result:SjsdPayload<String>) {
        // Both branches hide the loading indicator that orderPublish showed. A failure shows the
        // server message, or a default text when the message is null.
        if (result.isOk()) {
            System.out.println("下单成功--------------------------------------------------------------->startService")
            orderId = result.data
            hideProgress()
            orderPush(result.data)
            startService(this)
        } else {
            hideProgress()
            toastError(result.msg?:"下单失败~")
        }
    }
    /**
     * Sends the new order id through OrderPushCoroutine on a main-thread coroutine.
     */
    private fun orderPush(orderId:String) {
        //异步请求接口,执行挂起函数
        GlobalScope.launch(Dispatchers.Main) {
            OrderPushCoroutine(this@ConfirmTripsActivity, orderId)()
        }
    }

    /**
     * 动态计算价格
     */
    private fun getOrderFuturePrices(distance:String) {
        GlobalScope.launch(Dispatchers.Main) {
            fetchOrderFuturePrices(distance)
        }
    }


    /**
     * LatLng takes latitude before longitude, which reverses the field order of LatLonPoint. A
     * null start point throws here.
     */
    fun nextInvoke() {
        startActivity<WaitDriverActivity>(Pair("start_point",LatLng(mStartPoint?.latitude!!,mStartPoint?.longitude!!)), Pair("order_id", orderId), Pair("pushJsonStr",pushJsonStr))
    }

    /**
     * MapView needs each activity lifecycle call forwarded to it, this one and the following
     * overrides alike, or it will not render or release its resources.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        findViewById<MapView>(R.id.map_view)?.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        findViewById<MapView>(R.id.map_view)?.onResume()
    }

    override fun onPause() {
        super.onPause()
        findViewById<MapView>(R.id.map_view)?.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        findViewById<MapView>(R.id.map_view)?.onDestroy()
        // Dismissing the download dialog here keeps it from outliving the activity's window.
        downLoadDialog?.dismiss()
        downLoadDialog = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        findViewById<MapView>(R.id.map_view)?.onSaveInstanceState(outState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful scan under request code 1005 that returns data is handled.
        if (resultCode == Activity.RESULT_OK && requestCode == 1005 && data != null){
            val faceData = data.getStringExtra(CaptureActivity.KEY_DATA)
            System.out.println("faceData-------------->$faceData")
            if (faceData != null) {
                // A valid code starts with "sjdj". substring(5) drops the first five characters,
                // so "sjdj_42" gives driverId "42". The order is then published straight away.
                if (faceData.startsWith("sjdj")){
                    driverId = faceData.substring(5)
                    orderPublish()
                    System.out.println("driverId-------------->$driverId")
                }else{
                    toastWarn("请扫描正确的二维码")
                }
            }
        }
    }

    /**
     * Only drive routes are requested, so the ride and walk callbacks exist just to satisfy the
     * listener interface.
     */
    override fun onRideRouteSearched(rideRouteResult: RideRouteResult?, errorCode: Int) {

    }

    override fun onWalkRouteSearched(walkRouteResult: WalkRouteResult?, errorCode: Int) {

    }
}
