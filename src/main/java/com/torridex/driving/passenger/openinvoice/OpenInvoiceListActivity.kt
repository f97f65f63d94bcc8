package com.torridex.driving.passenger.openinvoice

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.torridex.driving.passenger.R
import com.torridex.driving.passenger.adapter.MyOpenInvoiceListAdapter
import com.torridex.driving.passenger.base.BaseActivity
import com.torridex.driving.passenger.bean.OrderInfoBean
import com.torridex.driving.passenger.bean.SelectEvent
import com.torridex.driving.passenger.bean.SjsdPayload
import com.torridex.driving.passenger.util.DateUtil
import com.torridex.driving.passenger.util.appContext
import com.torridex.driving.passenger.util.cancelByActive
import com.torridex.driving.passenger.util.clickWithTrigger
import com.torridex.driving.passenger.util.getTextStr
import com.torridex.driving.passenger.util.isOk
import com.torridex.driving.passenger.util.toastError
import com.torridex.driving.passenger.webservice.BusProvider
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlinx.android.synthetic.main.activity_open_invoice_list.*
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

/**
 * 按行程开票：选择要开票的行程
 */
class OpenInvoiceListActivity : BaseActivity() {

    val sdf = SimpleDateFormat("yyyy年MM月")
    val filterFormat = SimpleDateFormat("yyyy-MM-dd")
    internal var startTime: String? = null
    internal var endTime: String? = null
    /**
     * 分页页数
     */
    internal var page: Int = 1
    internal var timePickerView: TimePickerView? = null
    internal var orderListAsync: Deferred<SjsdPayload<List<OrderInfoBean>>>? = null

    /**
     * 0 可开（已支付的行程，可选择），1 不可开（其余行程，隐藏选择框）
     */
    private var invoiceStatus = 0
    private val dataList = ArrayList<OrderInfoBean>()
    private var selectedList = ArrayList<OrderInfoBean>()
    private lateinit var invoiceListAdapter: MyOpenInvoiceListAdapter

    override fun setLayoutId() = R.layout.activity_open_invoice_list

    override fun beforeSetContentView() {
        //注册EventBus
        BusProvider.getInstance().register(this)
    }

    override fun cancelRequest() {
        orderListAsync?.cancelByActive()
    }

    override fun initData() {
        tv_date?.text = sdf.format(Date())
        invoiceListAdapter = MyOpenInvoiceListAdapter(dataList, BusProvider.getInstance())
        recycler_view?.run {
            layoutManager = LinearLayoutManager(appContext)
            adapter = invoiceListAdapter
        }
        showLoading()
        // 获取当月总天数
        val daysOfMonth = DateUtil.getDaysOfMonth(Date())
        startTime = filterFormat.format(sdf.parse(sdf.format(Date())))
        endTime = "${startTime?.subSequence(0, 8)}$daysOfMonth"
        loadDatas(false)
    }

    private fun loadDatas(isLoadMore: Boolean) {
        if (isLoadMore) {
            page++
        } else {
            page = 1
        }
        GlobalScope.launch(Dispatchers.Main) {
            getDatas(isLoadMore)
        }
    }

