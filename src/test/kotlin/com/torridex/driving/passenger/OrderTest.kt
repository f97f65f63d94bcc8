/*
 * Robolectric tests walk a passenger order through the confirm, wait, driver-accepted and
 * trip-detail screens, with PassengerServer calls acting for the driver side on the test server.
 * Every activity built through open is remembered in activities, and the service created in
 * publishAndWait is kept in service, so tearDown can destroy them newest first. WebSocket messages
 * arrive on other threads, so await keeps idling the main looper and polling until an answer comes
 * or eight seconds pass. publishAndWait has to run before accepted, which needs the wait screen
 * and order id it returns. Cancellations are checked through the service the app stops.
 */
package com.torridex.driving.passenger

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.maps.MapView
import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.skateboard.zxinglib.CaptureActivity
import com.torridex.driving.passenger.bean.ResponseEvent
import com.torridex.driving.passenger.cardetail.ConfirmTripsActivity
import com.torridex.driving.passenger.cardetail.DirverReceiveOrderActivity
import com.torridex.driving.passenger.cardetail.WaitDriverActivity
import com.torridex.driving.passenger.net.SjsdApi
import com.torridex.driving.passenger.user.MyOrderTripsDetailActivity
import com.torridex.driving.passenger.util.Store
import com.torridex.driving.passenger.webservice.SjsdPassengerServiceNew
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import stubs.server.PassengerServer
import java.time.Duration

/** Order a driver: confirm trip → publish → wait → driver accepted / trip → trip detail; cancels. */
@RunWith(RobolectricTestRunner::class)
class OrderTest {

    /**
     * The application Robolectric creates for each test, used to build intents and read the
     * services the app started or stopped.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Every controller built through open, in creation order, so tearDown can destroy the screens
     * in reverse.
     */
    private val activities = ArrayList<ActivityController<*>>()
    /**
     * Set only once publishAndWait has created the service the confirm screen started. It stays
     * null in tests that never publish.
     */
    private var service: ServiceController<SjsdPassengerServiceNew>? = null

    // Near the stand-in's driver D1 (王建国), so the nearest free driver accepts.
    private val start = LatLonPoint(39.92, 116.41)
    /**
     * Destination a few hundredths of a degree north-east of start.
     */
    private val end = LatLonPoint(39.95, 116.45)

    @Before
    fun setUp() {
        TestServer.host
        // The order sounds (assets) are accepted by Robolectric's media player as one-second clips.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        // Each test logs in with its own phone, so the stored user and token are cleared first.
        Store.instance.clearUser()
        Store.instance.clearToken()
    }

    @After
    fun tearDown() {
        // Reversed so the last screen opened goes first. runCatching is there because finishIfDone
        // may already have destroyed a controller, and one failure must not stop the rest.
        activities.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        service?.let { runCatching { it.destroy() } }
        // One more idle runs the callbacks queued by the teardown before the next test starts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** As MainActivity.onActivityResult opens it once start and destination are picked. */
    private fun confirmIntent(carType: Int = 0) = Intent(app, ConfirmTripsActivity::class.java)
        .putExtra("start_point", start).putExtra("end_point", end)
        .putExtra("start_place", "天安门").putExtra("end_place", "望京SOHO").putExtra("ask_phone", "")
        .putExtra("order_type", 0).putExtra("car_type", carType).putExtra("number", 0)
        .putExtra("subscribe_time", null as String?)

    /**
     * setup() plus registration in activities. Screens built any other way are not torn down by
     * tearDown.
     */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent): ActivityController<T> =
        Robolectric.buildActivity(cls, intent).setup().also { activities.add(it) }

