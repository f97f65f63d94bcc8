/*
 * Shows the detail of one ride order: a map with the driving route between the order's start and
 * end points, the driver's details, a fare breakdown list, and either a payment panel or an
 * appraisal panel. Driver, status and route come from the OrderResponseMessage extra read in
 * initData, while the fare is refetched through getOrderInfo on every onResume and rendered by
 * setTripsDetail. WeChat payment reports back as a WxResp EventBus event and Alipay posts its
 * result to the main-thread handler; both paths end in paySuccess, which swaps in the appraisal
 * panel and calls pushPaySuccess. The bottom-sheet scroll view is kept no taller than
 * behaviorMaxHeight, which is only known after the title bar has been laid out. Requests run in
 * GlobalScope coroutines on the main dispatcher, and cancelRequest passes the stored Deferred
 * fields to cancelByActive.
 */
package com.torridex.driving.passenger.user

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.api.load
import coil.transform.CircleCropTransformation
import com.alipay.sdk.app.PayTask
import com.amap.api.maps.AMap
import com.amap.api.maps.MapView
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.BusRouteResult
import com.amap.api.services.route.DriveRouteResult
import com.amap.api.services.route.RideRouteResult
import com.amap.api.services.route.RouteSearch
import com.amap.api.services.route.WalkRouteResult
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.torridex.driving.passenger.R
import com.torridex.driving.passenger.base.BaseActivity
import com.torridex.driving.passenger.bean.ConfirmTripsBean
import com.torridex.driving.passenger.bean.OrderAppraiseBean
import com.torridex.driving.passenger.bean.OrderInfoBean
import com.torridex.driving.passenger.bean.OrderResponseMessage
import com.torridex.driving.passenger.bean.PayResult
import com.torridex.driving.passenger.bean.PayloadResult
import com.torridex.driving.passenger.bean.QueryChargeBean
import com.torridex.driving.passenger.bean.RidingCoin
import com.torridex.driving.passenger.bean.SafeNoticeBean
import com.torridex.driving.passenger.bean.SjsdPayload
import com.torridex.driving.passenger.bean.WxPayInfo
import com.torridex.driving.passenger.bean.WxResp
import com.torridex.driving.passenger.cardetail.ConfirmTripsActivity
import com.torridex.driving.passenger.manager.AppManager
import com.torridex.driving.passenger.util.CommDialogUtils
import com.torridex.driving.passenger.util.DateUtil
import com.torridex.driving.passenger.util.ScreenUtils
import com.torridex.driving.passenger.util.Store
import com.torridex.driving.passenger.util.Util
import com.torridex.driving.passenger.util.cancelByActive
import com.torridex.driving.passenger.util.clickWithTrigger
import com.torridex.driving.passenger.util.getTextStr
import com.torridex.driving.passenger.util.setDrawable
import com.torridex.driving.passenger.util.setVisible
import com.torridex.driving.passenger.util.stopService
import com.torridex.driving.passenger.util.toastError
import com.torridex.driving.passenger.util.toastSuccess
import com.torridex.driving.passenger.util.toastWarn
import com.torridex.driving.passenger.webservice.BusProvider
import com.torridex.driving.passenger.webservice.TaskExecutor
import com.torridex.driving.passenger.widget.CommTitleView
import com.torridex.driving.passenger.widget.DrivingRouteOverlay
import com.torridex.driving.passenger.widget.ScrollTextView
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivityForResult

/**
 * Implements OnRouteSearchListener so initRouteSearch can register this activity for the route
 * result; only the drive callback does any work.
 */
class MyOrderTripsDetailActivity : BaseActivity(), RouteSearch.OnRouteSearchListener {
    /**
     * Created by initDetail during initData; setTripsDetail fills it on each fare fetch, so it
     * must exist before the first fetch or the lateinit access throws.
     */
    private lateinit var payDetailAdapter: PayDetailAdapter

    /**
     * Binds one PayDetailBean to an item_order_detail row; an empty subTitle1 hides tv_title_hint
     * and an empty subTitle2 hides the whole ll_hint1 row, including subContent. Every bean built
     * in this class passes empty subtitles, so only title and content show.
     */
    class PayDetailAdapter(layoutId: Int) : BaseQuickAdapter<PayDetailBean, BaseViewHolder>(layoutId) {
        override fun convert(holder: BaseViewHolder, item: PayDetailBean) {
            holder.setText(R.id.tv_title, item.title)
            holder.setText(R.id.tv_qb_price, item.content)
            holder.setText(R.id.tv_title_hint, item.subTitle1)

            holder.setText(R.id.tv_hint1, item.subTitle2)
            holder.setText(R.id.tv_hint2, item.subContent)
            holder.setGone(R.id.tv_title_hint, item.subTitle1.isEmpty())
            holder.setGone(R.id.ll_hint1, item.subTitle2.isEmpty())
        }
    }

    override fun setLayoutId(): Int = R.layout.activity_order_detail

