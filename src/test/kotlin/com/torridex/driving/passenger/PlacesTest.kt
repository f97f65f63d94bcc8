/*
 * Robolectric tests cover picking places: the start and destination search with its history, the
 * home and company shortcuts, the city list, and common addresses kept on the server. setUp clears
 * the user, token and saved home and company addresses, sets the city to 杭州市 and grants the
 * address permissions. Screens pass results to each other the way the platform would.
 * openForResult checks and builds the screen a caller asked for, and giveBack hands the finished
 * screen's result to its caller. Lists are read after being laid out at a fixed size, and pump
 * advances the main looper in small real-time steps.
 */
package com.torridex.driving.passenger

import stubs.host.waitFor
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.torridex.driving.passenger.constant.Constant
import com.torridex.driving.passenger.db.PoiDataBase
import com.torridex.driving.passenger.db.PoiItemEntity
import com.torridex.driving.passenger.net.SjsdApi
import com.torridex.driving.passenger.search.SelectCityActivity
import com.torridex.driving.passenger.search.SelectDestinationActivity
import com.torridex.driving.passenger.search.SetHomeCompanyAddressActivity
import com.torridex.driving.passenger.setting.CommAddressActivity
import com.torridex.driving.passenger.util.Store
import com.torridex.driving.passenger.widget.CommTitleView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
import java.time.Duration

/** Issue 6: destination/start search with history, home/company shortcuts, city list, common addresses. */
@RunWith(RobolectricTestRunner::class)
class PlacesTest {

