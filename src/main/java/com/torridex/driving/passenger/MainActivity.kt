/*
 * Home screen of the passenger app. It holds the trip inputs: start and end points and names, car
 * type and subscribe time. It also shows the map, notices, safety tips and any unfinished agent
 * order, and starts the order, city and place flows. Click handlers kept in separate classes call
 * back into its public methods, and public result methods such as orderPublishResult and
 * setOrderStatusResult take parsed server payloads and update the screen or open the next page.
 * City and place choices come back through onActivityResult under request codes 1001 to 1003,
 * while EventBus events reset fields or tabs between the register call in initView and the
 * unregister call in onDestroy.
 */
package com.torridex.driving.passenger

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.torridex.driving.passenger.base.BaseActivity
import com.torridex.driving.passenger.bean.AdInfo
import com.torridex.driving.passenger.bean.CancelOrderReasonBean
import com.torridex.driving.passenger.bean.ConfigEntity
import com.torridex.driving.passenger.bean.ConfirmTripsBean
import com.torridex.driving.passenger.bean.CouponImgBean
import com.torridex.driving.passenger.bean.LoginStatus
import com.torridex.driving.passenger.bean.OrderAgentInfo
import com.torridex.driving.passenger.bean.OrderInfoBean
import com.torridex.driving.passenger.bean.OrderRequestMessageBean
import com.torridex.driving.passenger.bean.OrderResponseMessage
import com.torridex.driving.passenger.bean.PayloadResult
import com.torridex.driving.passenger.bean.RequestEvent
import com.torridex.driving.passenger.bean.SafeNoticeBean
import com.torridex.driving.passenger.bean.SerivePhoneBean
import com.torridex.driving.passenger.bean.ShareImgBean
import com.torridex.driving.passenger.bean.SjsdPayload
import com.torridex.driving.passenger.bean.UserBean
import com.torridex.driving.passenger.bean.VersionBean
import com.torridex.driving.passenger.cardetail.ConfirmTripsActivity
import com.torridex.driving.passenger.cardetail.DirverReceiveOrderActivity
import com.torridex.driving.passenger.cardetail.WaitDriverActivity
import com.torridex.driving.passenger.search.SelectDestinationActivity
import com.torridex.driving.passenger.user.MyOrderTripsDetailActivity
import com.torridex.driving.passenger.user.UserCouponActivity
import com.torridex.driving.passenger.user.UserFragment
import com.torridex.driving.passenger.util.CommDialogUtils
import com.torridex.driving.passenger.util.GlobalUtil
import com.torridex.driving.passenger.util.Store
import com.torridex.driving.passenger.util.cancelByActive
import com.torridex.driving.passenger.util.clickWithTrigger
import com.torridex.driving.passenger.util.isOk
import com.torridex.driving.passenger.util.objectToJson
import com.torridex.driving.passenger.util.setVisible
import com.torridex.driving.passenger.util.startService
import com.torridex.driving.passenger.util.toastError
import com.torridex.driving.passenger.util.toastSuccess
import com.torridex.driving.passenger.util.toastWarn
import com.torridex.driving.passenger.webservice.BusProvider
import com.torridex.driving.passenger.widget.CommTitleView
import com.torridex.driving.passenger.widget.ScrollTextView
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

/**
 * 首页
 */
class MainActivity : BaseActivity(), PlatformActionListener {

    //本机号码是否预取成功，false 时 checkToLogin 先预取再一键登录
    var prefetchMobileSuccess: Boolean? = false
    /**
     * Sent as the activityTips extra when DailyRedPacketClick opens MySignActivity. Nothing in
     * this class assigns it, so it stays null unless it is set from outside.
     */
    var activityTips: String? = null

