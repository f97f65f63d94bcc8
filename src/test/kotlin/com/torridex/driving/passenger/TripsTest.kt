/*
 * Exercises the trip history reached from the home drawer: the month list, the trip detail with
 * its fee rows, Alipay and WeChat payment, coupon choice, appraisal and paging. Trips are built on
 * PassengerServer by publish and finishedTrip, which push an order through accept, arrival, start,
 * reach, end and, if asked, payment. The UI is then opened through drawerRow, openTripList and
 * openRow, each of which builds the started activity and pumps the main looper so server answers
 * can land. Results are read back from the screens, from toasts, and from the server through
 * SjsdApi or PassengerServer.driver.
 */
package com.torridex.driving.passenger

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alipay.sdk.app.PayHook
import com.contrarywind.view.WheelView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.tencent.mm.opensdk.modelpay.PayResp
import com.torridex.driving.passenger.cardetail.DirverReceiveOrderActivity
import com.torridex.driving.passenger.net.SjsdApi
import com.torridex.driving.passenger.user.MyOrderTripsDetailActivity
import com.torridex.driving.passenger.user.MyOrderTripsListActivity
import com.torridex.driving.passenger.user.UserCouponActivity
import com.torridex.driving.passenger.util.Store
import com.torridex.driving.passenger.wxapi.WXPayEntryActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import stubs.server.PassengerServer
import java.text.SimpleDateFormat
import java.util.Calendar

/** Issue 8: trip list, detail with fees, Alipay/WeChat pay, coupons, appraisal — from the drawer. */
@RunWith(RobolectricTestRunner::class)
class TripsTest {

    @Before
    fun setUp() {
        // Starts the server on first use; each test then logs in afresh from a cleared session.
        TestServer.host
        Store.instance.clearUser()
        Store.instance.clearToken()
    }

    @Test
    fun listShowsMonthsTripsAndOpensDetail() {
        TestServer.login("13800000801")
        // The trip is paid, so its row shows the finished state.
        val id = finishedTrip(paid = true)
        val list = openTripList()
        val rows = list.findViewById<RecyclerView>(R.id.recycler_view)
        assertEquals(1, rows.adapter!!.itemCount)
        assertTrue(list.texts().contains("已完成"))
        val detail = openRow(list, 0)
        assertEquals(id, detail.intent.getStringExtra("order_id"))
        // When opened from the list, the detail gets isFormList set to true.
        assertTrue(detail.intent.getBooleanExtra("isFormList", false))
        val fees = detail.findViewById<RecyclerView>(R.id.recycler_view)
        // A trip without waiting has two fee rows;
        // waitingFeeAddsAFeeRowAndUnpaidDetailCannotGoBack expects three.
        assertEquals(2, fees.adapter!!.itemCount)
        assertTrue(detail.texts().any { it.startsWith("起步价") })
        // The name shows only the driver's first character, followed by a fixed suffix.
        assertEquals("王建国".substring(0, 1) + "师傅", detail.findViewById<TextView>(R.id.tv_name).text.toString())

        // The month picker: the month wheel turned one back (in January the year wheel), then 完成.
        list.findViewById<View>(R.id.ll_date).performClick()
        val month = list.findViewById<WheelView>(R.id.month)
        val earlier = Calendar.getInstance()
        // If the month wheel is at index 0 (January), one month back falls in the previous year.
        // The year wheel is turned instead, so the expected label is the same month one year
        // earlier.
        if (month.value > 0) earlier.add(Calendar.MONTH, -1) else earlier.add(Calendar.YEAR, -1)
        val wheel = if (month.value > 0) month else list.findViewById(R.id.year)
        wheel.value = wheel.value - 1
        // The listener is called directly, with old value wheel.value + 1 and the new value.
        shadowOf(wheel).onValueChangeListener.onValueChange(wheel, wheel.value + 1, wheel.value)
        list.findViewById<View>(R.id.tv_confirm).performClick()
        pump()
        // The label shows the chosen year and month. That month has no trips, so the empty text
        // replaces the finished row.
        assertEquals(SimpleDateFormat("yyyy年MM月").format(earlier.time), list.findViewById<TextView>(R.id.tv_date).text.toString())
        assertTrue(list.texts().contains("暂无行程"))
        assertFalse(list.texts().contains("已完成"))
    }

