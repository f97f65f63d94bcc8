/*
 * Drives the Settings screen end to end under Robolectric against PassengerServer. Each test logs
 * a passenger in and opens Settings through the home screen's drawer with openSettings, then
 * clicks rows and checks dialogs, toasts, started intents and Store. Dialogs are looked up by the
 * activity that owns them, because the home screen built by openSettings shows dialogs of its own.
 * The update tests wrap their body in withVersion, which publishes a newer version on the server
 * and puts the build's own version back afterwards, so later tests see no update.
 */
package com.torridex.driving.passenger

import stubs.host.waitFor
import android.app.Activity
import android.app.Dialog
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.provider.MediaStore
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.torridex.driving.passenger.net.SjsdApi
import com.torridex.driving.passenger.setting.NormalWebActivity
import com.torridex.driving.passenger.setting.SettingActivity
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
import org.robolectric.util.ReflectionHelpers
import retrofit2.HttpException
import stubs.server.PassengerServer
import java.time.Duration

/** Issue 10: settings (version, logout, deregister), web pages, update check and APK download. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @Before
    fun setUp() {
        // Reading the lazy property starts the server and sets its host on first use only; every
        // later test reuses the same server.
        TestServer.host
        // Clearing both the user and the token means every test starts logged out, whatever an
        // earlier test stored.
        Store.instance.clearUser()
        Store.instance.clearToken()
    }

    /** Logs in and opens Settings from the drawer's fourth row. */
    private fun settings(phone: String): SettingActivity {
        // login also destroys screens earlier tests left open, then stores a fresh token and user,
        // so openSettings sees a logged-in passenger.
        TestServer.login(phone)
        return openSettings()
    }

    /** The newest dialog [act] shows (the home screen below shows its own). */
    private fun dialogOf(act: Activity) = waitFor { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.of(act) } }

    /**
     * Unwraps ContextWrapper layers until it reaches an Activity or a context that is not a
     * wrapper, then compares by identity. A dialog built on a themed wrapper of act still matches,
     * and a dialog whose chain ends without an activity never matches.
     */
    private fun Dialog.of(act: Activity): Boolean {
        var c = context
        while (c is ContextWrapper && c !is Activity) c = c.baseContext
        return c === act
    }

    /**
     * The title is asserted before confirm is clicked, so the test fails instead of confirming
     * some other dialog that happens to be the newest.
     */
    private fun confirmLatestDialog(act: Activity, text: String) {
        val dialog = dialogOf(act)
        assertEquals(text, dialog.findViewById<TextView>(R.id.tv_title).text.toString())
        dialog.findViewById<View>(R.id.btn_confirm).performClick()
    }

    private fun withVersion(code: String, name: String, force: Boolean, block: () -> Unit) {
        // The last argument is the release note; the finally block republishes with force false
        // and a null note.
        PassengerServer.publishVersion(code, name, force, "修复已知问题")
        try {
            block()
        } finally {
            // This runs even when block throws, so a failing update test cannot leave a newer
            // version behind for noNewerVersionSaysSo.
            PassengerServer.publishVersion(BuildConfig.VERSION_CODE.toString(), BuildConfig.VERSION_NAME, false, null)
        }
    }

    @Test
    fun settingsFromTheDrawerShowTheVersion() {
        val settings = settings("13800001001")
        assertTrue(settings.texts().contains("V1.2.1"))
    }

    @Test
    fun logoutClearsTheSessionOnAppAndServer() {
        val settings = settings("13800001002")
        // The token is kept so that, after logout, it can be replayed to check that the server
        // dropped it too.
        val token = Store.instance.token
        settings.findViewById<View>(R.id.btn_loginout).performClick()
        confirmLatestDialog(settings, "确定退出登录吗?")
        // takeIf turns false into null, so the wait ends only once the screen is finishing.
        waitFor { settings.isFinishing.takeIf { it } }
        assertFalse(Store.instance.checkLogin())
        assertNull(Store.instance.user)

        // The old token is restored only in the app. The server must then answer user info with
        // 401, which shows that logout also ended the session there.
        Store.instance.saveToken(token)
        val code = runBlocking {
            // A successful call maps to 200 and any HttpException maps to its status code, so the
            // assertion reports which code came back.
            try { SjsdApi.getFastSjsdService()!!.getUserInfoAsync().await(); 200 } catch (e: HttpException) { e.code() }
        }
        assertEquals(401, code)
    }

    @Test
    fun deregisterEndsTheSessionAndClosesEveryScreen() {
        val settings = settings("13800001003")
        // The deregister row is ll_logout; the logout button is btn_loginout.
        settings.findViewById<View>(R.id.ll_logout).performClick()
        confirmLatestDialog(settings, "确定注销账号吗?")
        waitFor { settings.isFinishing.takeIf { it } }
        // Only the local session is checked here; unlike the logout test, this one sends no server
        // call with the old token.
        assertFalse(Store.instance.checkLogin())
    }

    @Test
    fun updateDownloadsToTheCacheDirWithProgressAndFiresTheInstallIntent() = withVersion("10300", "1.3.0", false) {
        val settings = settings("13800001004")
        settings.findViewById<View>(R.id.ll_update_version).performClick()
        val offer = dialogOf(settings)
        assertEquals("V1.3.0", offer.findViewById<TextView>(R.id.tv_version).text.toString())
        // For an unforced offer tv_no_update is visible; forcedUpdateCannotBeSkipped expects it
        // gone.
        assertEquals(View.VISIBLE, offer.findViewById<View>(R.id.tv_no_update).visibility)
        offer.findViewById<View>(R.id.tv_uptate).performClick()
        // There is no wait here: the test expects the download dialog to be showing as soon as
        // update is clicked, and takes the newest dialog owned by settings.
        val download = ShadowDialog.getShownDialogs().last { it.of(settings) }
        assertTrue(download.isShowing)
        // Waiting for the ACTION_VIEW start is how the test knows the download ended. Any other
        // started intent is consumed and ignored by takeIf.
        val install = waitFor { shadowOf(settings).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } }
        // By the time install starts, the dialog must show full progress and must already have
        // been dismissed.
        assertEquals("100/100", download.findViewById<TextView>(R.id.tv_progress).text.toString())
        assertEquals(100, download.findViewById<ProgressBar>(R.id.progress_bar).progress)
        assertFalse(download.isShowing)

        assertEquals("application/vnd.android.package-archive", install.type)
        // The APK is shared through the app's FileProvider authority with read permission granted,
        // not as a raw file path.
        assertEquals(BuildConfig.FILEPROVIDER, install.data!!.authority)
        assertTrue(install.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        // single fails if the external cache dir holds no file, or more than one file, starting
        // with this version's prefix.
        val apk = settings.externalCacheDir!!.listFiles()!!.single { it.name.startsWith("Kskd_1.3.0_") }
        assertTrue(apk.name.endsWith(".apk") && apk.length() > 0)
        // The install URI must name that same file.
        assertTrue(install.data.toString().endsWith("/" + apk.name))
    }

    @Test
    fun forcedUpdateCannotBeSkipped() = withVersion("10300", "1.3.0", true) {
        val settings = settings("13800001005")
        settings.findViewById<View>(R.id.ll_update_version).performClick()
        val offer = dialogOf(settings)
        assertEquals(View.GONE, offer.findViewById<View>(R.id.tv_no_update).visibility)
        // A forced offer cannot be dismissed by back or by an outside touch.
        assertFalse(shadowOf(offer).isCancelable)
    }

    @Test
    fun noNewerVersionSaysSo() {
        val settings = settings("13800001006")
        settings.findViewById<View>(R.id.ll_update_version).performClick()
        // This passes only while the server publishes nothing newer than the build, the state
        // withVersion restores.
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "已经是最新版本了" } }
    }

    @Test
    fun webPageOpensWithItsTitleAndGoesBackInHistory() {
        val settings = settings("13800001007")
        // ll_about starts NormalWebActivity, and the page address travels in the web_url extra.
        settings.findViewById<View>(R.id.ll_about).performClick()
        val intent = waitFor { shadowOf(settings).nextStartedActivity }
        assertEquals(NormalWebActivity::class.java.name, intent.component?.className)
        // Robolectric records the started intent but does not launch it, so the test builds the
        // web screen from that intent.
        val web = Robolectric.buildActivity(NormalWebActivity::class.java, intent).setup().get()
        val title = web.findViewById<CommTitleView>(R.id.comm_title).findViewById<TextView>(R.id.tv_title)
        assertEquals(settings.getString(R.string.about), title.text.toString())
        val view = web.findViewById<WebView>(R.id.webView)
        assertEquals(intent.getStringExtra("web_url"), shadowOf(view).lastLoadedUrl)
        assertTrue(view.settings.javaScriptEnabled)
        // JavaScript is on, but plain HTTP content inside an HTTPS page is refused.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, view.settings.mixedContentMode)

        // A page's camera input: the camera saves to the file it was given and answers with an empty intent.
        var picked: Array<Uri>? = null
        // With capture enabled and an image accept type, the test expects the chrome client to
        // start the camera.
        val params = object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("image/*")
            override fun isCaptureEnabled() = true
            override fun getTitle(): CharSequence? = null
            override fun getFilenameHint(): String? = null
            override fun createIntent() = Intent()
        }
        // onShowFileChooser returning true means the client has taken the callback and will answer
        // it.
        assertTrue(shadowOf(view).webChromeClient.onShowFileChooser(view, ValueCallback { picked = it }, params))
        val camera = shadowOf(web).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        // The empty result intent carries no data, so the picked URI can only come from the
        // EXTRA_OUTPUT the client put into the camera intent.
        shadowOf(web).receiveResult(camera.intent, Activity.RESULT_OK, Intent())
        assertEquals(listOf(camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)), picked?.toList())
        // FileProvider keeps the folders it found (this test's temporary ones) for the whole run: drop them.
        ReflectionHelpers.getStaticField<HashMap<*, *>>(FileProvider::class.java, "sCache").clear()

        // tel: goes to the dialer; weixin: without WeChat warns
        val dial = Intent(Intent.ACTION_VIEW, Uri.parse("tel:10086"))
        // Registering a resolver makes the tel: intent resolvable, so the client starts it.
        // Nothing is registered for weixin:, so that URL ends in the toast.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).addResolveInfoForIntent(dial,
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "dialer"; name = "Dial" } })
        // true means the client handled the URL and the WebView does not load it itself.
        assertTrue(shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, "tel:10086"))
        assertEquals(Uri.parse("tel:10086"), shadowOf(web).nextStartedActivity.data)
        assertTrue(shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, "weixin://wap/pay?x=1"))
        assertEquals("请安装最新版微信", ShadowToast.getTextOfLatestToast())

        // The shadow WebView builds no history from loadUrl, so the entries are pushed by hand:
        // the first page, then the next one.
        shadowOf(view).pushEntryToHistory(intent.getStringExtra("web_url"))
        view.loadUrl("http://www.app.example/next.html")
        shadowOf(view).pushEntryToHistory("http://www.app.example/next.html")
        // With two history entries, back returns to the first page and the screen stays open.
        web.onBackPressed()
        assertEquals(intent.getStringExtra("web_url"), view.originalUrl)
        assertFalse(web.isFinishing)
        // With one entry left, back finishes the screen.
        web.onBackPressed()
        assertTrue(web.isFinishing)
    }
}

/** The home screen's drawer (UserFragment), row 3 (设置), with a passenger logged in: the Settings screen it opens. */
internal fun openSettings(): SettingActivity {
    // The started intent is read from the application's shadow and built into a SettingActivity,
    // after asserting that the intent targets that class.
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    // Half a second of looper time lets the drawer's RecyclerView bind its rows. Without it,
    // findViewHolderForAdapterPosition can return null and the !! below fails.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    val rows = main.userFragment!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)
    rows.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
    // The application's shadow records starts from any context, so the intent is found whichever
    // one the drawer used.
    val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    assertEquals(SettingActivity::class.java.name, intent.component?.className)
    return Robolectric.buildActivity(SettingActivity::class.java, intent).setup().get()
}
