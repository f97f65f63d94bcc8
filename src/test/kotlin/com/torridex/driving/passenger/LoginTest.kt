/*
 * Robolectric tests drive the passenger login screen and the home screen against the test server,
 * then check what Store kept, which toasts appeared and which screen was started. Each test starts
 * logged out with no remembered phone. The instance registers itself on the event bus for the
 * length of a test, so every LoginStatus posted lands in posted. requestCode builds a fresh
 * LoginActivity, fills the phone field and taps the code button, and enterCode then types a code
 * and logs in. Codes are read back from the server with PassengerServer.lastCode.
 */
package com.torridex.driving.passenger

import stubs.host.waitFor
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.torridex.driving.passenger.bean.LoginStatus
import com.torridex.driving.passenger.login.LoginActivity
import com.torridex.driving.passenger.util.Store
import com.torridex.driving.passenger.webservice.BusProvider
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.server.PassengerServer

/** Issue 5: SMS login, quick login falling back to it, and the login state. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    /**
     * JUnit builds a new instance for each test method, so this list only holds statuses posted
     * during the current test.
     */
    private val posted = ArrayList<LoginStatus>()

    /**
     * EventBus calls this on every LoginStatus post, but only between the register in setUp and
     * the unregister in tearDown.
     */
    @Subscribe
    fun onEvent(status: LoginStatus) {
        posted.add(status)
    }

    @Before
    fun setUp() {
        // Evaluated only for its effect; the value is discarded.
        TestServer.host
        // User, token and remembered phone are all cleared, so checkLogin and the prefilled phone
        // field depend only on what the test itself does.
        Store.instance.clearUser()
        Store.instance.clearToken()
        Store.instance.saveOftenPhone("")
        // tearDown's unregister is needed because the bus would otherwise keep this instance and
        // feed it statuses from later tests.
        BusProvider.getInstance().register(this)
    }

    @After
    fun tearDown() {
        BusProvider.getInstance().unregister(this)
    }

    /**
     * Keeps polling until the newest toast has exactly [text]. An older toast with other text, or
     * no toast at all, counts as not yet.
     */
    private fun toast(text: String) = waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == text } }

    /** Opens the login screen, types [phone] and asks for a code; returns the screen. */
    private fun requestCode(phone: String): LoginActivity {
        // setup() takes the activity through create, start and resume, so its views exist and
        // accept clicks.
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.et_phone).setText(phone)
        login.findViewById<View>(R.id.tv_code).performClick()
        return login
    }

    /**
     * Types [code], taps iv_read, then checks tv_login is enabled before tapping it. Because of
     * that check, a login button that stayed disabled fails here instead of passing as a silent
     * no-op click.
     */
    private fun enterCode(login: LoginActivity, code: String) {
        login.findViewById<EditText>(R.id.et_code).setText(code)
        login.findViewById<View>(R.id.iv_read).performClick()
        assertTrue(login.findViewById<View>(R.id.tv_login).isEnabled)
        login.findViewById<View>(R.id.tv_login).performClick()
    }

    @Test
    fun smsCodeLogsInStoresTheSessionAndCloses() {
        val login = requestCode("13800000051")
        val tvCode = login.findViewById<TextView>(R.id.tv_code)
        // The code button turns into a countdown with the resend suffix only after the request
        // went out. Waiting for it makes sure a code exists before lastCode is read.
        waitFor { tvCode.text.toString().takeIf { it.endsWith("秒后重新获取") } }
        assertFalse(tvCode.isEnabled)
        enterCode(login, PassengerServer.lastCode("13800000051"))
        // The screen finishing is the sign of success, so Store and posted are only checked after
        // it.
        waitFor { login.isFinishing.takeIf { it } }
        assertTrue(Store.instance.checkLogin())
        assertEquals("13800000051", Store.instance.user?.account)
        assertEquals("13800000051", Store.instance.oftenPhone)
        // contains matches with equals, so this relies on LoginStatus comparing by value.
        assertTrue(posted.contains(LoginStatus(true)))
    }

    @Test
    fun wrongCodeShowsTheServersMessageAndStaysLoggedOut() {
        val login = requestCode("13800000052")
        // Waits for the server to issue a code, then prefixes it with x so the typed code is
        // surely wrong while still non-empty.
        waitFor { PassengerServer.lastCode("13800000052") }
        enterCode(login, "x" + PassengerServer.lastCode("13800000052"))
        toast("验证码错误")
        assertFalse(login.isFinishing)
        assertFalse(Store.instance.checkLogin())
        assertTrue(Store.instance.token.isEmpty())
        // The user may be null here. The check only requires that no user with this phone was
        // saved.
        assertTrue(Store.instance.user?.account != "13800000052")
    }

    @Test
    fun emptyOrShortPhoneIsRefusedBeforeAnyCode() {
        // An empty phone and a seven-digit one get different toasts. The short one must never
        // reach the server, so no code is recorded for it.
        requestCode("")
        toast("请输入手机号~~")
        requestCode("1380000")
        toast("请输入正确的手机号~~")
        assertNull(PassengerServer.lastCode("1380000"))
    }

    @Test
    fun phonePrefilledFromTheLastLogin() {
        // The remembered phone is saved before the screen is built, because the field is filled
        // while the activity is set up.
        Store.instance.saveOftenPhone("13800000053")
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        assertEquals("13800000053", login.findViewById<EditText>(R.id.et_phone).text.toString())
    }

    @Test
    fun drawerUserEntryLoggedOutFallsBackFromQuickLoginToSmsLogin() {
        // With nobody logged in, tapping tv_user on the home screen tries quick login first. The
        // latest toast shows that it failed, and the next started screen is the SMS login.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tv_user).performClick()
        val intent = waitFor { shadowOf(main).nextStartedActivity }
        assertEquals(LoginActivity::class.java.name, intent.component?.className)
        assertEquals("获取本机号码失败", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun unknownTokenIsClearedAndSendsTheUserToLogin() {
        // Logs in on the server, then swaps in a token the server does not know. Opening the home
        // screen must then drop both the token and the stored user.
        TestServer.login("13800000054")
        Store.instance.saveToken("expired")
        Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor { (!Store.instance.checkLogin()).takeIf { it } }
        assertNull(Store.instance.user)
    }
}