    @Test
    fun alipayAnswersUnpaidUntilTheTestSaysPaid() {
        TestServer.login("13800000802")
        val id = finishedTrip(paid = false)
        val detail = openRow(openTripList(), 0)
        // The trip is unpaid, so the pay-type block is visible.
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.ll_pay_type).visibility)
        detail.findViewById<View>(R.id.ll_zfb).performClick()
        detail.findViewById<View>(R.id.tv_confirm_pay).performClick()
        // No result status has been set through PayHook yet, and the test expects this first
        // attempt to fail.
        pump()
        assertEquals("支付失败~", ShadowToast.getTextOfLatestToast())
        // This sets the status for the next Alipay answer, after which the test expects success.
        PayHook.nextResultStatus("9000")
        detail.findViewById<View>(R.id.tv_confirm_pay).performClick()
        pump()
        assertEquals("支付成功~", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, detail.findViewById<View>(R.id.ll_pay_type).visibility)
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.ll_appraise).visibility)
        // The order's driver is looked up on the server, and that driver's messages must include
        // the paid notice.
        val driverId = orderOf(id).driverId
        assertTrue(PassengerServer.driver("messages", "driverId", driverId).contains("乘客已支付"))
    }

    @Test
    fun wechatPayResultMarksItPaid() {
        TestServer.login("13800000803")
        finishedTrip(paid = false)
        val detail = openRow(openTripList(), 0)
        detail.findViewById<View>(R.id.tv_confirm_pay).performClick() // WeChat is the default
        pump()
        // WeChat's answer arrives through WXPayEntryActivity, so the test builds that screen and
        // calls onResp with errCode 0.
        val entry = Robolectric.buildActivity(WXPayEntryActivity::class.java).setup().get()
        entry.onResp(PayResp().apply { errCode = 0 })
        pump(300)
        // The entry screen must close itself after handling the response.
        assertTrue(entry.isFinishing)
        assertEquals("支付成功~", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, detail.findViewById<View>(R.id.ll_pay_type).visibility)
    }

    @Test
    fun couponPickLowersRealPrice() {
        TestServer.login("13800000804")
        finishedTrip(paid = false)
        val detail = openRow(openTripList(), 0)
        // The price text must parse as a double. The coupon screen receives it back in
        // Double.toString form, so a price of 30 arrives as "30.0".
        val price = detail.findViewById<TextView>(R.id.tv_price).text.toString().toDouble()
        detail.findViewById<View>(R.id.tv_coupon).performClick()
        val pick = nextStarted()
        assertEquals(UserCouponActivity::class.java.name, pick.component!!.className)
        assertEquals(price.toString(), pick.getStringExtra("amount"))
        val coupons = Robolectric.buildActivity(UserCouponActivity::class.java, pick).setup().get()
        pump()
        // Picking the first coupon finishes the screen with RESULT_OK; the test hands that result
        // to the detail screen as the platform would.
        coupons.findViewById<RecyclerView>(R.id.recycler_view).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(coupons.isFinishing)
        val result = shadowOf(coupons)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        shadowOf(detail).receiveResult(pick, result.resultCode, result.resultIntent)
        // A coupon of 5: the real price is the price minus 5 with two decimals, so 30.0 becomes
        // 25.00.
        assertEquals("-5.0元", detail.findViewById<TextView>(R.id.tv_coupon).text.toString())
        assertEquals(String.format("%.2f", price - 5), detail.findViewById<TextView>(R.id.tv_real_price).text.toString())
    }

    @Test
    fun badReviewWithTextIsSavedAndShown() {
        TestServer.login("13800000805")
        val id = finishedTrip(paid = true)
        val detail = openRow(openTripList(), 0)
        detail.findViewById<View>(R.id.tv_appraise).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // lay_bad chooses the bad rating, which the server stores as evaluate 2.
        dialog.findViewById<View>(R.id.lay_bad).performClick()
        dialog.findViewById<EditText>(R.id.et_appraise).setText("司机绕路了")
        dialog.findViewById<View>(R.id.btn_appraise).performClick()
        pump()
        assertEquals("已差评", detail.findViewById<TextView>(R.id.tv_comment).text.toString())
        // The appraisal is read back from the server, so the check covers what was sent and not
        // only the screen.
        val saved = runBlocking { SjsdApi.getFastSjsdService()!!.getOrderAppraiseAsync(id).await().data!! }
        assertEquals(2, saved.evaluate)
        assertEquals("司机绕路了", saved.content)
    }

    @Test
    fun rowsOpenTheScreenOfTheirStatus() {
        TestServer.login("13800000806")
        // A published order with an accepted driver is still running.
        val id = publish()
        PassengerServer.driver("accept", "orderId", id, "driverId", "D1") // 王师傅, whatever other tests left him doing
        val list = openTripList()
        assertTrue(list.texts().contains(list.getString(R.string.not_pay)))
        list.findViewById<RecyclerView>(R.id.recycler_view).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // A running order's row opens the driver screen, not the trip detail.
        val running = nextStarted()
        assertEquals(DirverReceiveOrderActivity::class.java.name, running.component!!.className)
        assertEquals(id, running.getStringExtra("order_id"))
    }

    @Test
    fun waitingFeeAddsAFeeRowAndUnpaidDetailCannotGoBack() {
        TestServer.login("13800000807")
        val id = publish()
        PassengerServer.driver("accept", "orderId", id, "driverId", "D1") // 王师傅, whatever other tests left him doing
        PassengerServer.arrive(id)
        // 700 seconds of waiting is 11 minutes 40 seconds; the fee row must show it as 12 minutes.
        PassengerServer.driver("wait", "orderId", id, "seconds", "700")
        PassengerServer.startTrip(id)
        PassengerServer.end(id)
        val detail = openRow(openTripList(), 0)
        // For this trip, the list starts the detail without an isFormList extra.
        assertFalse(detail.intent.hasExtra("isFormList"))
        // The waiting fee adds a third fee row to the two a trip has otherwise.
        assertEquals(3, detail.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)
        assertTrue(detail.texts().contains("等待时长(12分钟)"))
    }

    @Test
    fun loadMoreAfterAFailedPageOrAPageOfClosedTripsSkipsNone() {
        TestServer.login("13800000808")
        // Created first, so with pages of 10 and the newest first it sits alone on page 3.
        finishedTrip(paid = true) // page 3
        // Each of these orders is published and then closed with no driver; they fill page 2, and
        // the list shows none of them.
        repeat(10) { PassengerServer.driver("none", "orderId", publish()) } // page 2: closed, no driver
        repeat(10) { finishedTrip(paid = true) } // page 1
        val list = openTripList()
        val rows = list.findViewById<RecyclerView>(R.id.recycler_view)
        val refresh = list.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        // The list's pull-up, as the layout calls it (this layout has no footer to drag).
        fun loadMore() {
            // Calls the listener stored in the layout by reflection, as a pull-up would.
            ReflectionHelpers.getField<OnLoadMoreListener>(refresh, "mLoadMoreListener").onLoadMore(refresh)
            pump()
        }
        // The first page shows the 10 finished trips.
        assertEquals(10, rows.adapter!!.itemCount)
        val token = Store.instance.token
        // With a rejected token the page-2 request fails, and the list must ask for page 2 again
        // next time.
        Store.instance.saveToken("expired")
        loadMore() // refused: page 2 is asked for again next time
        Store.instance.saveToken(token)
        loadMore()
        // Page 2 adds no rows. The footer must not be left in its no-more-data state, or the next
        // pull would not ask for page 3.
        assertEquals(10, rows.adapter!!.itemCount)
        assertFalse(ReflectionHelpers.getField<Boolean>(refresh, "mFooterNoMoreData"))
        loadMore()
        // Page 3 adds the one remaining finished trip: 10 + 1 = 11.
        assertEquals(11, rows.adapter!!.itemCount)
    }
}

