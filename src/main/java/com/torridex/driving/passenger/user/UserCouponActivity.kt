/*
 * Shows the user's coupons in a paged list with pull-to-refresh and load-more, and lets the user
 * pick one. initData reads the optional "amount" extra, sets up the adapter and starts the first
 * load. bindListener sends refresh and load-more through getCouponDatas, which fetches on the IO
 * dispatcher and hands the payload to setCouponResult on the main thread. Only the latest request
 * is kept in couponAsync, so a new load or cancelRequest cancels the one before it. Tapping a
 * usable, unexpired coupon either posts a bus event or returns the coupon to the caller, depending
 * on whether amount was given.
 */
package com.torridex.driving.passenger.user

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.torridex.driving.passenger.R
import com.torridex.driving.passenger.base.BaseActivity
import com.torridex.driving.passenger.bean.ConfirmTripsBean
import com.torridex.driving.passenger.bean.CouponBean
import com.torridex.driving.passenger.bean.SjsdPayload
import com.torridex.driving.passenger.net.SjsdApi
import com.torridex.driving.passenger.util.cancelByActive
import com.torridex.driving.passenger.util.getErrorMessage
import com.torridex.driving.passenger.util.isOk
import com.torridex.driving.passenger.util.toastError
import com.torridex.driving.passenger.webservice.BusProvider
import java.text.SimpleDateFormat
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UserCouponActivity : BaseActivity() {
    private lateinit var mineCouponAdapter: MineCouponAdapter
    var page = 1
    /**
     * Holds the newest coupon request. Each load cancels the previous one before replacing it, and
     * cancelRequest cancels it when the base class calls that.
     */
    var couponAsync: Deferred<SjsdPayload<List<CouponBean>>>? = null
    override fun cancelRequest() {
        couponAsync?.cancelByActive()
    }

    override fun setLayoutId(): Int = R.layout.activity_user_coupon

    /**
     * Sent with every coupon query, and decides in the click handler whether the choice is
     * returned as a result or posted on the bus.
     */
    var amount: String? = null

    override fun initData() {
        println("---------------UserCouponActivity------------------")
        amount = intent?.getStringExtra("amount")
        mineCouponAdapter = MineCouponAdapter(R.layout.item_mine_coupon)
        findViewById<RecyclerView>(R.id.recycler_view)?.run {
            layoutManager = LinearLayoutManager(this@UserCouponActivity)
            adapter = mineCouponAdapter
        }
        mineCouponAdapter.setEmptyView(R.layout.empty_coupon)
        // Each load ends in hideProgress on success or on a non-cancellation failure.
        showLoading()
        getCouponDatas(false)
    }

    /**
     * Both the click handler and the adapter's convert run on the main thread, so they never use
     * this formatter at the same time.
     */
    private val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    private fun getCouponDatas(isLoadMore: Boolean) {
        // A refresh always restarts at page 1, and a load-more advances the page before the
        // request is sent and moves it back if the request fails.
        if (isLoadMore) page++ else page = 1
        GlobalScope.launch(Dispatchers.Main) {
            try {
                // Cancelling here makes the earlier coroutine end in its CancellationException
                // branch, so only the newest page's result is applied.
                couponAsync?.cancelByActive()
                val listBean = withContext(Dispatchers.IO) {
                    // If fastSjsdService is null, listBean becomes null and setCouponResult
                    // handles it as a failed load.
                    couponAsync = SjsdApi.fastSjsdService?.getCouponListAsync(
                        page,
                        amount = amount
                    )
                    couponAsync?.await()
                }
                hideProgress()
                setCouponResult(listBean, isLoadMore)
            } catch (e: CancellationException) {
                // A cancelled request finishes neither the progress nor the refresh layout and
                // leaves that to the request that replaced it.
                e.printStackTrace()
            } catch (e: Throwable) {
                e.printStackTrace()
                hideProgress()
                (e.getErrorMessage { yDToken, accessToken ->
                    mQuickLoginPresenter.quickLogin(yDToken, accessToken)
                }.toString()).toastError()
                if (isLoadMore) {
                    // Undoes this load-more's page advance. For example, a failure on page 3 puts
                    // page back to 2, so the next load-more asks for 3 again.
                    page--
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishLoadMore()
                } else {
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
                }
            }
        }
    }


    fun setCouponResult(result: SjsdPayload<List<CouponBean>>?, isLoadMore: Boolean) {
        // A null payload, or one that isOk rejects, takes the failure branch below.
        if (result != null && result.isOk()) {
            val couponListBean = result.data
            if (isLoadMore) {
                mineCouponAdapter.data.addAll(couponListBean)
                mineCouponAdapter.notifyDataSetChanged()
                // An empty page makes the layout report that there is no more data, and page stays
                // on the advanced value.
                if (couponListBean.isNotEmpty()) {
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishLoadMore()
                } else {
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishLoadMoreWithNoMoreData()
                }
            } else {
                // Replaces every earlier page. An empty result brings up the empty view set in
                // initData.
                mineCouponAdapter.setNewInstance(couponListBean.toMutableList())
                findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
            }
        } else {
            if (isLoadMore) {
                // Same rollback as in the exception path, here for a payload the server rejected.
                page--
                findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishLoadMore()
            } else {
                findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
            }
        }
    }

    override fun bindListener() {
        findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setOnRefreshListener {
            getCouponDatas(false)
        }
        findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setOnLoadMoreListener {
            getCouponDatas(true)
        }
        mineCouponAdapter.setOnItemClickListener { adapter, view, position ->
            val itemData = mineCouponAdapter.data[position]
            // Only useStatus 1 is blocked here, even though the adapter labels any non-zero status
            // as already used.
            if (itemData.useStatus == 1) {
                return@setOnItemClickListener
            }
            // expireTime must match sdf's "yyyy-MM-dd HH:mm:ss" pattern and is read in the
            // device's default time zone.
            // A coupon without an expiry time never expires, as the adapter shows it.
            val expireTime = if (itemData.expireTime.isNullOrEmpty()) null else sdf.parse(itemData.expireTime)
            // Expired coupons are ignored as well, so the screen stays open.
            if (expireTime != null && expireTime.time < System.currentTimeMillis()) return@setOnItemClickListener
            if (amount.isNullOrEmpty()) {
                // No amount passed in: notify through the event bus
                BusProvider.instance.post(ConfirmTripsBean(-1))
            } else {
                // Amount passed in: return the chosen coupon to the caller
                setResult(Activity.RESULT_OK, Intent().apply {
                    putExtra("reductionAmount", itemData.reductionAmount.toString())
                    putExtra("couponId", itemData.id)
                })
            }
            // Closes the screen in both branches once the choice has been delivered.
            finish()
        }
    }

    /**
     * Declared inner so that convert can reach the activity's sdf and getString.
     */
    inner class MineCouponAdapter(resLayout: Int) :
        BaseQuickAdapter<CouponBean, BaseViewHolder>(resLayout) {
        override fun convert(holder: BaseViewHolder, itemDataBean: CouponBean) {
            holder.apply {
                setText(R.id.tv_coupon_price, itemDataBean.reductionAmount.toString())
                // Fills limitAmount into the minimum-spend hint.
                setText(R.id.tv_hint, "满${itemDataBean.limitAmount}可用")
                setText(R.id.tv_title, itemDataBean.couponName)
                if (!itemDataBean.expireTime.isNullOrEmpty()) {
                    // Shows the first 10 characters, which under sdf's pattern is the yyyy-MM-dd
                    // part. Shorter values are shown whole.
                    setText(
                        R.id.tv_period,
                        "有效期至" + if (itemDataBean.expireTime.length >= 10) itemDataBean.expireTime.substring(
                            0,
                            10
                        ) else itemDataBean.expireTime
                    )
                }
                setText(
                    R.id.tv_use,
                    if (itemDataBean.useStatus == 0) getString(R.string.use_now) else getString(R.string.already_use)
                )
                // A status of 0 gets the green background and every other status gets grey,
                // matching the label above.
                setBackgroundResource(
                    R.id.tv_use,
                    if (itemDataBean.useStatus == 0) R.drawable.shape_00b356_corner12 else R.drawable.shape_d8_corner12
                )


                // Runs after the status styling, so an expired coupon shows the expired label and
                // grey background even when its status is 0.
                if (!itemDataBean.expireTime.isNullOrEmpty()) {
                    val expireTime = sdf.parse(itemDataBean.expireTime)
                    if (expireTime.time < System.currentTimeMillis()) {
                        setText(R.id.tv_use, getString(R.string.expired))
                        setBackgroundResource(R.id.tv_use, R.drawable.shape_d8_corner12)
                    }
                }
            }
        }
    }

}