    /**
     * Passes each stored Deferred to cancelByActive; fields still null because their request never
     * started are skipped by the safe call.
     */
    override fun cancelRequest() {
        orderInfoAsync?.cancelByActive()
        wxPayInfoAsync?.cancelByActive()
        paySuccessMessage?.cancelByActive()
        appraiseOrderAsync?.cancelByActive()
        orderAppraiseAsync?.cancelByActive()
        safeNoticeAsync?.cancelByActive()
        queryChargeAsync?.cancelByActive()
        ridingCoinAsync?.cancelByActive()
        driverOrderAsync?.cancelByActive()
    }

    private var aMap: AMap? = null
    /**
     * True while the fare list is shown; the tv_detail listener flips it after each toggle.
     */
    private var isShowDetail = true
    /**
     * Built from the order message's coordinate strings, latitude first; stays null when no
     * message was passed.
     */
    private var mStartPoint: LatLonPoint? = null
    private var mEndPoint: LatLonPoint? = null
    /**
     * Number dialed by callPhone; an empty string when the message carries no driver phone.
     */
    private var dirverPhone = ""
    /**
     * Default used until orderMessage supplies a status. Values 9 and 10 hide the fare, payment
     * and appraisal sections, skip showLoading and change how the route is drawn.
     */
    private var orderStatus = 6
    /**
     * Read from the intent with a default of true; chooses between the payment and appraisal
     * panels and which amount fills tv_price.
     */
    private var hasPay: Boolean? = true
    private var payMethod = 1    //1 微信   2支付宝
    private var payType = 1
    internal var orderId: String = ""
    internal var diriverId: String = ""
    /**
     * When true the call buttons do nothing, setTripsDetail skips the status check and onDestroy
     * posts no ConfirmTripsBean.
     */
    internal var isFormList = false
    /**
     * Kilometres as a two-decimal string, set by setTripsDetail from the metre value and reused
     * for the over-distance row.
     */
    private var orderDistance = "0.00"
    private var totalAmount: String? = null
    internal var dialog: Dialog? = null
    private var orderMessage: OrderResponseMessage? = null
    /**
     * Set by paySuccess so that a later refetch still reporting status 7 does not repeat the
     * success toast and driver push.
     */
    private var isPaySuccess = false
    internal var orderInfoAsync: Deferred<SjsdPayload<OrderInfoBean>>? = null
    internal var orderAppraiseAsync: Deferred<SjsdPayload<OrderAppraiseBean?>>? = null
    internal var safeNoticeAsync: Deferred<SjsdPayload<List<SafeNoticeBean>?>>? = null
    private var queryChargeAsync: Deferred<SjsdPayload<QueryChargeBean>>? = null
    private var ridingCoinAsync: Deferred<SjsdPayload<RidingCoin>>? = null
    internal var driverOrderAsync: Deferred<SjsdPayload<String?>>? = null


    /**
     * SELECT_COUPON_CODE is the request code selectCoupon starts with and onActivityResult
     * matches; SDK_PAY_FLAG tags the Alipay result message the handler looks for.
     */
    companion object {
        val SELECT_COUPON_CODE = 10001

        // 支付宝支付结果的消息标识
        private const val SDK_PAY_FLAG = 1
    }

    /**
     * Registration happens before the layout is set so onWxResp can receive events; onDestroy
     * unregisters.
     */
    override fun beforeSetContentView() {
        //注册EventBus
        BusProvider.getInstance().register(this)
    }

