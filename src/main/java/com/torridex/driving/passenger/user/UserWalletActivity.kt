/*
 * Shows one month of the passenger's wallet: a paged list of wallet entries and totals for sign-in
 * money, balance, invite cashback and overall earnings. The month is held as the startTime and
 * endTime strings. initData sets them to the current month, setData replaces them after a picker
 * choice, and every load in getWallDetailData sends them along with the page number. Results come
 * back on the main thread to setResultData, which replaces or extends the adapter's list and
 * closes the refresh layout's refresh or load-more state. onResume reloads page 1, and
 * cancelRequest cancels any request still held in the two Deferred fields.
 */
package com.torridex.driving.passenger.user

import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import cn.sgkj.comm.util.ToastUtil

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.torridex.driving.passenger.R
import com.torridex.driving.passenger.base.BaseActivity
import com.torridex.driving.passenger.bean.SjsdPayload
import com.torridex.driving.passenger.bean.UserBean
import com.torridex.driving.passenger.bean.WalletBean
import com.torridex.driving.passenger.bean.WalletBeanData
import com.torridex.driving.passenger.net.SjsdApi
import com.torridex.driving.passenger.util.DateUtil
import com.torridex.driving.passenger.util.cancelByActive
import com.torridex.driving.passenger.util.clickWithTrigger
import com.torridex.driving.passenger.util.getErrorMessage
import com.torridex.driving.passenger.util.getTextStr
import com.torridex.driving.passenger.util.isOk
import com.torridex.driving.passenger.util.toastError

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import kotlinx.android.synthetic.main.activity_user_wallet.*
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.jetbrains.anko.find
import org.jetbrains.anko.startActivity

class UserWalletActivity : BaseActivity() {

    /**
     * Keeps the running detail request so that a new load, or cancelRequest, can cancel it.
     */
    private var walletDetailAsync: Deferred<SjsdPayload<WalletBeanData>>? = null
    private var userInfoAnsy: Deferred<SjsdPayload<UserBean>>? = null
    private var walletAdapter: WalletAdapter? = null
    /**
     * Used both to print the month label into tv_date and to parse that label back in
     * setTimePicker, so tv_date must always hold text in this pattern.
     */
    val sdf = SimpleDateFormat("yyyy年MM月")
    /**
     * Request date format. Its first 8 characters, "yyyy-MM-", are cut out and reused to build
     * endTime.
     */
    val filterFormat = SimpleDateFormat("yyyy-MM-dd")
    private var page = 1
    private var timePickerView: TimePickerView? = null //选择时间
    /**
     * Start and end of the month sent with every detail request; for a 30-day month they end in
     * -01 and -30.
     */
    private var startTime: String? = null
    private var endTime: String? = null

    override fun cancelRequest() {
        walletDetailAsync?.cancelByActive()
        userInfoAnsy?.cancelByActive()
    }

    override fun initData() {
        refresh_layout?.setRefreshFooter(ClassicsFooter(this))
        walletAdapter = WalletAdapter(R.layout.item_user_wallet)
        mRecyclerView?.apply {
            layoutManager = LinearLayoutManager(this@UserWalletActivity)
            adapter = walletAdapter
        }
        walletAdapter?.setEmptyView(R.layout.empty_wallet)
        tv_date?.text = sdf.format(Date())
        // The matching hideProgress runs when the first load, started from onResume, finishes or
        // fails.
        showLoading()
        val maxDay = DateUtil.getDaysOfMonth(Date()).toString()
        // Round-trips today through sdf to drop the day: parsing the year-month text gives the
        // first of the month, which filterFormat then writes as yyyy-MM-01.
        startTime = filterFormat.format(sdf.parse(sdf.format(Date())))
        // Keeps "yyyy-MM-" from startTime and appends the value from DateUtil.getDaysOfMonth as
        // the day.
        endTime = "${startTime?.subSequence(0, 8)}$maxDay"
    }

    override fun onResume() {
        super.onResume()
        // Reloads page 1 on every resume, so returning from WithdrawActivity refreshes both the
        // list and the totals.
        getWallDetailData(false)
    }