    /**
     * Handles for requests of each kind. cancelRequest calls cancelByActive on every one that is
     * non-null and skips those left null.
     */
    var orderPublishAnsy: Deferred<SjsdPayload<String>>? = null
    var orderPushAnsy: Deferred<PayloadResult>? = null
    var configInfoAsync: Deferred<SjsdPayload<ConfigEntity>>? = null
    var orderStatusAnsy: Deferred<SjsdPayload<OrderInfoBean>>? = null
    var updateVersionAsync: Deferred<SjsdPayload<VersionBean>>? = null
    var orderAgentAsync: Deferred<SjsdPayload<String>>? = null
    var orderAgentInfoAsync: Deferred<SjsdPayload<List<OrderAgentInfo>>>? = null
    var updateCouponStatusAsync: Deferred<PayloadResult>? = null
    var cpuponImgAsync: Deferred<SjsdPayload<CouponImgBean>>? = null
    var annunicateAsync: Deferred<SjsdPayload<List<SafeNoticeBean>?>>? = null
    var cancelOrderReasonAsync: Deferred<SjsdPayload<List<CancelOrderReasonBean>>>? = null
    var userInfoAnsy: Deferred<SjsdPayload<UserBean>>? = null
    var servicePhoneAsync: Deferred<SjsdPayload<SerivePhoneBean>>? = null
    var userBirthdayAsync: Deferred<PayloadResult>? = null

    /**
     * Start of the trip, set by a successful location fix or a 1002 result. orderPublish refuses
     * to run while this or mStartPlace is missing, and nextInvoke dereferences it with !!.
     */
    var mStartPoint: LatLonPoint? = null
    /**
     * End of the trip, filled only by a 1003 result and cleared by the clearMainActivityText
     * event.
     */
    private var mEndPoint: LatLonPoint? = null
    private var mStartPlace: String? = null
    private var mEndPlace: String? = null
    /**
     * Starts from Store and is updated together with it by a 1001 result. It is shown as the title
     * and sent as current_location to the place picker.
     */
    var cityDistrict: String = Store.instance.cityDistrict
    var areaCode: String = Store.instance.areaCode
    /**
     * 0 for the now and subscribe tabs and 1 for the agent tab, as set by selectTab. It is passed
     * as car_type to ConfirmTripsActivity.
     */
    private var carType = 0
    /**
     * Non-null only while tab 1 is selected, because selectTab clears it for every other tab.
     */
    private var subscribeTime: String? = null
    /**
     * Empty until orderPublishResult gets a successful result; nextInvoke passes it on as
     * order_id.
     */
    private var orderId: String = ""
    private var pushJsonStr: String = ""

    /**
     * Progress dialog from the update flow, dismissed and cleared in onDestroy.
     */
    var downLoadDialog: Dialog? = null
    /**
     * onResume and onPause flip these two flags; isAniShow makes the red packet jump start once
     * per resume.
     */
    var isAniHide = false
    var isAniShow = false
    var subTimePickerView: TimePickerView? = null
    var userFragment: UserFragment? = null
    private var locationClient: AMapLocationClient? = null

    /**
     * Date-only pattern for the birthday text; sdfTime adds hours and minutes for the subscribe
     * time. Both are used only inside picker callbacks on the main thread, which matters because
     * SimpleDateFormat keeps mutable state.
     */
    private val sdf = SimpleDateFormat("yyyy-MM-dd")
    private val sdfTime = SimpleDateFormat("yyyy-MM-dd HH:mm")

    override fun setLayoutId(): Int = R.layout.activity_main

    /**
     * Any new Deferred field has to be added here too, or it will not be cancelled with the
     * others.
     */
    override fun cancelRequest() {
        orderPublishAnsy?.cancelByActive()
        orderPushAnsy?.cancelByActive()
        configInfoAsync?.cancelByActive()
        orderStatusAnsy?.cancelByActive()
        updateVersionAsync?.cancelByActive()
        orderAgentAsync?.cancelByActive()
        orderAgentInfoAsync?.cancelByActive()
        updateCouponStatusAsync?.cancelByActive()
        cpuponImgAsync?.cancelByActive()
        annunicateAsync?.cancelByActive()
        cancelOrderReasonAsync?.cancelByActive()
        userInfoAnsy?.cancelByActive()
        servicePhoneAsync?.cancelByActive()
        userBirthdayAsync?.cancelByActive()
    }

