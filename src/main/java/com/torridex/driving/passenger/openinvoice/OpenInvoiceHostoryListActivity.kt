/*
 * Shows the passenger's orders for one chosen month as a paged list with pull-to-refresh and
 * load-more, and opens the detail screen for a tapped order. initData and the month picker's
 * setData both set the month label, compute startTime and endTime as the request range, and call
 * getDatas(false). getDatas resets or advances the shared page counter, fetches on the IO
 * dispatcher through the Deferred kept in orderListAsync, and passes the payload to setResultData.
 * setResultData drops status 9 and 10 orders, then replaces or appends the adapter data. Every
 * failure path rolls page back on load-more and stops the refresh layout's spinner.
 */
package com.torridex.driving.passenger.openinvoice

import android.annotation.SuppressLint
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torridex.driving.passenger.R
import com.torridex.driving.passenger.base.BaseActivity
import com.torridex.driving.passenger.bean.OrderInfoBean
import com.torridex.driving.passenger.bean.OrderResponseMessage
import com.torridex.driving.passenger.bean.SjsdPayload
import com.torridex.driving.passenger.net.SjsdApi
import com.torridex.driving.passenger.user.MyOrderTripsDetailActivity
import com.torridex.driving.passenger.util.DateUtil
import com.torridex.driving.passenger.util.appContext
import com.torridex.driving.passenger.util.cancelByActive
import com.torridex.driving.passenger.util.clickWithTrigger
import com.torridex.driving.passenger.util.getErrorMessage
import com.torridex.driving.passenger.util.getTextStr
import com.torridex.driving.passenger.util.isOk
import com.torridex.driving.passenger.util.toastError
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.CancellationException
import kotlinx.android.synthetic.main.activity_open_invoice_hostory_list.*
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.anko.find
import org.jetbrains.anko.startActivity

class OpenInvoiceHostoryListActivity : BaseActivity() {

    /**
     * Month label format; the text in tv_date is parsed back with it in setTimePicker, so the
     * label must keep this exact shape.
     */
    val sdf = SimpleDateFormat("yyyy年MM月")
    /**
     * Day-level format used to build the startTime and endTime request bounds.
     */
    val filterFormat = SimpleDateFormat("yyyy-MM-dd")
    private var startTime: String? = null
    private var endTime: String? = null
    /**
     * 分页页数
     */
    private var page: Int = 1
    /**
     * Rebuilt each time the picker opens; the confirm and cancel buttons reach the picker through
     * this field.
     */
    private var timePickerView: TimePickerView? = null

    private lateinit var myOrderTripsAdapter: MyOrderTripsAdapter

    override fun setLayoutId() = R.layout.activity_open_invoice_hostory_list

    /**
     * Cancels the in-flight list request, if any, using the Deferred stored by getDatas.
     */
    override fun cancelRequest() {
        orderListAsync?.cancelByActive()
    }

    override fun initData() {
        tv_date?.text = sdf.format(Date())
        myOrderTripsAdapter = MyOrderTripsAdapter(R.layout.item_open_invoice_history)
        recycler_view?.run {
            layoutManager = LinearLayoutManager(appContext)
            adapter = myOrderTripsAdapter
        }
        myOrderTripsAdapter.setEmptyView(R.layout.empty_order)
        showLoading()
        // 获取当月总天数
        val daysOfMonth = DateUtil.getDaysOfMonth(Date())
        // Formatting the current date as a month and parsing it back gives the first day of the
        // month at midnight, so startTime always ends in "-01".
        startTime = filterFormat.format(sdf.parse(sdf.format(Date())))
        // The first 8 characters keep "yyyy-MM-", and the value from DateUtil.getDaysOfMonth is
        // appended; if it returns 30, endTime ends in "-30".
        endTime = "${startTime?.subSequence(0, 8)}$daysOfMonth"
        getDatas(false)
    }

    /**
     * Holds the latest request so a newer call or cancelRequest can cancel it.
     */
    private var orderListAsync: Deferred<SjsdPayload<List<OrderInfoBean>>>? = null