    @Before
    fun setUp() {
        TestServer.host
        Store.instance.clearUser()
        Store.instance.clearToken()
        Store.instance.cleanHomeAddress()
        Store.instance.cleanCompanyAddress()
        // Searches, city labels and the city on set-address screens start from this city.
        Store.instance.saveCityDistrict("杭州市")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*Constant.addressPermission)
    }

    /** Runs the main looper (its clock too) for [millis] of real time; MainActivity's endless jump animation rules out idle(). */
    private fun pump(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            // Each step moves the looper clock 50 ms and sleeps 20 ms of real time. So pump(500)
            // runs about 25 steps and advances looper time by roughly 1.25 s.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /** The screen [from] opened for a result: checks its class and request code, then starts it. */
    private fun <T : Activity> openForResult(from: Activity, cls: Class<T>, requestCode: Int): T {
        // Waits for the for-result request and consumes it, so a later call sees the next one.
        val started = waitFor { shadowOf(from).nextStartedActivityForResult }
        assertEquals(cls.name, started.intent.component?.className)
        assertEquals(requestCode, started.requestCode)
        // The screen is built from the caller's own intent, so it gets the same extras.
        return Robolectric.buildActivity(cls, started.intent).setup().get()
    }

    /** Hands [done]'s result back to [to] under [requestCode], as the platform does. */
    private fun giveBack(done: Activity, to: Activity, requestCode: Int) {
        // The returning screen must have finished with RESULT_OK. pump(300) then lets the caller
        // handle the result.
        assertTrue(done.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(done).resultCode)
        // Robolectric looks up the request code by matching this intent against the one started
        // for result, so a new intent naming the same component is enough.
        shadowOf(to).receiveResult(Intent(to, done.javaClass), Activity.RESULT_OK, shadowOf(done).resultIntent)
        pump(300)
    }

    /** The list laid out tall enough to hold every row. */
    private fun rows(act: Activity, id: Int = R.id.recycler_view): RecyclerView = act.findViewById<RecyclerView>(id).also {
        // Exactly 1080 wide and 20000 tall, so the RecyclerView binds every row as a child and
        // childCount covers the whole list.
        it.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        it.layout(0, 0, 1080, 20000)
    }

    private fun rowTitles(act: Activity, id: Int = R.id.recycler_view, text: Int = R.id.tv_title): List<String> {
        val rv = rows(act, id)
        // Reads the [text] view of each laid-out child in screen order.
        return (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(text).text.toString() }
    }

    private fun search(act: Activity, keyword: String) {
        act.findViewById<EditText>(R.id.et_destination).setText(keyword)
        // pump(100) lets text-change handlers and any delayed search run.
        pump(100)
    }

    private fun pickRow(act: Activity, title: String, id: Int = R.id.recycler_view, text: Int = R.id.tv_title) {
        // Polls until a row with [title] appears, then clicks the holder at that index. The
        // laid-out list starts at its first item, so child index and adapter position match.
        val i = waitFor { rowTitles(act, id, text).indexOf(title).takeIf { it >= 0 } }
        rows(act, id).findViewHolderForAdapterPosition(i)!!.itemView.performClick()
    }

    /**
     * pump(500) is used instead of idle() because the home screen's endless animation would keep
     * idle() from returning.
     */
    private fun home(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { pump(500) }

    /**
     * No data from the server counts as no addresses.
     */
    private fun serverAddresses() = runBlocking { SjsdApi.getFastSjsdService()!!.getCommonAddressAsync().await().data ?: emptyList() }

    private fun history(): List<PoiItemEntity> {
        var rows: List<PoiItemEntity>? = null
        // Observes the Room LiveData, so rows holds the latest emitted list, and waitFor returns
        // once it is non-null.
        PoiDataBase.getDatabase(RuntimeEnvironment.getApplication()).poiDao().getHistoryPoiTems().observeForever { rows = it }
        return waitFor { rows }
    }

    /** A platform fix at the place, which the location stand-in reports with the place list's city fields. */
    private fun locateAt(latitude: Double, longitude: Double) {
        // Enables GPS and posts a fix stamped with the current time.
        val lm = RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(lm).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude; this.longitude = longitude; time = System.currentTimeMillis()
        })
    }

    @Test
    fun destinationPickedByKeywordFillsTheHomeFieldAndHistory() {
        TestServer.login("13800000601")
        val main = home()
        main.findViewById<TextView>(R.id.tv_end).performClick()
        val select = openForResult(main, SelectDestinationActivity::class.java, 1003)
        // The search screen shows the city set in setUp.
        assertTrue(select.texts().contains("杭州市"))
        // The search is scoped to that city, so the keyword finds a Hangzhou station but never a
        // Beijing one.
        search(select, "杭州")
        waitFor { rowTitles(select).takeIf { it.contains("杭州东站") } }
        assertFalse(rowTitles(select).contains("北京站"))
        pickRow(select, "杭州东站")
        giveBack(select, main, 1003)
        assertEquals("杭州东站", main.findViewById<TextView>(R.id.tv_end).text.toString())
        // The pick is saved to history under its POI id.
        assertEquals("HZ005", waitFor { history().firstOrNull { it.poiId == "HZ005" } }.poiId)

        // opened again, the pick heads the history list
        main.findViewById<TextView>(R.id.tv_start).performClick()
        // The start field asks with 1002, the end field with 1003.
        val again = openForResult(main, SelectDestinationActivity::class.java, 1002)
        waitFor { rowTitles(again).firstOrNull()?.takeIf { it == "杭州东站" } }
        // iv_history marks a row that came from history.
        assertEquals(View.VISIBLE, rows(again).getChildAt(0).findViewById<View>(R.id.iv_history).visibility)
    }

    @Test
    fun homeAddressIsSetThenPickedByItsShortcut() {
        TestServer.login("13800000602")
        val main = home()
        main.findViewById<TextView>(R.id.tv_start).performClick()
        val select = openForResult(main, SelectDestinationActivity::class.java, 1002)
        // With no home saved, the home shortcut opens the set-address screen under request 101.
        select.findViewById<View>(R.id.cons_home).performClick()
        val set = openForResult(select, SetHomeCompanyAddressActivity::class.java, 101)
        assertEquals(select.getString(R.string.input_home_address), set.findViewById<EditText>(R.id.et_destination).hint.toString())
        search(set, "灵隐")
        pickRow(set, "灵隐寺")
        giveBack(set, select, 101)
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "设置成功~" } }
        assertEquals("灵隐寺", Store.instance.homeAddress?.title)
        // The test expects exactly one type 0 entry on the server, named after the pick.
        assertEquals(listOf("灵隐寺"), serverAddresses().filter { it.type == 0 }.map { it.place })

        // Built directly with current_location to check that the saved home now shows on the
        // shortcut.
        val again = Robolectric.buildActivity(SelectDestinationActivity::class.java, Intent().putExtra("current_location", "杭州市"))
            .setup().get()
        pump(500)
        assertTrue(again.texts().contains("灵隐寺"))
        again.findViewById<View>(R.id.cons_home).performClick()
        // With a home saved, the shortcut finishes this screen with the home as its result, handed
        // to main under 1002, the start field.
        giveBack(again, main, 1002)
        assertEquals("灵隐寺", main.findViewById<TextView>(R.id.tv_start).text.toString())
    }

    @Test
    fun cityPickedFromTheHomeTitleChangesTitleAndAreaCode() {
        TestServer.login("13800000603")
        // A different area code first, so the assertion below proves that picking a city replaced
        // it.
        Store.instance.saveAreaCode("341802")
        val main = home()
        main.findViewById<CommTitleView>(R.id.comm_title).findViewById<TextView>(R.id.tv_title).performClick()
        val cities = openForResult(main, SelectCityActivity::class.java, 1001)
        pickRow(cities, "宁波市", R.id.rv, R.id.city)
        // The picked city's code is both returned and stored.
        assertEquals("330200", shadowOf(cities).resultIntent.getStringExtra("select_code"))
        assertEquals("330200", Store.instance.areaCode)
        giveBack(cities, main, 1001)
        assertEquals("宁波市", main.findViewById<CommTitleView>(R.id.comm_title).findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("宁波市", Store.instance.cityDistrict)
    }

    @Test
    fun cityListIsSortedByPinyinAndFilteredByText() {
        val cities = Robolectric.buildActivity(SelectCityActivity::class.java).setup().get()
        // Waits until all six cities are laid out. The expected order follows the pinyin of each
        // first character rather than code points.
        val all = waitFor { rowTitles(cities, R.id.rv, R.id.city).takeIf { it.size == 6 } }
        assertEquals(listOf("北京市", "杭州市", "合肥市", "宁波市", "上海市", "宣城市"), all)
        cities.findViewById<EditText>(R.id.editText).setText("城")
        // Typing hides lay_view, and the matches show in rv_search instead.
        assertEquals(View.GONE, cities.findViewById<View>(R.id.lay_view).visibility)
        pickRow(cities, "宣城市", R.id.rv_search, R.id.city)
        assertEquals("宣城市", shadowOf(cities).resultIntent.getStringExtra("select_city"))
        assertEquals("341800", Store.instance.areaCode)
    }

    @Test
    fun locatedCityReturnsItsNameNotTheLabel() {
        locateAt(30.2439, 120.1825)
        val cities = Robolectric.buildActivity(SelectCityActivity::class.java).setup().get()
        val label = cities.findViewById<TextView>(R.id.tv_location)
        // Once located, the label reads the city prefix plus the district.
        waitFor { label.text.toString().takeIf { it == "当前定位城市：上城区" } }
        label.performClick()
        // Tapping the label returns the district alone, without the prefix.
        assertEquals("上城区", shadowOf(cities).resultIntent.getStringExtra("select_city"))
    }

    @Test
    fun cityPickedInTheSearchScreenScopesTheSearch() {
        val select = Robolectric.buildActivity(SelectDestinationActivity::class.java, Intent().putExtra("current_location", "杭州市"))
            .setup().get()
        select.findViewById<View>(R.id.tv_city).performClick()
        // The city button on the search screen asks with 1004.
        val cities = openForResult(select, SelectCityActivity::class.java, 1004)
        pickRow(cities, "上海市", R.id.rv, R.id.city)
        giveBack(cities, select, 1004)
        assertEquals("上海市", select.findViewById<TextView>(R.id.tv_city).text.toString())
        search(select, "站")
        val titles = waitFor { rowTitles(select).takeIf { it.contains("上海站") } }
        // After switching to Shanghai, the search lists Shanghai's station and no longer
        // Hangzhou's.
        assertFalse(titles.contains("杭州站"))
    }

    @Test
    fun historyShowsTheFifteenNewestPicks() {
        val dao = PoiDataBase.getDatabase(InstrumentationRegistry.getInstrumentation().targetContext).poiDao()
        // Sixteen inserts, H1 to H16, one more than the list shows, so the oldest pick must drop
        // off.
        runBlocking { for (i in 1..16) dao.insert(PoiItemEntity("H$i", "地点$i", "路$i", 30.0, 120.0, "", "")) }
        val select = Robolectric.buildActivity(SelectDestinationActivity::class.java, Intent().putExtra("current_location", "杭州市"))
            .setup().get()
        val titles = waitFor { rowTitles(select).takeIf { it.isNotEmpty() } }
        assertEquals(15, titles.size)
        // The newest insert comes first.
        assertEquals("地点16", titles.first())
        assertFalse(titles.contains("地点1"))
        // a keyword with no place shows the no-result warning; a blank one brings the history back
        search(select, "没有这个地方")
        // The no-result warning arrives as a toast with the no_result string.
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == select.getString(R.string.no_result) } }
        search(select, "  ")
        // Whitespace-only counts as blank, so the full history of 15 returns.
        assertEquals(15, rowTitles(select).size)
    }

    @Test
    fun commonAddressIsAddedUpdatedAndDeletedOnTheServer() {
        TestServer.login("13800000604")
        locateAt(30.2439, 120.1825)
        val settings = openSettings()
        settings.findViewById<View>(R.id.ll_comm_address).performClick()
        val started = waitFor { shadowOf(settings).nextStartedActivity }
        assertEquals(CommAddressActivity::class.java.name, started.component?.className)
        val comm = Robolectric.buildActivity(CommAddressActivity::class.java, started).setup().get()
        pump(500)

        fun setCompany(keyword: String, title: String) {
            comm.findViewById<View>(R.id.cons_company).performClick()
            val set = openForResult(comm, SetHomeCompanyAddressActivity::class.java, 102)
            // The set-address screen takes its city from the located fix.
            assertEquals("杭州市", set.findViewById<TextView>(R.id.tv_city).text.toString())
            search(set, keyword)
            pickRow(set, title)
            giveBack(set, comm, 102)
            // Waits until the pick is stored locally as the company address before the next step.
            waitFor { Store.instance.companyAddress?.title?.takeIf { it == title } }
            pump(500)
        }
        setCompany("东站", "杭州东站")
        // single fails if there is no type 1 record or more than one.
        val saved = serverAddresses().single { it.type == 1 }
        assertEquals("杭州东站", saved.place)
        // The server keeps the latitude as a string.
        assertEquals("30.2907", saved.latitude)
        // a second pick updates the same record
        Thread.sleep(750)
        setCompany("武林", "武林广场")
        // Same id, new place, so the second pick updated the record instead of adding one.
        assertEquals(listOf(saved.id to "武林广场"), serverAddresses().filter { it.type == 1 }.map { it.id to it.place })

        comm.findViewById<View>(R.id.iv_company_delete).performClick()
        // Deleting asks for confirmation in a dialog first.
        val dialog = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        dialog.findViewById<View>(R.id.btn_confirm).performClick()
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "删除成功~" } }
        assertTrue(serverAddresses().none { it.type == 1 })
        assertNull(Store.instance.companyAddress)
        // The delete clears both the stored address and the screen's text, and hides the delete
        // button.
        assertEquals("", comm.findViewById<TextView>(R.id.tv_company_address).text.toString())
        assertEquals(View.GONE, comm.findViewById<View>(R.id.iv_company_delete).visibility)
        // a pick after the delete creates a new record
        Thread.sleep(750)
        setCompany("东站", "杭州东站")
        // Exactly one company record again, now for the new pick.
        assertEquals(listOf("杭州东站"), serverAddresses().filter { it.type == 1 }.map { it.place })
    }
}