    /**
     * MapView needs onCreate with the saved state before it is used. The side drawer fragment goes
     * into fl_start under UserFragment.TAG. Selecting tab 0 makes carType start at 0 with no
     * subscribe time.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        findViewById<MapView>(R.id.map_view)?.onCreate(savedInstanceState)
        BusProvider.getInstance().register(this)
        findViewById<CommTitleView>(R.id.comm_title)?.setTitle(cityDistrict)
        //侧边栏
        userFragment = UserFragment()
        supportFragmentManager.beginTransaction().replace(R.id.fl_start, userFragment!!, UserFragment.TAG).commit()
        selectTab(0)
    }

    /**
     * Config, version and cancel reasons load for everyone; order status and user info load only
     * when Store reports a login. Each runs in its own launch, so one slow request does not hold
     * up another. The method ends by running the location button handler directly, which asks for
     * location permission and starts locating at startup.
     */
    override fun initData() {
        GlobalScope.launch(Dispatchers.Main) { getConfigInfo() }
        GlobalScope.launch(Dispatchers.Main) { getUpdateVersion() }
        GlobalScope.launch(Dispatchers.Main) { getCancelOrderReasonCoroutine() }
        loadCityData()
        if (Store.instance.checkLogin()) {
            GlobalScope.launch(Dispatchers.Main) { getOrderStatus() }
            GlobalScope.launch(Dispatchers.Main) { GetUserInfoCoroutine(this@MainActivity).run(this) }
        }
        //定位
        LocationRefreshClick(this).invoke(findViewById(R.id.iv_mine_location))
    }

    /**
     * 随城市变化的数据：公告、安全提示、客服电话、优惠券弹框
     */
    private fun loadCityData() {
        //两类公告共用 annunicateAsync，依次请求
        GlobalScope.launch(Dispatchers.Main) {
            getAnnunciateDataCoroutine("1")
            getAnnunciateDataCoroutine("2")
        }
        // The service phone loads for every city, and the coupon popup only for a logged-in user.
        // loadCityData runs again after a 1001 city result.
        GlobalScope.launch(Dispatchers.Main) { ServicePhoneCoroutine(this@MainActivity).run() }
        if (Store.instance.checkLogin()) {
            GlobalScope.launch(Dispatchers.Main) { CpuponImgLoader(this@MainActivity).invoke() }
        }
    }

    /**
     * Each view is looked up with findViewById and skipped if it is missing. The title opens the
     * city flow through CityTitleClickListener, and the user icon opens the drawer from the start
     * side.
     */
    override fun bindListener() {
        findViewById<CommTitleView>(R.id.comm_title)?.let {
            it.titleClickListener = CityTitleClickListener(this)
            it.userClickListener = object : CommTitleView.UserClickListener {
                override fun userClick() {
                    findViewById<DrawerLayout>(R.id.drawer_layout)?.openDrawer(GravityCompat.START)
                }
            }
        }
        findViewById<ImageView>(R.id.iv_one_key)?.clickWithTrigger(block = OrderPublishClick(this))
        findViewById<ImageView>(R.id.iv_sign)?.clickWithTrigger(block = DailyRedPacketClick(this))
        findViewById<ImageView>(R.id.iv_mine_location)?.clickWithTrigger(block = LocationRefreshClick(this))
        findViewById<TextView>(R.id.tv_start)?.clickWithTrigger(block = StartPlaceSelectClick(this))
        findViewById<TextView>(R.id.tv_end)?.clickWithTrigger(block = EndPlaceSelectClick(this))
        findViewById<TextView>(R.id.tv_now)?.clickWithTrigger { selectTab(0) }
        // The subscribe tab is selected only after a time is picked. Closing the picker without
        // choosing leaves the previous tab and subscribeTime as they were.
        findViewById<TextView>(R.id.tv_subscribe)?.clickWithTrigger {
            showTimePicker { date ->
                subscribeTime = sdfTime.format(date)
                selectTab(1)
            }
        }
        findViewById<TextView>(R.id.tv_drive)?.clickWithTrigger { selectTab(2) }
        // This text is visible only when setOrderAgentInfo found a cached agent order.
        findViewById<TextView>(R.id.stv_order)?.clickWithTrigger { SendOrderConfirm(this).invoke() }
    }