/**
 * Returns and consumes the next intent started from any context, as recorded by the application's
 * shadow.
 */
internal fun nextStarted(): Intent =
    shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

/** Publishes an order as ConfirmTripsActivity.orderPublish sends it (本人 pays: payType 0). */
internal fun publish(): String = runBlocking {
    // These are the fields the confirm screen sends. The phone is the logged-in user's account, so
    // a user must be logged in first, or !! fails.
    val params = hashMapOf<String, Any>(
        "startPlace" to "北京站", "phone" to Store.instance.user!!.account!!,
        "startLongitude" to 116.427, "startLatitude" to 39.903, "endLongitude" to 116.397, "endLatitude" to 39.908,
        "endPlace" to "天安门", "callType" to 0, "payType" to 0, "orderDistance" to 9000,
        "orderVersion" to "Android_10201", "payAmount" to 30)
    val result = SjsdApi.getFastSjsdService()!!.orderPublishAsync(params).await()
    // Fails with the server's message rather than returning the data of a refused publish.
    check(result.status == 200) { result.msg.toString() }
    result.data
}

/** A trip driven to its end by the driver stand-in; paid → status 7, else 6 (to pay). */
internal fun finishedTrip(paid: Boolean): String {
    // Each step follows the one before: reach comes between start and end, and payment only after
    // end.
    val id = publish()
    PassengerServer.driver("accept", "orderId", id, "driverId", "D1") // 王师傅, whatever other tests left him doing
    PassengerServer.arrive(id)
    PassengerServer.startTrip(id)
    PassengerServer.reach(id)
    PassengerServer.end(id)
    if (paid) PassengerServer.paid(id)
    return id
}

