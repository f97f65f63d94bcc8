/*
 * Robolectric tests of the shared groundwork: Store's login state, how the Gson adapter treats a
 * malformed list element, the HTTP clients' token header and what they log, refusal of a wrong SMS
 * code, the order of the POI history, and DateUtil's helpers. Each test starts logged out, and the
 * network services talk to TestServer.
 */
package com.torridex.driving.passenger

import androidx.test.platform.app.InstrumentationRegistry
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.torridex.driving.passenger.bean.CancelOrderReasonBean
import com.torridex.driving.passenger.db.PoiDataBase
import com.torridex.driving.passenger.db.PoiItemEntity
import com.torridex.driving.passenger.net.GsonTypeAdapterFactory
import com.torridex.driving.passenger.net.SjsdApi
import com.torridex.driving.passenger.net.SjsdPushApi
import com.torridex.driving.passenger.util.DateUtil
import com.torridex.driving.passenger.util.Store
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import okhttp3.OkHttpClient
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import retrofit2.HttpException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger

/** The rules every job rests on: stored session, JSON parsing, the Authorization header, history, dates. */
@RunWith(RobolectricTestRunner::class)
class CoreTest {

    @Before
    fun setUp() {
        // Accessing TestServer.host loads TestServer before any test uses it.
        TestServer.host
        // User and token are both cleared so no session carries over from an earlier test.
        Store.instance.clearUser()
        Store.instance.clearToken()
    }

    @Test
    fun storeKeepsUserAndTokenUntilCleared() {
        TestServer.login("13800000011")
        assertTrue(Store.instance.checkLogin())
        assertEquals("13800000011", Store.instance.getUser()?.account)
        Store.instance.clearUser()
        Store.instance.clearToken()
        assertNull(Store.instance.getUser())
        assertFalse(Store.instance.checkLogin())
    }

    @Test
    fun gsonAdapterSkipsMalformedValueInsideList() {
        // The same adapter factory is registered here that the app's JSON parsing uses.
        val gson = GsonBuilder().registerTypeAdapterFactory(GsonTypeAdapterFactory()).create()
        val type = object : TypeToken<List<CancelOrderReasonBean?>>() {}.type
        // The middle element is an array where an object belongs; the list must keep all three
        // slots, with that slot null and its neighbours parsed.
        val list: List<CancelOrderReasonBean?> = gson.fromJson("""[{"id":"1"},[1,2,{"a":[3,4]}],{"id":"2"}]""", type)
        assertEquals(3, list.size)
        assertNull(list[1])
        assertEquals(2, list.filterNotNull().size)
    }

    @Test
    fun authorizationHeaderIsSentOnlyWithAToken() = runBlocking {
        val logged = ArrayList<String>()
        val okHttpLog = Logger.getLogger(OkHttpClient::class.java.name)
        // Collects OkHttp's java.util.logging output, which is checked at the end along with
        // Robolectric's ShadowLog.
        val handler = object : Handler() {
            override fun publish(record: LogRecord) { logged.add("${record.message}") }
            override fun flush() {}
            override fun close() {}
        }
        okHttpLog.addHandler(handler)
        val service = SjsdApi.getFastSjsdService()!!
        try {
            // With no token stored the server answers 401, and Retrofit's await raises that as an
            // HttpException.
            service.getUserInfoAsync().await()
            fail("user/info without a token must be refused")
        } catch (e: HttpException) {
            assertEquals(401, e.code())
        }
        TestServer.login("13800000012")
        assertEquals("13800000012", service.getUserInfoAsync().await().data.account)
        // The push client must also pick up the token that Store now holds.
        assertEquals("13800000012", SjsdPushApi.getSjsdPushService()!!.getUserInfoAsync().await().data.account)
        // The handler is detached before the check so later requests don't add to the collected
        // lines.
        okHttpLog.removeHandler(handler)
        // Neither the app's nor the push client writes the token or the SMS code to the log.
        val secrets = listOf(Store.instance.token, "smsCode=")
        assertTrue((logged + ShadowLog.getLogs().map { "${it.msg}" }).none { line -> secrets.any { it in line } })
    }

    @Test
    fun wrongSmsCodeIsRefused() = runBlocking {
        val service = SjsdApi.getFastSjsdService()!!
        service.getSmsCodeAsync("13800000013").await()
        // Either a thrown HTTP error or a body whose status is not 200 counts as a refusal.
        val result = try { service.loginAsync("13800000013", "000000x").await() } catch (e: HttpException) { null }
        assertTrue(result == null || result.status != 200)
    }

    @Test
    fun historyKeepsNewestFirst() = runBlocking {
        val dao = PoiDataBase.getDatabase(InstrumentationRegistry.getInstrumentation().targetContext).poiDao()
        dao.insert(PoiItemEntity("a", "天安门", "东城区", 39.9, 116.4, "北京市", "东城区"))
        dao.insert(PoiItemEntity("b", "西湖", "西湖区", 30.2, 120.1, "杭州市", "西湖区"))
        // Re-inserting "a" must make it the newest row without a copy of it among the first two
        // rows.
        dao.insert(PoiItemEntity("a", "天安门", "东城区", 39.9, 116.4, "北京市", "东城区"))
        var rows: List<PoiItemEntity>? = null
        // The LiveData result arrives asynchronously, so rows is read only after
        // TestServer.idle(300).
        dao.getHistoryPoiTems().observeForever { rows = it }
        TestServer.idle(300)
        assertEquals(listOf("a", "b"), rows?.map { it.poiId }?.take(2))
    }

    @Test
    fun dateHelpers() {
        val format = SimpleDateFormat("yyyy-M-d HH:mm:ss")
        // With a limit of 2, a time three hours ago counts as over and one an hour ago does not;
        // an empty string also counts as over.
        assertTrue(DateUtil.isOverDate(format.format(Date(System.currentTimeMillis() - 3 * 3600_000)), 2))
        assertFalse(DateUtil.isOverDate(format.format(Date(System.currentTimeMillis() - 3600_000)), 2))
        assertTrue(DateUtil.isOverDate("", 2))
        // 125 s is 2 min 5 s, written with ' after the minutes and '' after the seconds.
        assertEquals("02'05''", DateUtil.formatSecond(125))
        // formatOrderDate is given the zero-padded yyyy-MM-dd form, not the yyyy-M-d form
        // isOverDate takes, and today's date gets the 今天 prefix.
        val now = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())
        assertTrue(DateUtil.formatOrderDate(now)!!.startsWith("今天 "))
    }
}