    /**
     * 0 现在，1 预约，2 代驾
     */
    private fun selectTab(tab: Int) {
        // Example: selectTab(2) clears subscribeTime, sets carType to 1, and colors tv_drive with
        // _00b356 and the other two with _333333.
        if (tab != 1) {
            subscribeTime = null
        }
        carType = if (tab == 2) 1 else 0
        // The array index is compared with the tab number, so these ids must stay in the order
        // now, subscribe, drive.
        arrayOf(R.id.tv_now, R.id.tv_subscribe, R.id.tv_drive).forEachIndexed { i, id ->
            findViewById<TextView>(id)?.setTextColor(ContextCompat.getColor(this, if (i == tab) R.color._00b356 else R.color._333333))
        }
    }

    /**
     * Each call builds a new picker and stores it in subTimePickerView, so the selection callback
     * can dismiss it before running block. SubTimePickerListener goes with the custom layout.
     */
    private fun showTimePicker(block: (Date) -> Unit) {
        subTimePickerView = TimePickerBuilder(this) { date, _ ->
            subTimePickerView?.dismiss()
            block(date)
        }.setLayoutRes(R.layout.pickerview_custom_time, SubTimePickerListener(this)).build()
        subTimePickerView?.show()
    }

    /**
     * Forwards both tokens to mQuickLoginPresenter.quickLogin. The click handlers pass this method
     * to checkToLogin as the token callback.
     */
    fun tokenValidate(token: String?, accessToken: String?) {
        mQuickLoginPresenter.quickLogin(token, accessToken)
    }

    /**
     * 重新定位，定位成功后作为出发地
     */
    fun refreshMineLocation() {
        // The client and its listener are created once and reused, so later calls only start
        // locating again.
        if (locationClient == null) {
            locationClient = AMapLocationClient(applicationContext)
            locationClient?.setLocationListener(AMapLocationListener { location ->
                if (location != null && location.errorCode == AMapLocation.LOCATION_SUCCESS) {
                    // Stopping on the first good fix makes each call a one-shot lookup. Example:
                    // city 杭州市 and district 西湖区 give the start text 杭州市西湖区.
                    locationClient?.stopLocation()
                    mStartPoint = LatLonPoint(location.latitude, location.longitude)
                    mStartPlace = "${location.city}${location.district}"
                    findViewById<TextView>(R.id.tv_start)?.text = mStartPlace
                    findViewById<MapView>(R.id.map_view)?.map?.moveCamera(
                        CameraUpdateFactory.changeLatLng(LatLng(location.latitude, location.longitude)))
                } else {
                    // A failed fix is only printed. The start point and text keep their old
                    // values, and locating is not stopped.
                    println("定位失败---------------->${location?.errorInfo}")
                }
            })
        }
        locationClient?.startLocation()
    }

    /**
     * The request code decides which field onActivityResult fills: 1002 for the start, 1003 for
     * the end.
     */
    fun selectDestination(requestCode: Int) {
        startActivityForResult<SelectDestinationActivity>(requestCode, "current_location" to cityDistrict)
    }

    /**
     * 一键叫代驾：以当前出发地下单
     */
    fun orderPublish() {
        // Precondition: a start point and a place name. Without them a warning shows and no
        // loading indicator appears.
        if (mStartPoint == null || mStartPlace.isNullOrEmpty()) {
            toastWarn(getString(R.string.selecte_start_place))
            return
        }
        showLoading()
        // The two-argument orderPublish inside the coroutine is a different function from this
        // method; it receives the activity and this reference to the map.
        val map = Ref.ObjectRef<HashMap<String, Any>>()
        // phone falls back to an empty string when no user is stored. Example: app version code 35
        // gives orderVersion Android_35.
        map.element = hashMapOf(
            "startPlace" to mStartPlace!!,
            "phone" to (Store.instance.user?.account ?: ""),
            "startLongitude" to mStartPoint!!.longitude,
            "startLatitude" to mStartPoint!!.latitude,
            "callType" to 0,
            "orderVersion" to "Android_" + GlobalUtil.appVersionCode
        )
        GlobalScope.launch(Dispatchers.Main) { orderPublish(this@MainActivity, map) }
    }