    /**
     * Created while the activity is constructed on the main thread, so a no-argument Handler binds
     * to the main looper and payZfb's background result is handled where UI calls are allowed.
     * Progress is hidden for any result; only status "9000" leads to paySuccess, every other
     * status shows a failure toast.
     */
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == SDK_PAY_FLAG) {
                hideProgress()
                // msg.obj is the map returned by PayTask.payV2 in payZfb.
                val payResult = PayResult(msg.obj as Map<String?, String?>)
                val resultStatus = payResult.resultStatus
                if (TextUtils.equals(resultStatus, "9000")) {
                    paySuccess()
                } else {
                    toastError("支付失败~")
                }
            }
        }
    }

    /**
     * The saved state is forwarded to MapView.onCreate before setUpMap reads its map; the bottom
     * sheet starts expanded.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        findViewById<MapView>(R.id.map_view)?.onCreate(savedInstanceState)
        println("---------------MyOrderTripsDetailActivity------------------")
        setUpMap()
        val behavior = BottomSheetBehavior.from(findViewById<NestedScrollView>(R.id.scroll_view))
        behavior?.state = BottomSheetBehavior.STATE_EXPANDED

        // The title bar has no height before layout, so the cap is computed in a posted runnable;
        // for a 2340 px screen and a 150 px title it becomes 2190. Until the runnable runs,
        // behaviorMaxHeight stays 0.
        findViewById<CommTitleView>(R.id.comm_title)?.post(
                object : Runnable {
                    override fun run() {
                        behaviorMaxHeight = ScreenUtils.getScreenHeight(this@MyOrderTripsDetailActivity) -
                                findViewById<CommTitleView>(R.id.comm_title).height
                    }
                })
        behavior?.let {
            it.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                // After every state change except dragging, the sheet is clipped to
                // behaviorMaxHeight when it has grown taller.
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    Log.e("behavior", " onStateChanged --   newState ==" + newState)
                    if (newState != BottomSheetBehavior.STATE_DRAGGING) {
                        val layoutParams = bottomSheet.layoutParams
                        val height = bottomSheet.height
                        if (height > behaviorMaxHeight) {
                            layoutParams.height = behaviorMaxHeight
                            bottomSheet.layoutParams = layoutParams
                        }
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    Log.e("behavior", " onSlide --   slideOffset ==" + slideOffset)
                }
            })
        }

    }

    /**
     * Reads the intent extras, fills driver and route data from the optional order message, then
     * picks which panels show before starting the safety notice and driver order requests.
     */
    override fun initData() {
        orderId = intent?.getStringExtra("order_id") ?: ""
        println("orderId------------------>$orderId")
        hasPay = intent?.getBooleanExtra("hasPay", true)
        isFormList = intent.getBooleanExtra("isFormList", false)
        println("isFormList------------------>$isFormList")
        findViewById<CommTitleView>(R.id.comm_title)?.run {
            // Back navigation is allowed only when opened from the list or when hasPay is false;
            // paySuccess enables it later otherwise.
            setCanBack(isFormList || !hasPay!!)
        }
        // Without this extra the route search, driver info and status stay at their defaults.
        val serializableOrderMessage = intent?.getSerializableExtra(OrderResponseMessage::class.java.simpleName)
        serializableOrderMessage?.let {
            orderMessage = it as OrderResponseMessage
        }
        orderMessage?.let {
            dirverPhone = it.driverPhone ?: ""
            diriverId = it.driverId
            orderStatus = it.orderStatus
            val startLon = it.startLongitude
            val startLat = it.startLatitude
            val endLon = it.endLongitude
            val endLat = it.endLatitude
            // The coordinate strings are parsed to Double and passed to LatLonPoint as latitude,
            // longitude.
            mStartPoint = LatLonPoint(startLat?.toDouble()!!, startLon?.toDouble()!!)
            mEndPoint = LatLonPoint(endLat?.toDouble()!!, endLon?.toDouble()!!)
            if (mStartPoint != null) {
                // The loading indicator is skipped for status 9 or 10, but the route is searched
                // in every case.
                if (orderStatus != 9 && orderStatus != 10) {
                    showLoading()
                }
                initRouteSearch(mStartPoint!!, mEndPoint!!)
            }
            //设置司机信息
            setDriverInfos(it)
        }
        // Creates the adapter that the onResume fetch later fills through setTripsDetail.
        initDetail()
        //待支付状态特殊处理
        hasPay?.let {
            if (it) {
                //付款方式
                findViewById<LinearLayout>(R.id.ll_pay_type)?.setVisible(true)
                findViewById<LinearLayout>(R.id.ll_appraise)?.setVisible(false)
            } else {
                findViewById<LinearLayout>(R.id.ll_pay_type)?.setVisible(false)
                findViewById<LinearLayout>(R.id.ll_appraise)?.setVisible(true)
            }
        }
        // Status 9 or 10 overrides the hasPay choice above: fare, payment and appraisal sections
        // are hidden and the driver info block is shown.
        if (orderStatus == 9 || orderStatus == 10) {
            findViewById<ConstraintLayout>(R.id.cons_detail)?.setVisible(false)
            findViewById<LinearLayout>(R.id.ll_pay_type)?.setVisible(false)
            findViewById<LinearLayout>(R.id.ll_appraise)?.setVisible(false)
            findViewById<View>(R.id.view_driver_info)?.setVisible(true)
        }
        // The appraisal is fetched only when its panel is still visible, that is when hasPay is
        // false and the status is neither 9 nor 10.
        if (findViewById<LinearLayout>(R.id.ll_appraise)?.visibility == View.VISIBLE) {
            getOrderAppraise(false)
        }
        getSafeNoticeData()
        getDriverOrder(orderId)
    }

    /**
     * 获取司机订单
     */
    private fun getDriverOrder(orderId: String) {
        // Runs on the main dispatcher; loadDriverOrderCount can suspend without blocking the UI
        // thread.
        GlobalScope.launch(Dispatchers.Main) {
            loadDriverOrderCount(orderId)
        }
    }

    /**
     * 获取安全信息
     */
    private fun getSafeNoticeData() {
        GlobalScope.launch(Dispatchers.Main) {
            requestSafeNoticeData()
        }
    }

    /**
     * 安全信息
     */
    internal fun setNoticeResultData(data: List<SafeNoticeBean>?) {
        // Null or empty data leaves the ticker as it is and does not start scrolling.
        if (data.isNullOrEmpty()) {
            return
        }
        //添加数据
        findViewById<ScrollTextView>(R.id.stv_security)?.setList(data)
        //开始滚动
        findViewById<ScrollTextView>(R.id.stv_security)?.startScroll()
    }

    /**
     * 获取评论状态
     */
    internal fun getOrderAppraise(isAppraiseSuccess: Boolean) {
        // isAppraiseSuccess is handed through to requestOrderAppraise unchanged; paySuccess and
        // initData both pass false.
        GlobalScope.launch(Dispatchers.Main) {
            requestOrderAppraise(isAppraiseSuccess)
        }
    }

    /**
     * 显示评论状态
     */
    internal fun setAppraiseResult(orderAppraiseBean: OrderAppraiseBean?) {
        // A null bean leaves the not-appraised layout in place. Any non-null bean switches to the
        // appraised layout, and an evaluate value other than 1 or 2 shows the neutral label in
        // grey.
        orderAppraiseBean?.run {
            // 已评价
            findViewById<ConstraintLayout>(R.id.cons_already_appraise)?.setVisible(true)
            findViewById<ConstraintLayout>(R.id.cons_not_appraise)?.setVisible(false)
            when (evaluate) {
                1 -> { // 1:好评 2:差评
                    findViewById<TextView>(R.id.tv_comment)?.text = "已好评"
                    findViewById<TextView>(R.id.tv_comment)?.setTextColor(ContextCompat.getColor(this@MyOrderTripsDetailActivity, R.color._00b356))
                }
                2 -> {
                    findViewById<TextView>(R.id.tv_comment)?.text = "已差评"
                    findViewById<TextView>(R.id.tv_comment)?.setTextColor(ContextCompat.getColor(this@MyOrderTripsDetailActivity, R.color._fb4e51))
                }
                else -> {
                    findViewById<TextView>(R.id.tv_comment)?.text = "评价"
                    findViewById<TextView>(R.id.tv_comment)?.setTextColor(ContextCompat.getColor(this@MyOrderTripsDetailActivity, R.color._333333))
                }
            }
        }
    }

    /**
     * Called from every onResume, so returning from the coupon screen or a payment app refetches
     * and rerenders the fare.
     */
    private fun getOrderInfo() {
        GlobalScope.launch(Dispatchers.Main) {
            requestOrderInfo()
        }
    }

    /**
     * Tallest the bottom sheet may be, set once after the title bar is measured; 0 until then.
     */
    private var behaviorMaxHeight = 0
    /**
     * Renders one fetched order; null data is ignored. Values are written only when present, so
     * details from setDriverInfos survive empty fields.
     */
    internal fun setTripsDetail(data: OrderInfoBean?) {
        data?.let {
            //这里得出的公里数为米
            orderDistance = DateUtil.saveTwoDecimals(it.orderDistance.toDouble() / 1000.0)
            //司机头像
            if (!it.driverAvatar.isNullOrEmpty()) {
                // Avatar URLs use the user's picPreUrl as prefix, falling back to a fixed prefix
                // when it is null or empty, the same way setDriverInfos builds them.
                val url = Store.getInstance().user?.picPreUrl
                val preUrl = if (url.isNullOrEmpty()) {
                    "https://images.example/"
                } else {
                    Store.getInstance().user?.picPreUrl
                }
                val urlString = "${preUrl}${it.driverAvatar}"
                findViewById<ImageView>(R.id.iv_driver)?.load(urlString) {
                    crossfade(true)
                    //圆形加载
                    transformations(CircleCropTransformation())
                    placeholder(R.drawable.icon_driver_default) //加载图片占位（默认图片）
                    error(R.drawable.icon_driver_default) //加载错误占位
                }
            }
            //付款方式
            if (it.payType == 1) {
                findViewById<LinearLayout>(R.id.ll_pay_type)?.visibility = View.GONE
            } else {
                findViewById<LinearLayout>(R.id.ll_pay_type)?.visibility = View.VISIBLE
            }
            // 车牌号
            if (!it.licensePlateNumber.isNullOrEmpty()) {
                findViewById<TextView>(R.id.tv_license_number)?.text = it.licensePlateNumber
            }

            //车品牌
            if (!it.carColour.isNullOrEmpty() && !it.carModel.isNullOrEmpty()) {
                findViewById<TextView>(R.id.tv_car_brand)?.text = "${it.carColour}·${it.carModel}"
            }
            // 评分
            if (!it.serviceIntegral.isNullOrEmpty()) {
                findViewById<TextView>(R.id.tv_grade)?.text = it.serviceIntegral
            }
            //显示骑手币弹出框
            if (it.orderCashBackAmount > 0.01) {
                CommDialogUtils.getInstance().ridingCoinDialog(this@MyOrderTripsDetailActivity, it.orderCashBackAmount.toString())
            }
            // 订单金额
            totalAmount = it.payment?.totalAmount.toString()
            // A coupon picked in onActivityResult has shown ll_real_payment with the reduced
            // price; the refetch on the following onResume must not overwrite it.
            if (findViewById<LinearLayout>(R.id.ll_real_payment)?.visibility != View.VISIBLE) {
                findViewById<TextView>(R.id.tv_real_price)?.text = totalAmount
            }

            // Orders opened from the list never trigger paySuccess from their status.
            if (!isFormList) {
                setOrderDetailStatus(orderStatus = it.orderStatus)
            }
            //明细数据
            val dataList = arrayListOf<PayDetailBean>()
            //首公里
            val overKilometer = it.overKilometer
            val startingPriceBean = PayDetailBean(title = "起步价(含${overKilometer}公里)", content = "${it.startingPrice}元",
                    subTitle1 = "", subTitle2 = "", subContent = "")
            if (orderDistance.toDouble() > overKilometer) {
                DateUtil.saveTwoDecimals(orderDistance.toDouble() - overKilometer)
            }
            var overDistance = "0.0"
            //公里超出的部分
            if (orderDistance.toDouble() - overKilometer < 0) {
                overDistance = "0.0"
            } else {
                overDistance = Util.getXiaoshu(orderDistance.toDouble() - overKilometer)
            }
            // Mileage charge is the order amount minus the starting price, floored at zero; 25.0 −
            // 10.0 gives 15.0, and a missing payment gives 0.0.
            val orderAmount = it.payment?.orderAmount ?: 0.0
            var mileageAmount = if (orderAmount - it.startingPrice > 0.00) {
                orderAmount - it.startingPrice
            } else {
                0.00
            }
            val orderPriceBean = PayDetailBean(title = "里程费(${overDistance}公里)", content = "${DateUtil.saveTwoDecimals(mileageAmount)}元",
                    subTitle1 = "", subTitle2 = "", subContent = "")
            dataList.add(startingPriceBean)
            dataList.add(orderPriceBean)

            // Waiting time is treated as seconds and rounded up to whole minutes: 125 gives 2 with
            // remainder 5, so 3; 120 gives exactly 2.
            val waitingTime = it.waitingTime.toInt()
            val timeMinute = if (waitingTime % 60 == 0) {
                waitingTime / 60
            } else {
                waitingTime / 60 + 1
            }

            // The waiting row is added only for a positive waiting time.
            if (it.waitingTime.toInt() > 0) {
                val timePriceBean = PayDetailBean(title = "等待时长(${timeMinute}分钟)", content = "${it.waitingAmount}元",
                        subTitle1 = "", subTitle2 = "", subContent = "")
                dataList.add(timePriceBean)
            }

            // tv_price shows totalAmount when hasPay is true and payAmount otherwise; selectCoupon
            // and onActivityResult read it as the base for a coupon.
            it.payment?.run {
                val realyPriceView = findViewById<TextView>(R.id.tv_price)
                realyPriceView?.text = (if (hasPay!!) totalAmount else payAmount).toString()
            }
            // The whole list is replaced on each fetch, so rows do not pile up across onResume
            // refetches.
            payDetailAdapter.setNewInstance(dataList)

            setScrollViewMaxHeight()
        }
    }

    /**
     * Status 7 is treated as paid the first time it is seen; isPaySuccess keeps later refetches
     * from repeating paySuccess.
     */
    private fun setOrderDetailStatus(orderStatus: Int) {
        if (orderStatus == 7 && !isPaySuccess) {
            paySuccess()
        }
    }

    /**
     * Posted so the measurement reflects the new list; it only shrinks the scroll view to the cap,
     * unlike calculateContentHeight, which also fits it to the content.
     */
    private fun setScrollViewMaxHeight() {
        findViewById<NestedScrollView>(R.id.scroll_view)?.post(
                object : Runnable {
                    override fun run() {
                        val height = findViewById<NestedScrollView>(R.id.scroll_view).height
                        val layoutParams = findViewById<NestedScrollView>(R.id.scroll_view).layoutParams
                        val ll_height = findViewById<LinearLayout>(R.id.ll_content).height
                        Log.e("behavior", "   behaviorMaxHeight ==" + behaviorMaxHeight + "   height ==" + height + "  ll_height ==" + ll_height)
                        if (height > behaviorMaxHeight) {
                            layoutParams.height = behaviorMaxHeight
                            findViewById<NestedScrollView>(R.id.scroll_view).layoutParams = layoutParams
                        }

                    }
                })
    }

    private fun initDetail() {
        // Nested scrolling is turned off so the list scrolls as part of the NestedScrollView
        // instead of on its own.
        payDetailAdapter = PayDetailAdapter(R.layout.item_order_detail)
        findViewById<RecyclerView>(R.id.recycler_view)?.run {
            layoutManager = LinearLayoutManager(this@MyOrderTripsDetailActivity)
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            adapter = payDetailAdapter
        }
    }

    /**
     * 设置司机信息
     */
    private fun setDriverInfos(message: OrderResponseMessage) {
        if (!message.avatar.isNullOrEmpty()) {
            val url = Store.getInstance().user?.picPreUrl
            val preUrl = if (url.isNullOrEmpty()) {
                "https://images.example/"
            } else {
                Store.getInstance().user?.picPreUrl
            }
            val urlString = "${preUrl}${message.avatar}"
            findViewById<ImageView>(R.id.iv_driver)?.load(urlString) {
                crossfade(true)
                //圆形加载
                transformations(CircleCropTransformation())
                placeholder(R.drawable.icon_driver_default) //加载图片占位（默认图片）
                error(R.drawable.icon_driver_default) //加载错误占位
            }
        }
        //车牌号
        findViewById<TextView>(R.id.tv_license_number)?.text = message.licensePlateNumber
        //车品牌
        findViewById<TextView>(R.id.tv_car_brand)?.text = "${message.carColour}·${message.carModel}"
        //姓名
        findViewById<TextView>(R.id.tv_name)?.text = message.alias
        //评分
        findViewById<TextView>(R.id.tv_grade)?.text = message.grade
    }

    /**
     * The search is asynchronous and its result arrives in onDriveRouteSearched; the query asks
     * for a single default driving route with no waypoints or avoided areas.
     */
    private fun initRouteSearch(dirverLatLonPoint: LatLonPoint, endLatLonPoint: LatLonPoint) {
        val routeSearch = RouteSearch(this)
        routeSearch.setRouteSearchListener(this)
        val fromAndTo = RouteSearch.FromAndTo(dirverLatLonPoint, endLatLonPoint)
        //驾车模式
        val query = RouteSearch.DriveRouteQuery(fromAndTo, RouteSearch.DRIVING_SINGLE_DEFAULT, null, null, "")
        routeSearch.calculateDriveRouteAsyn(query)
    }

    /**
     * aMap stays null when the layout has no MapView, and the settings calls are then skipped.
     */
    private fun setUpMap() {
        aMap = findViewById<MapView>(R.id.map_view)?.map
        aMap?.uiSettings?.isMyLocationButtonEnabled = false
        aMap?.uiSettings?.setLogoBottomMargin(-100)
        aMap?.uiSettings?.isZoomControlsEnabled = false
    }


    override fun bindListener() {

        //立即评价
        findViewById<TextView>(R.id.tv_appraise)?.clickWithTrigger { onAppraiseClicked(it) }
        //展示详情
        findViewById<TextView>(R.id.tv_detail)?.setOnClickListener {
            // Each tap swaps icon, list visibility and label, then refits the scroll view to the
            // new content height.
            if (isShowDetail) {
                findViewById<TextView>(R.id.tv_detail).setDrawable(2, ContextCompat.getDrawable(this, R.drawable.icon_collapse))
                findViewById<RecyclerView>(R.id.recycler_view)?.setVisible(false)
                findViewById<TextView>(R.id.tv_detail)?.text = getString(R.string.show_detail)
            } else {
                findViewById<TextView>(R.id.tv_detail).setDrawable(2, ContextCompat.getDrawable(this, R.drawable.icon_expanded))
                findViewById<RecyclerView>(R.id.recycler_view)?.setVisible(true)
                findViewById<TextView>(R.id.tv_detail)?.text = getString(R.string.hide_detail)
            }
            isShowDetail = !isShowDetail
            calculateContentHeight()
        }
        //微信
        findViewById<LinearLayout>(R.id.ll_weixin)?.setOnClickListener {
            // payMethod 1 is WeChat and 2 is Alipay. Tapping the method already selected does
            // nothing.
            if (payMethod == 2) {
                payMethod = 1
                findViewById<ImageView>(R.id.iv_weixin)?.setImageResource(R.drawable.icon_pay_select)
                findViewById<ImageView>(R.id.iv_zfb)?.setImageResource(R.drawable.icon_pay_unselect)
            }
        }
        //支付宝
        findViewById<LinearLayout>(R.id.ll_zfb)?.setOnClickListener {
            if (payMethod == 1) {
                payMethod = 2
                findViewById<ImageView>(R.id.iv_weixin)?.setImageResource(R.drawable.icon_pay_unselect)
                findViewById<ImageView>(R.id.iv_zfb)?.setImageResource(R.drawable.icon_pay_select)
            }
        }
        //确认支付
        findViewById<TextView>(R.id.tv_confirm_pay)?.clickWithTrigger {
            if (payMethod == 1) {
                showLoading()
                startWxPay()
            } else {
                showLoading()
                startZfbPay()
            }
        }
        //联系警察
        findViewById<TextView>(R.id.tv_police)?.clickWithTrigger {
            // The call buttons are inactive when the page was opened from the list.
            if (isFormList.not()) {
                callPolicePhone()
            }
        }
        //联系司机
        findViewById<TextView>(R.id.tv_call)?.clickWithTrigger {
            if (isFormList.not()) {
                callPhone()
            }
        }
        //选择优惠券
        findViewById<TextView>(R.id.tv_coupon)?.clickWithTrigger {
            selectCoupon()
        }
        findViewById<ImageView>(R.id.iv_coupon_invoke)?.clickWithTrigger {
            selectCoupon()
        }

        //联系客服
        findViewById<CommTitleView>(R.id.comm_title)?.rightImageClickListener = (object : CommTitleView.RightImageClickListener{
            // The title bar's right icon dials the service number from Store.
            override fun rightImageClick() {
                callServicePhone()
            }
        })

    }

    /**
     * 拨打客服电话
     */
    private fun callServicePhone() {
        // ACTION_DIAL only opens the dialer with the number filled in; no call is placed from
        // here.
        val intent = Intent(Intent.ACTION_DIAL)
        val phone = Store.getInstance().servicePhone
        val data = Uri.parse("tel:$phone")
        intent.data = data
        startActivity(intent)
    }

    /**
     * Sets the scroll view to the content height, capped at behaviorMaxHeight; content of 900 px
     * with a 2190 px cap gives 900, content of 2500 gives 2190. Posted so the heights are measured
     * after the change.
     */
    private fun calculateContentHeight() {
        findViewById<NestedScrollView>(R.id.scroll_view)?.post(
                object : Runnable {
                    override fun run() {
                        //按内容高度设置滚动区域高度，不超过最大高度
                        val ll_height = findViewById<LinearLayout>(R.id.ll_content).height
                        Log.e("behavior", "   ll_height ==" + ll_height)
                        val layoutParams = findViewById<NestedScrollView>(R.id.scroll_view).layoutParams
                        if (ll_height > behaviorMaxHeight) {
                            layoutParams.height = behaviorMaxHeight
                        } else {
                            layoutParams.height = ll_height
                        }
                        findViewById<NestedScrollView>(R.id.scroll_view).layoutParams = layoutParams
                    }
                })
    }

    internal var gson = Gson()

    /**
     * 订单评价
     */
    internal var appraiseOrderAsync: Deferred<PayloadResult>? = null
    /**
     * The three values are logged and then forwarded to submitAppraisal on a main-dispatcher
     * coroutine.
     */
    internal fun appraiseOrder(star: Int?, content: String?, evaluate: Int?) {
        println("star------------------->$star")
        println("content------------------->$content")
        println("evaluate------------------->$evaluate")
        GlobalScope.launch(Dispatchers.Main) {
            submitAppraisal(star, content, evaluate)
        }
    }

    private fun selectCoupon() {
        // The displayed price is passed as "amount"; the chosen coupon returns through
        // onActivityResult with SELECT_COUPON_CODE.
        startActivityForResult<UserCouponActivity>(SELECT_COUPON_CODE, Pair("amount", findViewById<TextView>(R.id.tv_price)?.getTextStr()))
    }


    /**
     * 支付宝支付
     */
    internal var zfbPayInfoAsync: Deferred<SjsdPayload<String?>>? = null
    private fun startZfbPay() {
        // getZfbPayInfo runs on the main dispatcher; payZfb takes the resulting order string.
        GlobalScope.launch(Dispatchers.Main) {
            getZfbPayInfo()
        }
    }

    /**
     * 微信支付
     */
    internal var wxPayInfoAsync: Deferred<SjsdPayload<WxPayInfo?>>? = null
    private fun startWxPay() {
        // getWxPayInfo runs on the main dispatcher; payWx takes the resulting WxPayInfo.
        GlobalScope.launch(Dispatchers.Main) {
            getWxPayInfo()
        }
    }

    /**
     * 拨打联系电话
     */
    private fun callPhone() {
        val intent = Intent(Intent.ACTION_DIAL)
        // Dials dirverPhone as it stands; an empty number opens the dialer with nothing filled in.
        val data = Uri.parse("tel:$dirverPhone")
        intent.data = data
        startActivity(intent)
    }

    /**
     * 拨打报警电话
     */
    private fun callPolicePhone() {
        val intent = Intent(Intent.ACTION_DIAL)
        val data = Uri.parse("tel:110")
        intent.data = data
        startActivity(intent)
    }

    fun getHandler(): Handler {
        return handler
    }


    /**
     * 支付宝支付
     */
    internal fun payZfb(orderInfo: String?) {
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a TaskExecutor thread and
        // its result map goes back to the main thread through the handler under SDK_PAY_FLAG.
        val runnable =
                Runnable {
                    // 构造PayTask 对象
                    val alipay = PayTask(this@MyOrderTripsDetailActivity)
                    // 调用支付接口，获取支付结果
                    val result = alipay.payV2(orderInfo, true)
                    val msg = Message()
                    msg.what = SDK_PAY_FLAG
                    msg.obj = result
                    getHandler().sendMessage(msg)
                }
        // 异步调用
        TaskExecutor.getInstance().async(runnable)
    }

    /**
     * 微信支付
     */
    internal fun payWx(orderInfo: WxPayInfo?) {
        // Builds a PayReq from the server-supplied fields with the fixed "Sign=WXPay" package
        // value. sendReq returning false only means the request could not be sent; the real
        // outcome arrives later as a WxResp event in onWxResp. A null orderInfo leaves all signed
        // fields null.
        val api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true)
        api.registerApp("YOUR_WECHAT_APP_ID")
        val request = PayReq()
        request.packageValue = "Sign=WXPay"
        request.appId = "YOUR_WECHAT_APP_ID"
        request.nonceStr = orderInfo?.noncestr
        request.sign = orderInfo?.sign
        request.partnerId = orderInfo?.partnerid
        request.prepayId = orderInfo?.prepayid
        request.timeStamp = orderInfo?.timestamp
        val sendReqResult = api.sendReq(request)
        if (!sendReqResult) {
            toastError("订单生成错误")
        }
    }

    override fun onResume() {
        super.onResume()
        // MapView must receive the activity lifecycle calls; the fare is refetched on every
        // resume.
        findViewById<MapView>(R.id.map_view)?.onResume()
        getOrderInfo()
    }

    override fun onPause() {
        super.onPause()
        findViewById<MapView>(R.id.map_view)?.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        findViewById<MapView>(R.id.map_view)?.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()

        //退出时同时关闭确认行程页
        AppManager.getInstance().finishActivity(ConfirmTripsActivity::class.java)
        //移除EventBus
        BusProvider.getInstance().unregister(this)
        findViewById<MapView>(R.id.map_view)?.onDestroy()
        dialog = null

        // The ticker started in setNoticeResultData is stopped here.
        findViewById<ScrollTextView>(R.id.stv_security)?.stopScroll()
        stopService(this@MyOrderTripsDetailActivity)
        if (!isFormList) {
            // Only pages not opened from the list post ConfirmTripsBean(2) on exit.
            BusProvider.getInstance().post(ConfirmTripsBean(2))
        }
    }


    override fun onBusRouteSearched(busRouteResult: BusRouteResult, errorCode: Int) {

    }

    //路径规划完成后回调
    override fun onDriveRouteSearched(driveRouteResult: DriveRouteResult?, errorCode: Int) {
        // Only the first path of a successful result is drawn; a failed search shows its error
        // code as a toast.
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (driveRouteResult != null && driveRouteResult.paths != null) {
                if (driveRouteResult.paths.size > 0) {
                    val drivePath = driveRouteResult.paths[0] ?: return
                    val drivingRouteOverlay = DrivingRouteOverlay(
                            this, aMap, drivePath,
                            driveRouteResult.startPos,
                            driveRouteResult.targetPos, null)
                    //隐藏节点图标
                    drivingRouteOverlay.setNodeIconVisibility(false)
                    drivingRouteOverlay.setIsColorfulline(false)
                    //清除原来的路线
                    drivingRouteOverlay.removeFromMap()
                    // The last argument is false when the status is 9 or 10 and true otherwise.
                    drivingRouteOverlay.addToMap("", "", -1, !(orderStatus == 9 || orderStatus == 10))
                    // Fits the route into the view with margins of 60 dp, 60 dp, 100 dp and half
                    // the screen height.
                    drivingRouteOverlay.zoomToSpanRect(
                            ScreenUtils.dip2px(this, 60f), ScreenUtils.dip2px(this, 60f),
                            ScreenUtils.dip2px(this, 100f), ScreenUtils.getScreenHeight(this) / 2)
                } else if (driveRouteResult.paths == null) {
                    toastError(R.string.no_result)
                }
            } else {
                toastError(R.string.no_result)
            }
        } else {
            toastError(errorCode.toString())
        }
    }

    override fun onRideRouteSearched(rideRouteResult: RideRouteResult, errorCode: Int) {

    }

    override fun onWalkRouteSearched(walkRouteResult: WalkRouteResult?, errorCode: Int) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWxResp(wxResp: WxResp) {
        // 微信支付
        if (wxResp.type == 5) {
            when (wxResp.code) {
                0 -> {
                    paySuccess()
                }
                -1 -> {
                    toastWarn("订单异常~")
                }
                -2 -> {
                    toastWarn("订单已取消~")
                }
            }
        }
    }

    /**
     * Marks the order paid first so status refetches do not repeat this, then shows the appraisal
     * panel, enables back, refits the sheet and pushes the notice.
     */
    internal fun paySuccess() {
        isPaySuccess = true
        //支付成功
        toastSuccess("支付成功~")
        showAppraiseStatus()
        findViewById<CommTitleView>(R.id.comm_title)?.run {
            setCanBack(true)
        }
        calculateContentHeight()
        //推送支付成功给司机
        pushPaySuccess()
    }

    /**
     * Replaces the payment panel with the appraisal panel and fetches its current state.
     */
    private fun showAppraiseStatus() {
        //付款方式
        findViewById<LinearLayout>(R.id.ll_pay_type)?.setVisible(false)
        findViewById<LinearLayout>(R.id.ll_appraise)?.setVisible(true)
        getOrderAppraise(false)
    }

    internal var paySuccessMessage: Deferred<PayloadResult>? = null
    private fun pushPaySuccess() {
        GlobalScope.launch(Dispatchers.Main) {
            pushPaySuccessMessageToDriver()
        }
    }

    /**
     * Applies a chosen coupon: 30.00 in tv_price with a reduction of "5" shows 25.00 in
     * tv_real_price. The shown ll_real_payment then keeps setTripsDetail from overwriting that
     * price.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == SELECT_COUPON_CODE) {
            val reductionAmount = data?.getStringExtra("reductionAmount")
            findViewById<TextView>(R.id.tv_coupon)?.text = "-${reductionAmount}元"
            findViewById<ImageView>(R.id.iv_coupon_invoke)?.setVisible(false)
            // A non-numeric price or reduction is caught and printed; the coupon label and hidden
            // arrow stay changed.
            try {
                var realPayment = findViewById<TextView>(R.id.tv_price)?.getTextStr()
                if (!realPayment.isNullOrEmpty() && !reductionAmount.isNullOrEmpty()) {
                    findViewById<LinearLayout>(R.id.ll_real_payment)?.setVisible(true)
                    findViewById<TextView>(R.id.tv_real_price)?.text =
                            DateUtil.saveTwoDecimals(findViewById<TextView>(R.id.tv_price)?.getTextStr()?.toDouble()!! - reductionAmount.toDouble())
                }
            } catch (e: CancellationException) {
                e.printStackTrace()
            } catch (e: Throwable) {
                e.printStackTrace()
            }

            calculateContentHeight()
        }
    }

    /**
     * One fare row: title and amount, plus optional subtitles that the adapter hides when empty.
     */
    class PayDetailBean(val title: String, val content: String, val subTitle1: String, val subTitle2: String, val subContent: String)
}