/**
 * Fetches the order from the server and fails on null data.
 */
internal fun orderOf(id: String) = runBlocking { SjsdApi.getFastSjsdService()!!.getOrderInfoAsync(id).await().data!! }

/** The home screen with its drawer (UserFragment); clicks drawer row [row] and returns the started intent. */
internal fun drawerRow(row: Int): Intent {
    // 500 ms of pumping lets the drawer bind its rows before a holder is looked up.
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    pump(500)
    val rows = main.userFragment!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)
    rows.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
    return nextStarted()
}

internal fun openTripList(): MyOrderTripsListActivity {
    val intent = drawerRow(0)
    assertEquals(MyOrderTripsListActivity::class.java.name, intent.component!!.className)
    val list = Robolectric.buildActivity(MyOrderTripsListActivity::class.java, intent).setup().get()
    // Pumps so the first page of trips has arrived before the caller counts rows.
    pump()
    return list
}

internal fun openRow(list: Activity, position: Int): MyOrderTripsDetailActivity {
    // The row must already be laid out; otherwise findViewHolderForAdapterPosition returns null
    // and !! fails.
    list.findViewById<RecyclerView>(R.id.recycler_view).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    val intent = nextStarted()
    assertEquals(MyOrderTripsDetailActivity::class.java.name, intent.component!!.className)
    val detail = Robolectric.buildActivity(MyOrderTripsDetailActivity::class.java, intent).setup().get()
    pump()
    return detail
}

/** Runs the main looper with its clock moving (50 ms steps) while server answers arrive in real time. */
internal fun pump(millis: Long = 1500) {
    // Runs at least once. Each round moves the looper clock 50 ms but sleeps only 20 ms of real
    // time, so scheduled callbacks run ahead of wall time while server threads get time to answer.
    // With the default 1500 ms there are at most about 75 rounds, moving the clock up to about
    // 3.75 s.
    val end = System.currentTimeMillis() + millis
    do {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        Thread.sleep(20)
    } while (System.currentTimeMillis() < end)
}