    /**
     * 下单成功后 data 为订单号，推送给附近司机
     */
    fun orderPublishResult(result: SjsdPayload<String>) {
        // On success data is the order id. The push JSON is a RequestEvent of type 2 that fills
        // only the start coordinates, start place and account. startService runs before the push
        // request, and loading is shown again for that request.
        if (result.isOk()) {
            orderId = result.data
            pushJsonStr = objectToJson(RequestEvent(2, OrderRequestMessageBean(mStartPoint?.longitude.toString(),
                mStartPoint?.latitude.toString(), null, null, mStartPlace, null, Store.instance.user?.account)))
            startService(this)
            showLoading()
            val push = Ref.ObjectRef<String>()
            push.element = pushJsonStr
            GlobalScope.launch(Dispatchers.Main) { orderPush(this@MainActivity, push, orderId) }
        } else {
            // A null message falls back to the default failure text.
            toastError(result.msg ?: "下单失败~")
        }
    }

    /**
     * Needs mStartPoint, or the !! throws. orderId and pushJsonStr are the values saved by
     * orderPublishResult.
     */
    fun nextInvoke() {
        startActivity<WaitDriverActivity>("start_point" to LatLng(mStartPoint!!.latitude, mStartPoint!!.longitude),
            "order_id" to orderId, "pushJsonStr" to pushJsonStr, "isFormMain" to true)
    }

    /**
     * 进行中的订单：跳到对应界面
     */
    fun setOrderStatusResult(result: SjsdPayload<OrderInfoBean>) {
        // A failed result or null data means there is no ongoing order, and the screen stays as it
        // is.
        val data: OrderInfoBean? = result.data
        if (!result.isOk() || data == null) {
            return
        }
        // startService runs for any returned order, including statuses that the when below does
        // not match.
        startService(this)
        // Driver label: a name of two or more characters becomes its first character plus 师傅, so
        // 张三 gives 张师傅. A null, empty or one-character name gives an empty string.
        val message = OrderResponseMessage(data.passengerId, data.startLongitude, data.startLatitude, data.endLongitude,
                data.endLatitude, data.driverAvatar, data.licensePlateNumber, data.carColour, data.carModel,
                if (data.driverName.isNullOrEmpty() || data.driverName.length <= 1) "" else "${data.driverName.substring(0, 1)}师傅",
                data.serviceIntegral, data.driverPhone, data.driverId, data.orderStatus)
        // Status 0 reopens the waiting page, with push JSON rebuilt from the order's own points
        // and places. Statuses 1 to 5 open the accepted-order page and 6 opens the trip detail,
        // both carrying the message above. Any other status opens nothing.
        when (data.orderStatus) {
            0 -> {
                startActivity<WaitDriverActivity>("start_point" to LatLng(data.startLatitude.toDouble(),
                        data.startLongitude.toDouble()), "order_id" to data.id,
                        "pushJsonStr" to objectToJson(RequestEvent(2, OrderRequestMessageBean(data.startLongitude, data.startLatitude,
                                data.endLongitude, data.endLatitude,
                                data.startPlace, data.endPlace, Store.instance.user?.account))),
                        "isFormMain" to true)
            }
            1, 2, 3, 4, 5 -> {
                startActivity<DirverReceiveOrderActivity>("order_id" to data.id, OrderResponseMessage::class.java.simpleName to message)
            }
            6 -> {
                startActivity<MyOrderTripsDetailActivity>("order_id" to data.id, OrderResponseMessage::class.java.simpleName to message)
            }
        }
    }