    /**
     * A refresh resets page to 1, and a load-more advances it; the page, startTime and endTime
     * values are read when the request is built.
     */
    private fun getDatas(isLoadMore: Boolean) {
        if (isLoadMore)
        {
            // The page is advanced before the request and rolled back if the request fails.
            page++
        }
        else
        {
            page = 1
        }
        GlobalScope.launch(Dispatchers.Main ) {
            try {
                // Cancelling the previous request makes its await throw CancellationException, so
                // an older response cannot overwrite the newer list.
                orderListAsync?.cancelByActive()
                val result = withContext(Dispatchers.IO) {
                    // If fastSjsdService is null, result is null and the error branch below runs.
                    orderListAsync = SjsdApi.fastSjsdService?.getOrderListAsync(page, startTime, endTime)
                    orderListAsync?.await()
                }
                hideProgress()
                result?.let { orderResponse ->
                    setResultData(orderResponse, isLoadMore)
                } ?: run {
                    // A null result is treated like a failed request: load-more undoes its page
                    // increment, and refresh only stops the spinner.
                    toastError("获取数据失败~")
                    if (isLoadMore)
                    {
                        page--
                        refresh_layout?.finishLoadMore()
                    }
                    else
                    {
                        refresh_layout?.finishRefresh()
                    }
                }
            } catch (e: CancellationException) {
                // A cancelled request has been replaced by a newer one, so it is only logged.
                e.printStackTrace()
            } catch (e: Throwable) {
                e.printStackTrace()
                hideProgress()
                // The lambda passed to getErrorMessage hands yDToken and accessToken to
                // mQuickLoginPresenter.quickLogin, and the returned message is shown as a toast.
                toastError(e.getErrorMessage { yDToken, accessToken ->
                    mQuickLoginPresenter.quickLogin(yDToken, accessToken)
                }.toString())
                if (isLoadMore)
                {
                    page--
                    refresh_layout?.finishLoadMore()
                }
                else
                {
                    refresh_layout?.finishRefresh()
                }
            }
        }
    }

    /**
     * 设置请求返回的数据
     * @param resultData 返回的消息主体
     */
    private fun setResultData(resultData: SjsdPayload<List<OrderInfoBean>>, isLoadMore: Boolean) {
        // A payload that is not ok goes to the error branch with the same page rollback as a
        // thrown error.
        if (resultData.isOk()) {
            val listOfFinished = mutableListOf<OrderInfoBean>()
            resultData.data.forEach {
                // Orders with status 9 or 10 are left out of the list, though the adapter can
                // still label them as closed.
                if (it.orderStatus != 9 && it.orderStatus != 10)
                {
                    listOfFinished.add(it)
                }
            }
            if (!isLoadMore) {
                // On refresh, the filtered page replaces the adapter's list, and the empty view
                // shows when it is empty.
                myOrderTripsAdapter.setNewInstance(listOfFinished)
                refresh_layout?.finishRefresh()
            } else {
                // On load-more, rows are appended to the adapter's existing list, and the whole
                // list is redrawn.
                myOrderTripsAdapter?.data?.addAll(listOfFinished)
                myOrderTripsAdapter?.notifyDataSetChanged()
                //完成加载更多
                // Only an empty page ends the list; a page of closed orders alone does not.
                if (resultData.data.isEmpty()) {
                    refresh_layout?.finishLoadMoreWithNoMoreData()
                } else {
                    refresh_layout?.finishLoadMore()
                }
            }
        } else {
            // The server answered but not ok; load-more undoes its page increment so the next try
            // asks for the same page again.
            toastError("获取数据失败~")
            if (isLoadMore) {
                page--
                refresh_layout?.finishLoadMore()
            } else {
                refresh_layout?.finishRefresh()
            }
        }
    }

    override fun bindListener() {
        refresh_layout?.setOnRefreshListener {
            //刷新
            getDatas(false)
        }
        refresh_layout?.setOnLoadMoreListener {
            //加载更多
            getDatas(true)
        }
        ll_date?.setOnClickListener {
            setTimePicker()
        }
        // The bean is read by position from the adapter's filtered list, not from the raw
        // response.
        myOrderTripsAdapter.setOnItemClickListener { _, _, position ->
            val bean = myOrderTripsAdapter.data[position]
            val orderResponseMessage = OrderResponseMessage(
                bean.passengerId,
                bean.startLongitude,
                bean.startLatitude,
                bean.endLongitude,
                bean.endLatitude,
                bean.driverAvatar,
                bean.licensePlateNumber,
                bean.carColour,
                bean.carModel,
                (if (bean.driverName.isNullOrEmpty()) "" else bean.driverName.substring(0, 1) + "师傅"),
                bean.serviceIntegral,
                bean.driverPhone,
                bean.driverId,
                bean.orderStatus
            )
            // hasPay is true for status 6 or lower, which are the statuses the list labels
            // not_pay.
            startActivity<MyOrderTripsDetailActivity>(
                "hasPay" to (bean.orderStatus <= 6),
                "order_id" to bean.id,
                OrderResponseMessage::class.java.simpleName to orderResponseMessage,
                "isFormList" to true
            )
        }
    }