    /** Idles the main looper until [get] answers (WebSocket messages come on OkHttp threads). */
    private fun <T> await(what: String, get: () -> T?): T {
        // The deadline is 8000 ms of wall clock. Each round idles the looper, asks get, then
        // sleeps 50 ms, so there are about 160 rounds at most before the AssertionError naming
        // [what].
        val end = System.currentTimeMillis() + 8000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /**
     * Robolectric removes an intent from its record when nextStartedActivity reads it, so each
     * started screen is seen by only one call.
     */
    private fun nextStarted(from: Activity, what: String): Intent = await(what) { shadowOf(from).nextStartedActivity }

    private fun finishIfDone(c: ActivityController<*>) {
        // Only an activity that finished itself is destroyed here. One still running is left for
        // tearDown.
        if (c.get().isFinishing) c.pause().stop().destroy()
    }

    /**
     * Reads the order's status through the app's own API client. The !! makes a missing client or
     * missing data fail the test.
     */
    private fun orderStatus(orderId: String) =
        runBlocking { SjsdApi.getFastSjsdService()!!.getOrderInfoAsync(orderId).await().data!!.orderStatus }

    /** Confirm trip → 呼叫代驾 → the wait screen, with the service the app starts connected. */
    private fun publishAndWait(phone: String, confirmIntent: Intent = confirmIntent()): Pair<ActivityController<WaitDriverActivity>, String> {
        // Logs in through TestServer, opens the confirm screen from [confirmIntent], waits, then
        // taps the call button.
        TestServer.login(phone)
        val confirm = open(ConfirmTripsActivity::class.java, confirmIntent)
        // Lets the confirm screen settle through TestServer.idle(800) before the call button is
        // tapped.
        TestServer.idle(800)
        confirm.get().findViewById<TextView>(R.id.tv_call_car).performClick()
        val next = nextStarted(confirm.get(), "WaitDriverActivity")
        assertEquals(WaitDriverActivity::class.java.name, next.component!!.className)
        // The order id travels as the order_id extra of the intent that opens the wait screen.
        val orderId = next.getStringExtra("order_id")!!
        // Robolectric records the service the confirm screen started, and its intent is reused
        // below, so the created service gets the same extras.
        val started = shadowOf(app).nextStartedService
        assertEquals(SjsdPassengerServiceNew::class.java.name, started.component!!.className)
        // Robolectric records started services without creating them: create the one the app started.
        service = Robolectric.buildService(SjsdPassengerServiceNew::class.java, started).create()
        // The wait screen is built from the intent the confirm screen started, so it carries the
        // new order id.
        return open(WaitDriverActivity::class.java, next) to orderId
    }

    /**
     * Driver D1 accepts on the server. The wait screen must react by starting the driver screen,
     * and it is destroyed here if it finished itself.
     */
    private fun accepted(wait: ActivityController<WaitDriverActivity>, orderId: String): ActivityController<DirverReceiveOrderActivity> {
        PassengerServer.driver("accept", "orderId", orderId, "driverId", "D1") // 王师傅, busy or not with other tests
        val next = nextStarted(wait.get(), "DirverReceiveOrderActivity")
        assertEquals(DirverReceiveOrderActivity::class.java.name, next.component!!.className)
        finishIfDone(wait)
        return open(DirverReceiveOrderActivity::class.java, next)
    }

    /**
     * Positions of all markers the map shows on screen, compared below by LatLng equality.
     */
    private fun markers(a: Activity) = a.findViewById<MapView>(R.id.map_view).map.mapScreenMarkers.map { it.position }

    /** The messages pushed to the stand-in's driver D1, who is near the start. */
    private fun inboxOfD1() = com.google.gson.JsonParser.parseString(PassengerServer.driver("messages", "driverId", "D1"))
        .asJsonObject["data"].asJsonArray.map { it.asString }

    @Test
    fun orderFromConfirmToUnpaidTripDetail() {
        // D1's inbox already holds messages from earlier tests, so its size is taken first and
        // those messages are dropped below.
        val before = inboxOfD1().size
        val (wait, orderId) = publishAndWait("13800000701")
        val pushed = inboxOfD1().drop(before) // pushed by the confirm screen before the wait screen opened
        // Exactly one new push for this order, naming both the start and the destination.
        assertEquals(1, pushed.size)
        assertTrue(pushed[0].contains("天安门") && pushed[0].contains("望京SOHO"))
        // The filter keeps only this order's id, so waiting orders from other tests do not matter,
        // while a duplicate entry would fail.
        assertEquals(listOf(orderId), PassengerServer.waitingOrders().filter { it == orderId })
        TestServer.idle(1200)
        // After about 1.2 s the countdown reads something like 118 followed by the seconds
        // character. matchEntire rejects any other text, and the 100..120 range leaves room for a
        // slow run.
        val left = Regex("(\\d+)秒").matchEntire(wait.get().findViewById<TextView>(R.id.tv_wait_time).text)!!
        assertTrue(left.groupValues[1].toInt() in 100..120)

        val driver = accepted(wait, orderId)
        val screen = driver.get()
        TestServer.idle(500)
        // The driver screen must show the accepting driver's name, an order count and one of the
        // safety notices.
        assertTrue(screen.texts().contains("王师傅"))
        assertTrue(screen.texts().any { Regex("\\d+单").matches(it) }) // the driver's order count
        assertTrue(screen.texts().any { it.startsWith("上车前请核对") || it.startsWith("行程中如遇") }) // safety notices

        // The first driver position is reported through the server, and the test waits until a
        // marker sits exactly there.
        PassengerServer.position(orderId, 39.916, 116.405)
        val first = LatLng(39.916, 116.405)
        await("the driver marker") { markers(screen).contains(first).takeIf { it } }
        PassengerServer.position(orderId, 39.918, 116.407)
        val second = LatLng(39.918, 116.407)
        TestServer.idle(500)
        // Advances the looper clock by three seconds so delayed main-thread work for the second
        // report runs before the markers are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(markers(screen).contains(second))
        // The driver marker must move rather than multiply, so the old position is gone.
        assertFalse(markers(screen).contains(first))

        PassengerServer.arrive(orderId)
        // 125 s of waiting is expected to show as 3 minutes. So the partial third minute counts,
        // not 125/60 truncated to 2.
        PassengerServer.driver("wait", "orderId", orderId, "seconds", "125")
        await("the waiting text") {
            screen.findViewById<TextView>(R.id.tv_driver_waiting_time).text.toString().takeIf { it.startsWith("司机已等候您3分钟") }
        }
        PassengerServer.startTrip(orderId)
        // Each server step is confirmed on the title before the next is sent, so the screen goes
        // through driving, arrived and ended in that order.
        await("driving") { screen.findViewById<TextView>(R.id.tv_driver_title).text.toString().takeIf { it == screen.getString(R.string.order_title3) } }
        PassengerServer.reach(orderId)
        await("arrived") { screen.findViewById<TextView>(R.id.tv_driver_title).text.toString().takeIf { it == screen.getString(R.string.order_title4) } }
        PassengerServer.end(orderId)
        // Ending the trip must start the detail screen for this order and finish the driver
        // screen, and the server then reports status 6.
        val detail = nextStarted(screen, "MyOrderTripsDetailActivity")
        assertEquals(MyOrderTripsDetailActivity::class.java.name, detail.component!!.className)
        assertEquals(orderId, detail.getStringExtra("order_id"))
        assertTrue(detail.getBooleanExtra("hasPay", false))
        assertTrue(screen.isFinishing)
        assertEquals(6, orderStatus(orderId))
    }

    @Test
    fun cancelWithReasonFromWaitScreenEndsOrder() {
        val (wait, orderId) = publishAndWait("13800000702")
        TestServer.idle(500)
        // Tapping cancel opens the reasons dialog, and the looper is idled so its list gets its
        // adapter.
        wait.get().findViewById<TextView>(R.id.tv_cancel_order).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        shadowOf(Looper.getMainLooper()).idle()
        val reasons = dialog.findViewById<RecyclerView>(R.id.rv_order_cancel)
        // Measured and laid out by hand so the RecyclerView creates view holders that
        // findViewHolderForAdapterPosition can return.
        reasons.measure(0, 0)
        reasons.layout(0, 0, 1000, 1000)
        // Confirming with no reason picked must be refused with a toast and cancel nothing.
        dialog.findViewById<TextView>(R.id.btn_confirm).performClick()
        assertEquals("请先选择一项再提交", ShadowToast.getTextOfLatestToast())
        // Picks the reason at adapter position 1.
        reasons.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        Thread.sleep(750) // the confirm button ignores a second tap within 700 ms
        dialog.findViewById<TextView>(R.id.btn_confirm).performClick()
        // The app stops its service once the cancel goes through, so that stop is the signal to
        // check the server.
        await("the order cancelled") { shadowOf(app).nextStoppedService }
        assertEquals(9, orderStatus(orderId))
        assertFalse(PassengerServer.waitingOrders().contains(orderId))
    }

    @Test
    fun driverCancelShowsDialog() {
        val (wait, orderId) = publishAndWait("13800000703")
        val driver = accepted(wait, orderId)
        TestServer.idle(300)
        PassengerServer.cancel(orderId)
        // A dialog is only taken as the driver-cancelled one if it is showing and has btn_rest,
        // since another dialog may be the latest.
        val dialog = await("the driver-cancelled dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<android.view.View>(R.id.btn_rest) != null } }
        dialog.findViewById<android.view.View>(R.id.btn_rest).performClick()
        assertTrue(driver.get().isFinishing)
        assertNotNull(shadowOf(app).nextStoppedService)
    }

    @Test
    fun locationFixAfterTwoDriverReportsBeforeAnyRouteKeepsTheScreen() {
        val (wait, orderId) = publishAndWait("13800000709")
        val screen = accepted(wait, orderId).get()
        TestServer.idle(300)
        // The reports as the WebSocket service posts them; the first one's route answer is still queued.
        fun report(lat: Double, lng: Double) = screen.onEvent(ResponseEvent(102,
            """{"type":4,"data":{"orderId":"$orderId","latitude":$lat,"longitude":$lng}}"""))
        report(39.916, 116.405)
        report(39.918, 116.407)
        // A passenger fix near start comes after both reports. The screen must neither finish nor
        // lose its markers.
        screen.onMyLocationChange(android.location.Location("gps").apply { latitude = 39.92; longitude = 116.41 })
        TestServer.idle(500)
        assertFalse(screen.isFinishing)
        assertTrue(markers(screen).isNotEmpty())
    }

    @Test
    fun noDriverShowsWaitDialogAndCancelEnds() {
        val (wait, orderId) = publishAndWait("13800000704")
        // Waits for a live countdown so the no-driver message arrives mid-countdown. Afterwards
        // the countdown must read zero.
        await("the countdown") { wait.get().findViewById<TextView>(R.id.tv_wait_time).text.toString().takeIf { it.endsWith("秒") && it != "0秒" } }
        PassengerServer.driver("none", "orderId", orderId)
        // Only a showing dialog with btn_continue counts as the no-driver dialog.
        val dialog = await("the no-driver dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<android.view.View>(R.id.btn_continue) != null } }
        assertEquals("0秒", wait.get().findViewById<TextView>(R.id.tv_wait_time).text.toString())
        // Cancelling from that dialog closes it and stops the service.
        dialog.findViewById<android.view.View>(R.id.btn_cancel).performClick()
        assertFalse(dialog.isShowing)
        assertNotNull(shadowOf(app).nextStoppedService)
    }

    @Test
    fun acceptWhilePausedIsRecoveredOnResume() {
        val (wait, orderId) = publishAndWait("13800000705")
        TestServer.idle(300)
        // While the wait screen is paused, the accept must not start the driver screen. After
        // resume it must start it, with the same order id.
        wait.pause()
        PassengerServer.driver("accept", "orderId", orderId, "driverId", "D1") // 王师傅, busy or not with other tests
        TestServer.idle(1000)
        assertEquals(null, shadowOf(wait.get()).nextStartedActivity)
        wait.resume()
        val next = nextStarted(wait.get(), "DirverReceiveOrderActivity")
        assertEquals(DirverReceiveOrderActivity::class.java.name, next.component!!.className)
        assertEquals(orderId, next.getStringExtra("order_id"))
    }

    @Test
    fun scannedDriverQrPublishesForThatDriver() {
        TestServer.login("13800000706")
        val confirm = open(ConfirmTripsActivity::class.java, confirmIntent())
        TestServer.idle(800)
        // The scan button needs the camera permission before it opens CaptureActivity.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        confirm.get().findViewById<android.view.View>(R.id.ll_face_car).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val scan = shadowOf(confirm.get()).nextStartedActivityForResult
        assertEquals(CaptureActivity::class.java.name, scan.intent.component!!.className)
        // Robolectric records startActivityForResult among started activities too. This read drops
        // that record, so the null check further down sees only what the scan results start.
        shadowOf(confirm.get()).nextStartedActivity
        shadowOf(confirm.get()).receiveResult(scan.intent, Activity.RESULT_OK,
            Intent().putExtra(CaptureActivity.KEY_DATA, "http://other"))
        assertEquals("请扫描正确的二维码", ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(confirm.get()).nextStartedActivity)
        shadowOf(confirm.get()).receiveResult(scan.intent, Activity.RESULT_OK,
            Intent().putExtra(CaptureActivity.KEY_DATA, "sjdj:D2"))
        val next = nextStarted(confirm.get(), "WaitDriverActivity")
        val orderId = next.getStringExtra("order_id")!!
        assertTrue(PassengerServer.accept(orderId).contains("D2"))
    }

    @Test
    fun payTypeRefusedForNonMerchantAndBackPostsReset() {
        TestServer.login("13800000707")
        val confirm = open(ConfirmTripsActivity::class.java, confirmIntent())
        TestServer.idle(800)
        // The confirm screen shows a distance in kilometres or metres once its estimate has
        // loaded.
        assertTrue(confirm.get().texts().any { it.endsWith("公里") || it.endsWith("米") })
        confirm.get().findViewById<TextView>(R.id.tv_pay).performClick()
        // A user who is not a merchant cannot change the pay type.
        assertEquals("您不是商家,不能选择支付方式", ShadowToast.getTextOfLatestToast())
        val seen = ArrayList<Int?>()
        // A temporary subscriber records the status of every ConfirmTripsBean posted while back is
        // pressed. finally unregisters it even if onBackPressed throws.
        val listener = object {
            @org.greenrobot.eventbus.Subscribe
            fun onEvent(e: com.torridex.driving.passenger.bean.ConfirmTripsBean) { seen.add(e.status) }
        }
        com.torridex.driving.passenger.webservice.BusProvider.instance.register(listener)
        try {
            confirm.get().onBackPressed()
        } finally {
            com.torridex.driving.passenger.webservice.BusProvider.instance.unregister(listener)
        }
        // Exactly one post, with status 1, and the screen finishes.
        assertEquals(listOf<Int?>(1), seen)
        assertTrue(confirm.get().isFinishing)
    }

    /** 立即下单 → the dialog's 立即派单 on the confirm screen. */
    private fun placeAgentOrder(confirm: ActivityController<ConfirmTripsActivity>) {
        val button = confirm.get().findViewById<TextView>(R.id.tv_call_car)
        assertEquals("立即下单", button.text.toString())
        button.performClick()
        // The latest dialog is the one the tap opened, and btn_continue confirms the dispatch.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.btn_continue).performClick()
    }

    /**
     * The logged-in user's agent orders from the server, null when the server sends no data.
     */
    private fun agentOrders() = runBlocking { SjsdApi.getFastSjsdService()!!.orderAgentInfo().await().data }

    @Test
    fun driveAgentOrderFromHomeIsPlacedShownRefusedTwiceAndCancelled() {
        TestServer.login("13800000708")
        // The home screen's start and end pickers need the address permissions.
        shadowOf(app).grantPermissions(*com.torridex.driving.passenger.constant.Constant.addressPermission)
        val main = open(MainActivity::class.java, Intent(app, MainActivity::class.java))
        TestServer.idle(500)
        main.get().findViewById<android.view.View>(R.id.tv_drive).performClick()
        // Start and end are each picked by tapping the field and handing a PoiItem back as the
        // picker's result. Once both are set, the home screen starts the confirm screen by itself.
        for ((view, poi) in listOf(R.id.tv_start to PoiItem("a1", start, "天安门", "东城区"), R.id.tv_end to PoiItem("a2", end, "望京SOHO", "朝阳区"))) {
            main.get().findViewById<android.view.View>(view).performClick()
            val pick = nextStarted(main.get(), "SelectDestinationActivity")
            shadowOf(main.get()).receiveResult(pick, Activity.RESULT_OK, Intent().putExtra("select_poiitem", poi))
        }
        val confirmIntent = nextStarted(main.get(), "ConfirmTripsActivity")
        // The drive tab sends car_type 1, where confirmIntent's default is 0.
        assertEquals(1, confirmIntent.getIntExtra("car_type", 0))
        val confirm = open(ConfirmTripsActivity::class.java, confirmIntent)
        TestServer.idle(500)
        placeAgentOrder(confirm)
        // singleOrNull waits until the server holds exactly one agent order.
        await("the agent order") { agentOrders()?.singleOrNull() }
        await("代驾下单成功") { ShadowToast.getTextOfLatestToast()?.takeIf { it == "代驾下单成功" } }
        TestServer.idle(1200)
        assertTrue(confirm.get().isFinishing)
        assertEquals("天安门", agentOrders()!!.single().startPlace)

        main.pause().resume() // back home
        val row = main.get().findViewById<TextView>(R.id.stv_order)
        // The home row shows start and destination joined by an arrow once it is visible.
        await("the agent row") { row.text.toString().takeIf { row.isShown && it == "天安门 → 望京SOHO" } }

        // A second confirm screen from the same intent must be refused, since an agent order is
        // still open, and the server keeps a single order.
        val again = open(ConfirmTripsActivity::class.java, confirmIntent)
        TestServer.idle(500)
        placeAgentOrder(again)
        await("the refusal") { ShadowToast.getTextOfLatestToast()?.takeIf { it == "查询到有未完成的代驾订单~" } }
        TestServer.idle(1200)
        assertTrue(again.get().isFinishing)
        assertEquals(1, agentOrders()!!.size)

        // Tapping the row and confirming its dialog cancels the agent order. The row and iv_order
        // hide, and the server list is empty.
        row.performClick()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.btn_confirm).performClick()
        await("the row hidden") { (!row.isShown).takeIf { it } }
        assertTrue(agentOrders().isNullOrEmpty())
        assertFalse(main.get().findViewById<android.view.View>(R.id.iv_order).isShown)
    }
}