    internal fun setUpdateVersion(versionBean: VersionBean, url: String) {
        // Only type 0 with a higher version code prompts: server code 36 against app code 35 shows
        // the dialog, but equal codes do not. isForce 1 makes the update forced, and confirming
        // opens the download dialog, whose progress goes to ApkDownloadProgress.
        if (versionBean.type == 0 && versionBean.versionCode.toInt() > GlobalUtil.appVersionCode) {
            CommDialogUtils.getInstance().showUpdateDialog(this, versionBean.isForce == 1, "V${versionBean.version}", versionBean.content) {
                downLoadDialog = CommDialogUtils.getInstance().showDownloadApkDialog(this, ApkDownloadProgress(this, versionBean.version, url))
            }
        }
    }

    /**
     * Turns a file path into a Uri that another app can open. From Android 7.0 it is a
     * FileProvider content Uri, with read and write grants added to the intent, because file Uris
     * shared across apps are rejected there. Older versions get a plain file Uri.
     */
    internal fun transform(param: String, intent: Intent): Uri {
        val uri: Uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判读版本是否在7.0以上
            uri = FileProvider.getUriForFile(this, BuildConfig.FILEPROVIDER, File(param))
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } else {
            uri = Uri.fromFile(File(param))
        }
        return uri
    }

    /**
     * 优惠券弹框：弹出即标记已展示，点击进入优惠券列表
     */
    fun setCouponImg(data: CouponImgBean) {
        // Without an image URL there is no popup and no status update.
        if (data.url.isNullOrEmpty()) {
            return
        }
        CommDialogUtils.getInstance().showRedPaperDialog(this, data.url) {
            startActivity<UserCouponActivity>()
        }
        // The shown-status request is sent as soon as the dialog appears, not when it is tapped.
        GlobalScope.launch(Dispatchers.Main) { changeCouponImgStatusCoroutine() }
    }

    fun setAnnunciateResultData(data: List<SafeNoticeBean>?) {
        // Null titles are dropped and the rest are joined with four spaces. A null list, an empty
        // list or one with no titles hides the bar. Non-empty text is cached in Store for
        // setSpAnnunciateData.
        val text = data?.mapNotNull { it.noticeTitle }?.joinToString("    ")
        if (text.isNullOrEmpty()) {
            findViewById<LinearLayout>(R.id.ll_annunciate)?.setVisible(false)
            return
        }
        Store.instance.saveAnnunciate(text)
        findViewById<TextView>(R.id.tv_annunciate)?.text = text
        findViewById<LinearLayout>(R.id.ll_annunciate)?.setVisible(true)
    }

    /**
     * Cached fallback: shows the last saved text and hides the bar when nothing is stored.
     */
    fun setSpAnnunciateData() {
        val text = Store.instance.getAnnunciate()
        findViewById<TextView>(R.id.tv_annunciate)?.text = text
        findViewById<LinearLayout>(R.id.ll_annunciate)?.setVisible(!text.isNullOrEmpty())
    }

    fun setNoticeResultData(data: List<SafeNoticeBean>?) {
        // A null or empty list falls back to the cached notices instead of clearing the scroller.
        if (data.isNullOrEmpty()) {
            setSpNoticeData()
            return
        }
        Store.instance.saveNoticeSafe(data)
        findViewById<ScrollTextView>(R.id.stv_security)?.setList(data)
        findViewById<ScrollTextView>(R.id.stv_security)?.startScroll()
    }

    /**
     * With nothing cached, the scroller is left untouched.
     */
    fun setSpNoticeData() {
        val data = Store.instance.getNoticeSafe()
        if (data.isNullOrEmpty()) {
            return
        }
        findViewById<ScrollTextView>(R.id.stv_security)?.setList(data)
        findViewById<ScrollTextView>(R.id.stv_security)?.startScroll()
    }

    /**
     * 取消订单原因，取消弹框从 Store 读取
     */
    fun setReasonResult(data: List<CancelOrderReasonBean>?) {
        // Only the reason strings are cached; null data keeps the previous cache.
        data?.let {
            Store.instance.saveCancelOrderReason(it.map { bean -> bean.reason })
        }
    }

    /**
     * 用户信息：没有生日时让用户选择生日
     */
    fun getUserInfoResult(result: SjsdPayload<UserBean>) {
        // The user is saved before the birthday check. An empty birthday opens the time picker,
        // and the chosen date is sent both as yyyy-MM-dd text and as the Date itself.
        if (!result.isOk()) {
            return
        }
        Store.instance.setUser(result.data)
        if (result.data.birthday.isNullOrEmpty()) {
            showTimePicker { date ->
                GlobalScope.launch(Dispatchers.Main) { UserBirthdaySetter(this@MainActivity, sdf.format(date), date).invoke() }
            }
        }
    }

    /**
     * 红包入口跳动
     */
    fun startRedPacketShowAnimal() {
        // Returns early when the icon is missing. The icon moves up by half its height over 1500
        // ms with JumpInterpolator; a 120-pixel icon rises 60.
        val ivSign = findViewById<ImageView>(R.id.iv_sign) ?: return
        val listener = JumpAnimationListener(this)
        val animation = TranslateAnimation(0f, 0f, 0f, -ivSign.height / 2f)
        animation.interpolator = JumpInterpolator
        animation.duration = 1500
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                listener.onAnimationStart()
            }

            // JumpAnimationListener gets onAnimationEnd only after a further 1500 ms posted on the
            // icon, so one cycle lasts about 3 s.
            override fun onAnimationEnd(animation: Animation?) {
                // 停顿一会儿再跳下一次
                ivSign.postDelayed({ listener.onAnimationEnd() }, 1500)
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        ivSign.startAnimation(animation)
    }

    /**
     * The first callback shares to a WeChat chat and the second to Moments; both go through
     * shareToWechat.
     */
    fun shareToWx(data: ShareImgBean) {
        CommDialogUtils.getInstance().showShareDialog(this,
                { shareToWechat(data, Wechat.NAME) },
                { shareToWechat(data, WechatMoments.NAME) })
    }

    /**
     * Shares a web page with a title, text, link and the app logo. If the WeChat client is not
     * installed, it warns and returns before any listener is set, so none of the callbacks below
     * run.
     */
    private fun shareToWechat(data: ShareImgBean, name: String) {
        val sp = Platform.ShareParams()
        sp.shareType = Platform.SHARE_WEBPAGE
        sp.title = data.share_title
        sp.text = data.share_info
        sp.imageData = BitmapFactory.decodeResource(resources, R.mipmap.logo)
        sp.url = data.url
        val wechat = ShareSDK.getPlatform(name)
        if (!wechat.isClientValid) {
            toastWarn("请安装微信~")
            return
        }
        wechat.platformActionListener = this // 设置分享事件回调
        wechat.share(sp)
    }

    /**
     * These three callbacks only show a toast; platform, action and data are not used.
     */
    override fun onComplete(platform: Platform?, action: Int, data: HashMap<String, Any>?) {
        toastSuccess("分享成功~")
    }

    override fun onError(platform: Platform?, action: Int, error: Throwable?) {
        toastError("分享失败~")
    }

    override fun onCancel(platform: Platform?, action: Int) {
        toastWarn("取消分享~")
    }

    /**
     * Cancelled results, and results with no data, are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK || data == null) {
            return
        }
        when (requestCode) {
            // 1001: a missing city returns early, while the area code is optional. A new city
            // reloads the config and all the city data.
            1001 -> {
                val city = data.getStringExtra("select_city") ?: return
                cityDistrict = city
                Store.instance.saveCityDistrict(city)
                data.getStringExtra("select_code")?.let {
                    areaCode = it
                    Store.instance.saveAreaCode(it)
                }
                findViewById<CommTitleView>(R.id.comm_title)?.setTitle(city)
                GlobalScope.launch(Dispatchers.Main) { getConfigInfo() }
                loadCityData()
            }
            1002, 1003 -> {
                // A missing POI returns early. Once both points exist, either selection opens
                // ConfirmTripsActivity, so changing the start after the end is set opens it again.
                val poiItem = data.getParcelableExtra<PoiItem>("select_poiitem") ?: return
                if (requestCode == 1002) {
                    mStartPoint = poiItem.latLonPoint
                    mStartPlace = poiItem.title
                    findViewById<TextView>(R.id.tv_start)?.text = mStartPlace
                } else {
                    mEndPoint = poiItem.latLonPoint
                    mEndPlace = poiItem.title
                    findViewById<TextView>(R.id.tv_end)?.text = mEndPlace
                }
                if (mStartPoint != null && mEndPoint != null) {
                    // order_type and number are 0 and ask_phone is empty. subscribe_time is null
                    // outside the subscribe tab.
                    startActivity<ConfirmTripsActivity>("start_point" to mStartPoint, "end_point" to mEndPoint,
                        "start_place" to mStartPlace, "end_place" to mEndPlace, "ask_phone" to "",
                        "order_type" to 0, "car_type" to carType, "number" to 0, "subscribe_time" to subscribeTime)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: String) {
        // Unknown strings are ignored. changeTabToFastCar selects tab 0 and changeTabToDrive
        // selects tab 2.
        when (event) {
            "clearMainActivityText" -> {
                mEndPoint = null
                mEndPlace = null
                findViewById<TextView>(R.id.tv_end)?.text = ""
            }
            "changeTabToFastCar" -> selectTab(0)
            "changeTabToDrive" -> selectTab(2)
        }
    }

    /**
     * 订单结束或返回首页：重新以当前位置为出发地
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ConfirmTripsBean) {
        // Any other status leaves the start point as it is.
        if (event.status == 1 || event.status == 2) {
            refreshMineLocation()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LoginStatus) {
        // A logout event does nothing here.
        if (event.isLogin) {
            GlobalScope.launch(Dispatchers.Main) { getOrderStatus() }
            GlobalScope.launch(Dispatchers.Main) { GetUserInfoCoroutine(this@MainActivity).run(this) }
            GlobalScope.launch(Dispatchers.Main) { CpuponImgLoader(this@MainActivity).invoke() }
        }
    }

    /**
     * The cached agent order shows first, and is then refreshed from the server when the user is
     * logged in.
     */
    override fun onResume() {
        super.onResume()
        findViewById<MapView>(R.id.map_view)?.onResume()
        //代驾订单
        setOrderAgentInfo()
        if (Store.instance.checkLogin()) {
            GlobalScope.launch(Dispatchers.Main) { getOrderAgentInfo() }
        }
        isAniHide = false
        // isAniShow stops a second animation from starting on top of a running one; onPause resets
        // it.
        if (!isAniShow) {
            isAniShow = true
            startRedPacketShowAnimal()
        }
    }

    /**
     * 未完成的代驾订单：显示起点 → 终点，点击可取消
     */
    fun setOrderAgentInfo() {
        // Only the first cached agent order is shown. With none, both views are hidden and the
        // text is null. Example: start A and end B show A → B.
        val agentInfo = Store.instance.orderAgentInfo?.firstOrNull()
        findViewById<ImageView>(R.id.iv_order)?.setVisible(agentInfo != null)
        findViewById<TextView>(R.id.stv_order)?.setVisible(agentInfo != null)
        findViewById<TextView>(R.id.stv_order)?.text = agentInfo?.let { "${it.startPlace} → ${it.endPlace}" }
    }

    override fun onPause() {
        super.onPause()
        findViewById<MapView>(R.id.map_view)?.onPause()
        isAniHide = true
        isAniShow = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        findViewById<MapView>(R.id.map_view)?.onSaveInstanceState(outState)
    }

    /**
     * The bus is unregistered, the location client and map are torn down and the dialog is
     * dismissed, all before super.onDestroy.
     */
    override fun onDestroy() {
        BusProvider.getInstance().unregister(this)
        locationClient?.onDestroy()
        findViewById<MapView>(R.id.map_view)?.onDestroy()
        downLoadDialog?.dismiss()
        downLoadDialog = null
        super.onDestroy()
    }
}