    /**
     * 开具账单的订单列表适配器
     */
    inner class MyOrderTripsAdapter(layoutId: Int) :
        BaseQuickAdapter<OrderInfoBean, BaseViewHolder>(layoutId) {
        /**
         * Fills one row; orderType 0 shows fast_car, and any other value shows special_car.
         */
        override fun convert(holder: BaseViewHolder, item: OrderInfoBean) {
            holder?.run {
                setText(
                    R.id.tv_type,
                    if (item.orderType == 0) {
                        getString(R.string.fast_car)
                    } else {
                        getString(R.string.special_car)
                    }
                )
                setText(
                    R.id.tv_time, DateUtil.formatOrderDate(
                        when (item.orderStatus) {
                            // The shown time depends on status: 9 uses cancelTime, 10 uses
                            // closeTime, and all others use arriveDestTime.
                            9 -> item.cancelTime
                            10 -> item.closeTime
                            else -> item.arriveDestTime
                        }
                    )
                )
                setText(R.id.tv_start, item.startPlace)
                setText(R.id.tv_end, item.endPlace)
                setText(
                    R.id.tv_completed,
                    if (item.orderStatus > 6) {
                        if (item.orderStatus == 9 || item.orderStatus == 10) {
                            (getString(R.string.close))
                        } else {
                            (getString(R.string.completed))
                        }
                    } else {
                        (getString(R.string.not_pay))
                    }
                )
            }
        }
    }

    private fun setTimePicker() {
        val selectedDate = Calendar.getInstance()
        // Opens the picker on the month currently shown; this depends on tv_date holding text in
        // the sdf format.
        selectedDate.time = sdf.parse(tv_date?.getTextStr())//当前显示的月份
        val startDate = Calendar.getInstance()
        // Calendar months are zero-based, so month 0 here is January.
        startDate.set(2020, 0, 1)
        // The upper bound is now, so future months cannot be chosen.
        val endDate = Calendar.getInstance()
        //时间选择器
        timePickerView = TimePickerBuilder(this,
            OnTimeSelectListener { date, v ->//选中事件回调
                setData(date)
            })
            .setDate(selectedDate)
            .setRangDate(startDate, endDate)
            .setLayoutRes(R.layout.pickerview_custom_time,
                object : CustomListener {
                    @SuppressLint("SimpleDateFormat")
                    override fun customLayout(v: View) {
                        v.find<View>(R.id.tv_confirm).clickWithTrigger {
                            // returnData fires the OnTimeSelectListener, which calls setData with
                            // the chosen date before the picker closes.
                            timePickerView?.returnData()
                            timePickerView?.dismiss()
                        }
                        v.find<View>(R.id.tv_cancel).clickWithTrigger {
                            timePickerView?.dismiss()
                        }
                    }
                })
            .setType(booleanArrayOf(true, true, false, false, false, false))//分别对应年月日时分秒
            .setDecorView(root_view)
            .setContentTextSize(22)//设置item的字体大小
            .setLineSpacingMultiplier(1.5f)//间距 实际间距为  value * 设置字体大小
            .setDividerColor(ContextCompat.getColor(this, R.color._eeeeee))//分隔线颜色
            .setTextXOffset(30, -30, 0, 0, 0, 0)//设置线条之间的便宜量实现一种只显示中间的一段的效果
            .build()
        timePickerView?.show()

    }

    //时间选择后回调
    @SuppressLint("SimpleDateFormat")
    private fun setData(date: Date) {
        tv_date?.text = sdf.format(date)
        // 获取当月总天数
        val daysOfMonth = DateUtil.getDaysOfMonth(date)
        // endTime is derived from startTime's "yyyy-MM-" prefix, the same way as in initData.
        startTime = filterFormat.format(date)
        endTime = "${startTime?.subSequence(0, 8)}$daysOfMonth"
        showLoading()
        // A new month always reloads from page 1.
        getDatas(false)
    }

}
