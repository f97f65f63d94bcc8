/*
 * Shows the passenger's order trips for one chosen month as a paged, refreshable list, and sends
 * each tapped order to a screen that depends on its status. The month picker and initData set
 * startTime and endTime, and getDatas then loads a page for that range. getDatas keeps a single
 * in-flight Deferred, cancelling the previous one before each new call, and moves page forward or
 * back as loads succeed or fail. setResultData drops cancelled (9) and closed (10) orders, then
 * replaces or appends the adapter data. The activity registers on the event bus before the content
 * view is set, and a ConfirmTripsBean with status 1 reloads from page 1.
 */
package com.torridex.driving.passenger.user

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.maps.model.LatLng
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torridex.driving.passenger.R
import com.torridex.driving.passenger.base.BaseActivity
import com.torridex.driving.passenger.bean.ConfirmTripsBean
import com.torridex.driving.passenger.bean.OrderInfoBean
import com.torridex.driving.passenger.bean.OrderRequestMessageBean
import com.torridex.driving.passenger.bean.OrderResponseMessage
import com.torridex.driving.passenger.bean.RequestEvent
import com.torridex.driving.passenger.bean.SjsdPayload
import com.torridex.driving.passenger.cardetail.DirverReceiveOrderActivity
import com.torridex.driving.passenger.cardetail.WaitDriverActivity
import com.torridex.driving.passenger.net.SjsdApi
import com.torridex.driving.passenger.openinvoice.OpenInvoiceMainActivity
import com.torridex.driving.passenger.util.DateUtil
import com.torridex.driving.passenger.util.Store
import com.torridex.driving.passenger.util.appContext
import com.torridex.driving.passenger.util.cancelByActive
import com.torridex.driving.passenger.util.clickWithTrigger
import com.torridex.driving.passenger.util.getErrorMessage
import com.torridex.driving.passenger.util.getTextStr
import com.torridex.driving.passenger.util.isOk
import com.torridex.driving.passenger.util.objectToJson
import com.torridex.driving.passenger.util.startService
import com.torridex.driving.passenger.util.toastError
import com.torridex.driving.passenger.webservice.BusProvider
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.CancellationException
import kotlinx.android.synthetic.main.activity_order_trips.*
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

class MyOrderTripsListActivity : BaseActivity() {

    /**
     * Year-month pattern used both to show the month in tv_date and to parse it back in
     * setTimePicker, so the label must always be written through this formatter.
     */
    val sdf = SimpleDateFormat("yyyy年MM月")
    /**
     * Day pattern for the startTime and endTime query bounds; its 8-character "yyyy-MM-" prefix is
     * what endTime is built from.
     */
    val filterFormat = SimpleDateFormat("yyyy-MM-dd")
    /**
     * Kept in a field so getDatas and cancelRequest can cancel a request that is still running.
     */
    var orderListAsync: Deferred<SjsdPayload<List<OrderInfoBean>>>? = null
    /**
     * 1-based page index that getDatas sends with each request.
     */
    private var page = 1
    private var startTime: String? = null
    private var endTime: String? = null
    private var timePickerView: TimePickerView? = null

    override fun cancelRequest() {
        orderListAsync?.cancelByActive()
    }

    override fun setLayoutId() = R.layout.activity_order_trips

    override fun beforeSetContentView() {
        BusProvider.getInstance().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        BusProvider.getInstance().unregister(this)
    }

