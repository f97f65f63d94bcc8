/*
 * Checks the launch paths (splash, guide, protocol and authorization dialogs, the ad countdown)
 * and the home screen's first loads, under Robolectric against PassengerServer. setUp resets Store
 * to a first launch with no user and grants location, so each test starts from the same state.
 * Tests build each next screen from the intent the previous one started: next waits for that
 * intent, and open asserts its target class before building it. Tests that need a running order
 * publish one through the API, then let a freshly built home screen find it and route to the
 * matching screen.
 */
package com.torridex.driving.passenger

import stubs.host.waitFor
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.torridex.driving.passenger.cardetail.DirverReceiveOrderActivity
import com.torridex.driving.passenger.cardetail.WaitDriverActivity
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.contrarywind.view.WheelView
import com.torridex.driving.passenger.cardetail.ConfirmTripsActivity
import com.torridex.driving.passenger.constant.Constant
import com.torridex.driving.passenger.search.SelectCityActivity
import com.torridex.driving.passenger.search.SelectDestinationActivity
import com.torridex.driving.passenger.user.UserCouponActivity
import com.torridex.driving.passenger.net.SjsdApi
import com.torridex.driving.passenger.util.Store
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
import stubs.server.PassengerServer
import java.text.SimpleDateFormat
import java.util.Calendar