    /**
     * 设置请求返回的数据
     * @param resultData 返回的消息主体
     */
    internal fun setResultData(resultData: SjsdPayload<List<OrderInfoBean>>, isLoadMore: Boolean) {
        if (resultData.isOk()) {
            val list = mutableListOf<OrderInfoBean>()
            resultData.data.forEach {
                // 已支付（7、8）的行程可开票
                val canInvoice = it.orderStatus > 6 && it.orderStatus != 9 && it.orderStatus != 10
                if (canInvoice == (invoiceStatus == 0)) {
                    list.add(it)
                }
            }
            if (!isLoadMore) {
                dataList.clear()
                dataList.addAll(list)
                checkbox_all?.isChecked = false
                setSelected(ArrayList())
                invoiceListAdapter.hashMap = HashMap()
                refresh_layout?.finishRefresh()
            } else {
                dataList.addAll(list)
                invoiceListAdapter.notifyDataSetChanged()
                //完成加载更多
                if (list.isEmpty()) {
                    refresh_layout?.finishLoadMoreWithNoMoreData()
                } else {
                    refresh_layout?.finishLoadMore()
                }
            }
        } else {
            toastError("获取数据失败~")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectEvent(event: SelectEvent) {
        setSelected(ArrayList(event.list))
    }

    /**
     * 显示选中的行程数和金额
     */
    private fun setSelected(list: ArrayList<OrderInfoBean>) {
        selectedList = list
        tv_xingcheng?.text = "${list.size}个行程"
        tv_price?.text = "${DateUtil.saveTwoDecimals(list.sumOf { it.realPayAmount })}元"
    }

    override fun bindListener() {
        refresh_layout?.setOnRefreshListener {
            //刷新
            loadDatas(false)
        }
        refresh_layout?.setOnLoadMoreListener {
            //加载更多
            loadDatas(true)
        }
        ll_date?.setOnClickListener {
            setTimePicker()
        }
        //可开
        lay_kekai?.setOnClickListener {
            lay_kekai?.setBackgroundResource(R.drawable.shape_white_coner10)
            lay_bukekai?.background = null
            rl_bottom?.visibility = View.VISIBLE
            invoiceStatus = 0
            invoiceListAdapter.invoiceStatus = 0
            showLoading()
            loadDatas(false)
        }
        //不可开
        lay_bukekai?.setOnClickListener {
            lay_bukekai?.setBackgroundResource(R.drawable.shape_white_coner10)
            lay_kekai?.background = null
            rl_bottom?.visibility = View.GONE
            invoiceStatus = 1
            invoiceListAdapter.invoiceStatus = 1
            showLoading()
            loadDatas(false)
        }
        //全选
        checkbox_all?.setOnClickListener {
            val checked = checkbox_all.isChecked
            val map = HashMap<Int, Boolean>()
            dataList.indices.forEach { map[it] = checked }
            invoiceListAdapter.hashMap = map
            setSelected(if (checked) ArrayList(dataList) else ArrayList())
        }
        //下一步
        tv_next?.clickWithTrigger {
            startActivity<OpenInvoiceDetailActivity>("list" to selectedList)
        }
    }

    private fun setTimePicker() {
        val selectedDate = Calendar.getInstance()
        selectedDate.time = sdf.parse(tv_date?.getTextStr())//当前显示的月份
        val startDate = Calendar.getInstance()
        startDate.set(2020, 0, 1)
        val endDate = Calendar.getInstance()
        //时间选择器
        timePickerView = TimePickerBuilder(this,
            OnTimeSelectListener { date, v ->//选中事件回调
                setData(date)
            })
            .setDate(selectedDate)
            .setRangDate(startDate, endDate)
            .setLayoutRes(R.layout.pickerview_custom_time, OpenInvoiceTimePickerListener(this))
            .setType(booleanArrayOf(true, true, false, false, false, false))//分别对应年月日时分秒
            .setContentTextSize(22)//设置item的字体大小
            .setLineSpacingMultiplier(1.5f)//间距 实际间距为  value * 设置字体大小
            .setDividerColor(ContextCompat.getColor(this, R.color._eeeeee))//分隔线颜色
            .setTextXOffset(30, -30, 0, 0, 0, 0)
            .build()
        timePickerView?.show()
    }

    //时间选择后回调
    private fun setData(date: Date) {
        tv_date?.text = sdf.format(date)
        // 获取当月总天数
        val daysOfMonth = DateUtil.getDaysOfMonth(date)
        startTime = filterFormat.format(date)
        endTime = "${startTime?.subSequence(0, 8)}$daysOfMonth"
        showLoading()
        loadDatas(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        //移除EventBus
        BusProvider.getInstance().unregister(this)
    }
}