    private fun getWallDetailData(isLoadMore: Boolean) {
        if (isLoadMore) {
            // page is 1-based. A refresh goes back to 1 and each load-more asks for the next page;
            // a failed load-more moves it back.
            page++
        } else {
            page = 1
        }
        GlobalScope.launch(Dispatchers.Main) {
            try {
                // Cancels an older request still in flight. Its awaiting coroutine then ends in
                // the CancellationException branch, which only logs, so it neither changes page
                // nor touches the refresh layout.
                walletDetailAsync?.cancelByActive()
                // The request and the await run on IO; the result is handled on Main inside also.
                withContext(Dispatchers.IO) {
                    walletDetailAsync = SjsdApi.fastSjsdService?.getAmountDetailDataAsync(page, startTime, endTime)
                    walletDetailAsync?.await()
                }.also { result ->
                    hideProgress()
                    // A null result means there was no service or no Deferred to await.
                    if (result != null) {
                        setResultData(result, isLoadMore)
                    } else {
                        ToastUtil.showErrorToast("获取钱包数据失败~")
                        if (isLoadMore) {
                            page--
                            refresh_layout?.finishLoadMore()
                        } else {
                            refresh_layout?.finishRefresh()
                        }
                    }
                }
            } catch (e: java.util.concurrent.CancellationException) {
                e.printStackTrace()
            } catch (e: Throwable) {
                e.printStackTrace()
                hideProgress()
                toastError(
                    e.getErrorMessage { yDToken, accessToken -> mQuickLoginPresenter.quickLogin(yDToken, accessToken) }.toString()
                )
                if (isLoadMore) {
                    page--
                    refresh_layout?.finishLoadMore()
                } else {
                    refresh_layout?.finishRefresh()
                }
            }
        }
    }