/** Issue 4: the launcher's start (splash, guide, dialogs) and the home screen's data. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Before
    fun setUp() {
        // Reading the lazy property starts the server and sets the host the API reads, before any
        // call is made.
        TestServer.host
        Store.instance.clearUser()
        Store.instance.clearToken()
        // Both flags set to true put the app on the first-start path that
        // firstStartGoesFromSplashThroughGuideAndDialogsToHome follows.
        Store.instance.firstGuide = true
        Store.instance.setFirstStart(true)
        // location granted: home's start asks for it otherwise, and that screen may come before the one a test awaits
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*Constant.addressPermission)
    }

    /**
     * Waits until the activity has started something, then returns and consumes that intent.
     */
    private fun next(act: Activity): Intent = waitFor { shadowOf(act).nextStartedActivity }

    /**
     * The target class is asserted before the activity is built, so a wrong screen fails here with
     * both class names shown.
     */
    private fun <T : Activity> open(intent: Intent, cls: Class<T>): T {
        assertEquals(cls.name, intent.component?.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    @Test
    fun firstStartGoesFromSplashThroughGuideAndDialogsToHome() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val guide = open(next(splash), GuideActivity::class.java)
        // Splash finishes as it hands over to the guide.
        assertTrue(splash.isFinishing)

        val protocol = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        // Agreeing must close the protocol dialog and clear the first-start flag; the
        // authorization dialog follows.
        protocol.findViewById<View>(R.id.tv_agree).performClick()
        assertFalse(protocol.isShowing)
        assertFalse(Store.instance.isFirstStart)
        // The protocol dialog is excluded by identity, so the wait cannot return it while it is
        // still the latest dialog.
        val authorize = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it !== protocol && it.isShowing } }
        assertEquals("授权提示", authorize.findViewById<TextView>(R.id.tv_top_title).text.toString())
        authorize.findViewById<View>(R.id.btOk).performClick()
        // The wait ends once the dialog has closed after OK, and only then is the first-guide flag
        // checked.
        waitFor { (!authorize.isShowing).takeIf { it } }
        assertFalse(Store.instance.isFirstGuide)

        val pager = guide.findViewById<ViewPager>(R.id.view_pager)
        // The guide has three pages, and the last one, at index 2, leads to home.
        assertEquals(3, pager.adapter!!.count)
        pager.currentItem = 2
        // The pager creates page views lazily, so the test waits until child 2 exists before
        // clicking it.
        waitFor { pager.getChildAt(2) }
        pager.getChildAt(2).performClick()
        val main = open(next(guide), MainActivity::class.java)
        assertTrue(guide.isFinishing)
        // The home screen must show the stored city district as text.
        assertTrue(main.texts().contains(Store.instance.cityDistrict))
    }

    @Test
    fun protocolRefusedClosesTheGuide() {
        val guide = Robolectric.buildActivity(GuideActivity::class.java).setup().get()
        val protocol = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        // Refusing closes the guide and leaves the first-start flag set.
        protocol.findViewById<View>(R.id.tv_no_use).performClick()
        assertTrue(guide.isFinishing)
        assertTrue(Store.instance.isFirstStart)
    }

    @Test
    fun secondStartShowsTheAdCountdownThenHome() {
        // With the guide flag off, splash shows the ad countdown instead of going to the guide.
        Store.instance.firstGuide = false
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val count = splash.findViewById<TextView>(R.id.tv_count_down)
        // the ad's time (3 s from getAppPic) counts down, not the default 5
        waitFor { count.text.toString().takeIf { it.matches(Regex("跳过 [123]")) } }
        // Home is started once the countdown has run out.
        open(next(splash), MainActivity::class.java)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun skipLeavesTheAdAtOnce() {
        Store.instance.firstGuide = false
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val count = splash.findViewById<TextView>(R.id.tv_count_down)
        // Clicks only after the countdown label shows its text.
        waitFor { count.text.toString().takeIf { it.startsWith("跳过 ") } }
        count.performClick()
        // There is no wait here, because skipping starts home straight away.
        open(shadowOf(splash).nextStartedActivity, MainActivity::class.java)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun homeStoresServicePhoneNoticesAndCancelReasons() {
        // Both values are emptied first, so the waits below pass only once home has fetched and
        // stored fresh ones.
        Store.instance.saveServicePhone("")
        Store.instance.saveCancelOrderReason(emptyList())
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { Store.instance.servicePhone.takeIf { it.isNotEmpty() } }
        assertTrue(Store.instance.servicePhone.startsWith("400-100-"))
        waitFor { Store.instance.cancelOrderReason?.takeIf { it.isNotEmpty() } }
        assertTrue(Store.instance.cancelOrderReason!!.contains("等待时间太长"))
        val notice = main.findViewById<TextView>(R.id.tv_annunciate)
        waitFor { notice.text.toString().takeIf { it == "酒后请勿驾车，呼叫代驾安全到家" } }
        // The screen's visible texts are the failure message, showing what was on screen if the
        // notice is hidden.
        assertTrue(main.texts().toString(), notice.isShown)
    }

    /**
     * Publishes directly through the API, so the passenger has a running order without going
     * through the confirm screen; data is the new order's id.
     */
    private fun publishOrder(): String = runBlocking {
        SjsdApi.getFastSjsdService()!!.orderPublishAsync(hashMapOf("startPlace" to "起点", "endPlace" to "终点",
            "startLatitude" to 30.94, "startLongitude" to 118.75, "endLatitude" to 30.95, "endLongitude" to 118.76,
            "callType" to 0, "payType" to 0)).await().data
    }

    @Test
    fun runningOrderWaitingForADriverReopensTheWaitScreen() {
        TestServer.login("13800000041")
        val id = publishOrder()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Home finds the running order and starts the waiting screen, passing the order id.
        val wait = next(main)
        assertEquals(WaitDriverActivity::class.java.name, wait.component?.className)
        assertEquals(id, wait.getStringExtra("order_id"))
    }

    @Test
    fun runningOrderWithADriverReopensTheDriverScreen() {
        TestServer.login("13800000042")
        val id = publishOrder()
        PassengerServer.driver("accept", "orderId", id, "driverId", "D1") // 王师傅, whatever other tests left him doing
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val intent = next(main)
        assertEquals(DirverReceiveOrderActivity::class.java.name, intent.component?.className)
        assertEquals(id, intent.getStringExtra("order_id"))
    }

    @Test
    fun newPassengerSeesTheCouponPopupAndIsAskedForABirthday() {
        TestServer.login("13800000044")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The coupon popup is recognised by its red-packet view; any other showing dialog is
        // skipped.
        val popup = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(R.id.iv_red_paper) != null } }
        val year = waitFor { main.findViewById<WheelView>(R.id.year) }
        // The wheel is moved back 30 years, then its listener is called directly with the old
        // value, new value plus 30, and the new value.
        year.value = year.value - 30 // the year wheel turned 30 years back
        shadowOf(year).onValueChangeListener.onValueChange(year, year.value + 30, year.value)
        main.findViewById<View>(R.id.tv_confirm).performClick()
        // The expected birthday is today's date 30 years back, in yyyy-MM-dd form.
        val born = SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().apply { add(Calendar.YEAR, -30) }.time)
        waitFor { Store.instance.user?.birthday?.takeIf { it == born } }
        // Tapping the red packet opens the coupon list.
        popup.findViewById<View>(R.id.iv_red_paper).performClick()
        assertEquals(UserCouponActivity::class.java.name, next(main).component?.className)
    }

    /**
     * Clicks a place field, checks that the search screen opens with the current district, then
     * answers as that screen would, with the PoiItem under select_poiitem.
     */
    private fun pick(main: MainActivity, view: Int, poi: PoiItem) {
        main.findViewById<View>(view).performClick()
        val intent = next(main)
        assertEquals(SelectDestinationActivity::class.java.name, intent.component?.className)
        assertEquals(Store.instance.cityDistrict, intent.getStringExtra("current_location"))
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, Intent().putExtra("select_poiitem", poi))
    }

    @Test
    fun pickingStartAndDestinationOpensConfirmTrips() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        pick(main, R.id.tv_start, PoiItem("p1", LatLonPoint(30.94, 118.75), "宣城站", "宣州区"))
        pick(main, R.id.tv_end, PoiItem("p2", LatLonPoint(30.95, 118.76), "宣城市政府", "宣州区"))
        // Once both places are set, home moves on to ConfirmTripsActivity, passing the places'
        // titles and points.
        val confirm = next(main)
        assertEquals(ConfirmTripsActivity::class.java.name, confirm.component?.className)
        assertEquals("宣城站", confirm.getStringExtra("start_place"))
        assertEquals("宣城市政府", confirm.getStringExtra("end_place"))
        // Latitude is a double, so it is compared with a 1e-9 tolerance.
        assertEquals(30.95, confirm.getParcelableExtra<LatLonPoint>("end_point")!!.latitude, 1e-9)
    }

    @Test
    fun cityPickedFromTheTitleBecomesTheHomeCity() {
        TestServer.login("13800000043")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The title text inside the home title bar acts as the city button.
        main.findViewById<View>(R.id.comm_title).findViewById<View>(R.id.tv_title).performClick()
        val intent = next(main)
        assertEquals(SelectCityActivity::class.java.name, intent.component?.className)
        // The city screen's answer is played back with a name and an area code; home must store
        // both and show the name.
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK,
            Intent().putExtra("select_city", "广德市").putExtra("select_code", "341822"))
        assertEquals("广德市", Store.instance.cityDistrict)
        assertEquals("341822", Store.instance.areaCode)
        assertTrue(main.texts().contains("广德市"))
    }
}