    //行程确认状态为1时刷新列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(bean: ConfirmTripsBean) {
        if (bean.status == 1) {
            getDatas(false)
        }
    }

    private lateinit var myOrderTripsAdapter: MyOrderTripsAdapter


    /**
     * Binds one order row: the type label (0 is fast car, anything else special car), a time, the
     * two places and a status label.
     */
    inner class MyOrderTripsAdapter(layoutId:Int) : BaseQuickAdapter<OrderInfoBean, BaseViewHolder>(layoutId) {
        override fun convert(helper: BaseViewHolder, item: OrderInfoBean) {
            helper.setText(R.id.tv_type, if (item.orderType == 0) getString(R.string.fast_car) else getString(R.string.special_car))
            // Arrival time is the default; status 9 switches to the cancel time and status 10 to
            // the close time.
            var time = item.arriveDestTime
            when (item.orderStatus) {
                9 -> {
                    time = item.cancelTime
                }
                10 -> {
                    time = item.closeTime
                }
            }
            helper.setText(R.id.tv_time, DateUtil.formatOrderDate(time))
            helper.setText(R.id.tv_start, item.startPlace)
            helper.setText(R.id.tv_end, item.endPlace) //0:未付款,1:已付款,2:待司机接单,3:待司机到达预约地点,4:待乘客上车,5:待司机抵达目的地,6:待乘客付款,7:待评价,8已完成,9:已取消,10:已关闭
            // Statuses 7 and 8 show completed, 9 and 10 show closed, and 0 to 6 show not paid.
            val payStatus = if (item.orderStatus > 6) {
                //状态为9（已取消）或10（已关闭）显示关闭，否则显示已完成
                if (item.orderStatus == 9 || item.orderStatus == 10) this@MyOrderTripsListActivity.getString(R.string.close) else this@MyOrderTripsListActivity.getString(R.string.completed)
            } else {
                this@MyOrderTripsListActivity.getString(R.string.not_pay)
            }
            helper.setText(R.id.tv_completed, payStatus)
        }

    }

    override fun initData() {
        println("---------------MyOrderTripsListActivity------------------")
        // The label starts at the current month and is later re-parsed by setTimePicker.
        tv_date?.text = sdf.format(Date())
        myOrderTripsAdapter = MyOrderTripsAdapter(R.layout.item_mine_order)
        recycler_view?.apply {
            layoutManager = LinearLayoutManager(appContext)
            adapter = myOrderTripsAdapter
        }
        // Shown by the adapter whenever its data list is empty, including after a refresh that
        // filtered everything out.
        myOrderTripsAdapter.setEmptyView(R.layout.empty_order)
        // Hidden again by hideProgress in getDatas when the request ends with a result or an
        // error.
        showLoading()
        val daysOfMonth = DateUtil.getDaysOfMonth(Date())
        // Formatting the current date to year-month and parsing it back gives midnight on day 1,
        // so startTime becomes "yyyy-MM-01".
        startTime = filterFormat.format(sdf.parse(sdf.format(Date())))
        // Keeps the first 8 characters "yyyy-MM-" and appends the value from getDaysOfMonth, so a
        // month for which it returns 30 queries "yyyy-MM-01" to "yyyy-MM-30".
        endTime = "${startTime?.subSequence(0, 8)}$daysOfMonth"
        getDatas(false)
    }


    override fun bindListener() {

        lay_open_invioce?.clickWithTrigger {
            startActivity<OpenInvoiceMainActivity>()
        }
        refresh_layout?.setOnRefreshListener {
            getDatas(false)
        }
        refresh_layout?.setOnLoadMoreListener {
            getDatas(true)
        }

        ll_date?.setOnClickListener { setTimePicker() }

        // The driver name is shortened to its first character plus a suffix; the isNullOrEmpty
        // guard keeps substring(0, 1) from failing on an empty name.
        myOrderTripsAdapter.setOnItemClickListener { adapter, view, position ->
            val data = myOrderTripsAdapter.data[position]
            val message = OrderResponseMessage(data.passengerId, data.startLongitude, data.startLatitude,
                    data.endLongitude, data.endLatitude, data.driverAvatar, data.licensePlateNumber, data.carColour,
                    data.carModel, if (data.driverName.isNullOrEmpty()) "" else "${data.driverName.substring(0, 1)}师傅",
                    data.serviceIntegral, data.driverPhone, data.driverId, data.orderStatus)
            // Orders at status 6 or below open a live screen chosen by setOrderInfoResult; the
            // rest open the detail screen with the prebuilt message.
            if (data.orderStatus <= 6) {//未结束的订单按状态跳转到对应界面
                setOrderInfoResult(data)
            } else {
                startActivity<MyOrderTripsDetailActivity>("hasPay" to (data.orderStatus <= 6), "order_id" to data.id,
                        OrderResponseMessage::class.java.simpleName to message,
                        "isFormList" to true)
            }
        }
    }

    /**
     * Starts the service first, then opens a screen for status 0 to 6; any other status opens
     * nothing.
     */
    private fun setOrderInfoResult(data: OrderInfoBean) {
        println("data.driverAvatar-------------->${data.driverAvatar}")
        startService(this)
        val message = OrderResponseMessage(data.passengerId, data.startLongitude, data.startLatitude, data.endLongitude,
                data.endLatitude, data.driverAvatar, data.licensePlateNumber, data.carColour, data.carModel,
                if (data.driverName.isNullOrEmpty() || data.driverName.length <= 1) "" else "${data.driverName.substring(0, 1)}师傅",
                data.serviceIntegral, data.driverPhone, data.driverId, data.orderStatus)
        when (data.orderStatus) {
            0 -> {
                // LatLng takes latitude first, and both start coordinates must convert to Double
                // or this throws. The extras also carry the trip serialized as a type-2
                // RequestEvent JSON string with the user's account.
                startActivity<WaitDriverActivity>("start_point" to LatLng(data.startLatitude.toDouble(),
                        data.startLongitude.toDouble()), "order_id" to data.id,
                        "pushJsonStr" to RequestEvent(2, OrderRequestMessageBean(data.startLongitude, data.startLatitude,
                                data.endLongitude, data.endLatitude,
                                data.startPlace, data.endPlace, Store.instance.user?.account)).objectToJson(),
                        "isFormMain" to true)
            }
            1, 2, 3, 4, 5 -> {
                //已支付，跳转到司机接单界面
                startActivity<DirverReceiveOrderActivity>("order_id" to data.id, OrderResponseMessage::class.java.simpleName to message)
            }
            6 -> {  //代表是已经行程结束的状态需要支付
                startActivity<MyOrderTripsDetailActivity>("order_id" to data.id, OrderResponseMessage::class.java.simpleName to message)
            }
        }
    }

    private fun getDatas(isLoadMore: Boolean) {
        if (isLoadMore) {
            // The page is moved before the request is sent, and back if it fails. A refresh always
            // restarts from page 1.
            page++
        } else {
            page = 1
        }
        // Runs on the main thread so the adapter and refresh layout can be touched after the IO
        // switch returns.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                //去取消上个请求
                orderListAsync?.cancelByActive()
                val result = withContext(Dispatchers.IO) {
                    // If getFastSjsdService returns null, the Deferred and the result are both
                    // null, and the failure branch below runs.
                    orderListAsync = SjsdApi.getFastSjsdService()?.getOrderListAsync(page, startTime, endTime)
                    orderListAsync?.await()
                }
                hideProgress()
                println("获取数据--------------------->$result")
                when (result) {
                    null -> {
                        toastError("获取数据失败~")
                        if (isLoadMore) {
                            // Undoes the increment made before the request, so the next load more
                            // asks for the same page again.
                            page--
                            refresh_layout?.finishLoadMore()
                        } else
                            refresh_layout?.finishRefresh()
                    }
                    else -> {
                        setResultData(result, isLoadMore)
                    }
                }
            } catch (e: CancellationException) {
                e.printStackTrace()
            } catch (e: Throwable) {
                e.printStackTrace()
                hideProgress()
                // getErrorMessage gets a callback that runs quick login with the two tokens it
                // supplies, and the toast shows the message it returns.
                toastError(e.getErrorMessage { yDToken, accessToken ->
                    mQuickLoginPresenter.quickLogin(yDToken, accessToken)
                }.toString())
                if (isLoadMore) {
                    page--
                    refresh_layout?.finishLoadMore()
                } else
                    refresh_layout?.finishRefresh()
            }
        }
    }

    /**
     * Called only with a non-null payload from getDatas; the isLoadMore flag decides between
     * replacing and appending.
     */
    fun setResultData(result: SjsdPayload<List<OrderInfoBean>>, isLoadMore: Boolean) {
        if (result.isOk()) {
            //过滤掉订单状态为9、10的订单，放进一个可变长的集合
            val mList = result.data.filterTo(ArrayList()) { it.orderStatus != 9 && it.orderStatus != 10 }
            if (!isLoadMore) {
                // A refresh replaces the whole list, which also resets the empty view state.
                myOrderTripsAdapter.setNewInstance(mList)
                refresh_layout?.finishRefresh()
            } else {
                // Appends to the adapter's current list and redraws everything rather than
                // notifying only the inserted range.
                myOrderTripsAdapter.data.addAll(mList)
                myOrderTripsAdapter.notifyDataSetChanged()
                // Only an empty page ends the list; a page of cancelled orders alone does not.
                if (result.data.isEmpty())
                    refresh_layout?.finishLoadMoreWithNoMoreData()
                else
                    refresh_layout?.finishLoadMore()
            }
        } else {
            // A payload that is not ok follows the same rollback as a failed request, moving page
            // back on load more.
            toastError("获取数据失败~")
            if (isLoadMore) {
                page--
                refresh_layout?.finishLoadMore()
            } else
                refresh_layout?.finishRefresh()
        }
    }

    private fun setTimePicker() {
        val selectedDate = Calendar.getInstance()
        // The label is always written by sdf, so parsing it returns the month that is currently
        // shown.
        selectedDate.time = sdf.parse(tv_date?.getTextStr())
        val startDate = Calendar.getInstance()
        // Calendar.set(year, month, day) with month index 0, giving the earliest month the picker
        // allows; the latest is now.
        startDate[2020, 0] = 1
        val clickListener = CustomListener { view ->
            view.findViewById<View>(R.id.tv_confirm).clickWithTrigger {
                // returnData fires the OnTimeSelectListener, which calls setData before the picker
                // is dismissed.
                timePickerView?.returnData()
                timePickerView?.dismiss()
            }
            view.findViewById<View>(R.id.tv_cancel).clickWithTrigger {
                timePickerView?.dismiss()
            }
        }
        //时间选择器
        timePickerView = TimePickerBuilder(this, OnTimeSelectListener { date, _ ->
            setData(date)
        })
                .setDate(selectedDate)
                .setRangDate(startDate, Calendar.getInstance())
                .setLayoutRes(R.layout.pickerview_custom_time, clickListener)
                .setType(booleanArrayOf(true, true, false, false, false, false))
                .setDecorView(root_view)
                .setContentTextSize(22)//滚轮文字大小
                .setLineSpacingMultiplier(1.5f)
                .setDividerColor(ContextCompat.getColor(this, R.color._eeeeee))
                .setTextXOffset(30, -30, 0, 0, 0, 0)
                .build()
        timePickerView?.show()
    }

    /**
     * Applies the picked month: it updates the label, rebuilds the range and reloads from page 1.
     */
    private fun setData(date: Date) {
        tv_date?.text = sdf.format(date)
        val daysOfMonth = DateUtil.getDaysOfMonth(date)
        // startTime keeps whatever day the picked Date carries, while endTime takes only its
        // "yyyy-MM-" prefix plus the day count from getDaysOfMonth.
        startTime = filterFormat.format(date)
        endTime = "${startTime?.subSequence(0, 8)}$daysOfMonth"
        showLoading()
        getDatas(false)
    }
}