    /**
     * Only an isOk result is shown. A load-more appends its entries, and an empty or missing page
     * marks the end with finishLoadMoreWithNoMoreData. A refresh replaces the list and redraws the
     * summary. A failed result is handled like a failed request.
     */
    fun setResultData(result: SjsdPayload<WalletBeanData>?, isLoadMore: Boolean) {
        if (result.isOk()) {
            if (isLoadMore) {
                walletAdapter?.data?.addAll(result?.data?.detailList.orEmpty())
                walletAdapter?.notifyDataSetChanged()
                if (result?.data?.detailList.isNullOrEmpty()) {
                    refresh_layout?.finishLoadMoreWithNoMoreData()
                } else {
                    refresh_layout?.finishLoadMore()
                }
            } else {
                walletAdapter?.setNewInstance(result?.data?.detailList?.toMutableList())
                refresh_layout?.finishRefresh()
                tv_invite_count?.text = "邀请人数：${result?.data?.shareCount}"
                val accountPassenger = result?.data?.withdrawalAccountPassenger
                if (accountPassenger != null) {
                    // A missing or empty amount is shown as "0.00" and counts as 0 in the total
                    // below.
                    val signCoin = if (accountPassenger.signRedPacketAmount.isNullOrEmpty()) {
                        "0.00"
                    } else {
                        accountPassenger.signRedPacketAmount
                    }
                    val inviteWithdraw = if (accountPassenger.shareCashBack.isNullOrEmpty()) {
                        "0.00"
                    } else {
                        accountPassenger.shareCashBack
                    }
                    val orderCoin = if (accountPassenger.orderCashBack.isNullOrEmpty()) {
                        "0.00"
                    } else {
                        accountPassenger.orderCashBack
                    }
                    tv_sign_coin?.text = "签到金：${signCoin}元"
                    tv_balance?.text = "余额：${if (accountPassenger.balance.isNullOrEmpty()) "0.00" else accountPassenger.balance}元"
                    tv_order_coin?.text = "邀请返现：${inviteWithdraw}元"
                    // Total earnings add the sign-in, invite and order cashback amounts; balance
                    // is not included. For example, 1.50 + 2.00 + 0.30 gives 3.80 after
                    // saveTwoDecimals.
                    tv_amount?.text = "总收益：${DateUtil.saveTwoDecimals(
                        signCoin.toDouble() + inviteWithdraw.toDouble() + orderCoin.toDouble()
                    )}元"

                }
            }
        } else {
            ToastUtil.showErrorToast("获取数据失败~")
            if (isLoadMore) {
                page--
                refresh_layout?.finishLoadMore()
            } else {
                refresh_layout?.finishRefresh()
            }
        }
    }


    override fun setLayoutId(): Int {
        return R.layout.activity_user_wallet
    }

    override fun bindListener() {
        ll_withdraw?.clickWithTrigger {
            startActivity<WithdrawActivity>()
        }

        refresh_layout?.setOnRefreshListener {
            getWallDetailData(false)
            // Also schedules the indicator to close after 1500 ms, even if the response is still
            // pending; the finish calls in the load path may close it sooner.
            it.finishRefresh(1500)
        }
        refresh_layout?.setOnLoadMoreListener {
            getWallDetailData(true)
            it.finishLoadMore(1500)
        }
        ll_date?.clickWithTrigger {
            setTimePicker()
        }
    }

    private fun setTimePicker() {
        val selectedDate = Calendar.getInstance()
        // Opens the picker on the month currently shown in tv_date, so that text must parse with
        // sdf.
        selectedDate.time = sdf.parse(
            tv_date?.getTextStr()
        )

        val startDate = Calendar.getInstance()
        // Month is zero-based, so the earliest month offered is January 2020; the latest is the
        // current time from endDate.
        startDate.set(2020, 0, 1)
        val endDate = Calendar.getInstance()
        // This callback runs only when returnData is called from the custom confirm button.
        timePickerView = TimePickerBuilder(this) { date, _ ->
            setData(date)
        }.apply {
            setDate(selectedDate)
            setRangDate(startDate, endDate)
            setLayoutRes(R.layout.pickerview_custom_time) { view ->
                view.find<View>(R.id.tv_confirm).clickWithTrigger {
                    timePickerView?.returnData()
                    timePickerView?.dismiss()
                }
                view.find<View>(R.id.tv_cancel).clickWithTrigger {
                    timePickerView?.dismiss()
                }
            }
            // Only the year and month columns are shown.
            setType(booleanArrayOf(true, true, false, false, false, false))
            setDecorView(root_view)
            //设置选中项文字字号
            setContentTextSize(22)
            //设置行间距
            setLineSpacingMultiplier(1.5f)
            //设置分割线的颜色
            setDividerColor(ContextCompat.getColor(this@UserWalletActivity, R.color._eeeeee))
            //修改年月日时分秒对应的坐标
            setTextXOffset(30, -30, 0, 0, 0, 0)
        }.build()
        timePickerView?.show()
    }

    /**
     * Shows the picked month, rebuilds startTime from the picked date and endTime from its
     * "yyyy-MM-" prefix plus the getDaysOfMonth value, then reloads page 1 for the new range.
     */
    private fun setData(date: Date) {
        tv_date?.text = sdf.format(date)
        val maxDay = DateUtil.getDaysOfMonth(date).toString()
        startTime = filterFormat.format(date)
        endTime = "${startTime?.subSequence(0, 8)}$maxDay"
        getWallDetailData(false)
    }

    /**
     * Maps each entry's numeric type to a label string, with an empty label for unknown types.
     * Type 1 is the only outgoing entry.
     */
    inner class WalletAdapter(resId: Int) : BaseQuickAdapter<WalletBean, BaseViewHolder>(resId) {
        override fun convert(holder: BaseViewHolder, item: WalletBean) {
            holder.setText(R.id.tv_type, when(item.type){
                0 -> getString(R.string.sign_rp)
                1 -> getString(R.string.withdraw)
                2 -> getString(R.string.riding_coin)
                3 -> getString(R.string.regist_coin)
                4 -> getString(R.string.invite_coin)
                5 -> getString(R.string.invite_first_coin)
                else -> ""
            })
            holder.setText(R.id.tv_date, DateUtil.formatOrderDate(item.updateTime))
            // Type 1 amounts get a minus sign and the _333333 color; every other type gets a plus
            // sign and _fa741e. For example, type 1 with amount 20 shows "-20", and type 0 with
            // amount 5 shows "+5".
            holder.setText(R.id.tv_amount, "${if (item.type == 1) "-" else "+"}${item.amount}")
            holder.setTextColor(
                R.id.tv_amount,
                if (item.type == 1) ContextCompat.getColor(
                    this@UserWalletActivity,
                    R.color._333333
                ) else ContextCompat.getColor(
                    this@UserWalletActivity,
                    R.color._fa741e
                )
            )
        }

    }


}
