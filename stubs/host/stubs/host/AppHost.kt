/*
 * Stands in for the phone: runs the app under Robolectric for the README's start command
 *   mvn -B test -Dtest=AppHost -Dsurefire.failIfNoSpecifiedTests=false -Dtest.redirect=false
 * It starts the stand-in server (stubs/server, port -Dsjsd.port, default 18080), points the app at it
 * (sjsd.host), launches the manifest's launcher activity with the manifest's application, and prints
 * each screen reached with its visible texts (and the texts of the dialogs shown): a first start
 * (splash → guide with the protocol and authorize dialogs → last page → home), then a second start
 * (splash with the ad countdown → home).
 */
package stubs.host

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.torridex.driving.passenger.GuideActivity
import com.torridex.driving.passenger.MainActivity
import com.torridex.driving.passenger.R
import com.torridex.driving.passenger.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.PassengerServer
import java.time.Duration

/** Lets the app run (main looper and its clock) until [done] gives a value, at most [seconds] of real time. */
internal fun <T> waitFor(seconds: Long = 10, done: () -> T?): T {
    val end = System.currentTimeMillis() + seconds * 1000
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        done()?.let { return it }
        check(System.currentTimeMillis() < end) { "nothing happened within $seconds s" }
        Thread.sleep(50)
    }
}

@RunWith(RobolectricTestRunner::class)
class AppHost {

    private fun texts(v: View, out: MutableList<String> = ArrayList()): List<String> {
        if (v is TextView && v.isShown && v.text.isNotBlank()) out.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }

    private fun show(screen: Activity) {
        println("=== screen ${screen.javaClass.name}")
        texts(screen.window.decorView).forEach { println("    $it") }
    }

    private fun show(dialog: Dialog) {
        println("--- dialog on top")
        texts(dialog.window!!.decorView).forEach { println("    $it") }
    }

    /** Opens a screen and lets it load what it asks the server for. */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): T {
        val screen = Robolectric.buildActivity(cls, intent).setup().get()
        val end = System.currentTimeMillis() + 1500
        while (System.currentTimeMillis() < end) waitFor { Unit }.also { Thread.sleep(50) }
        return screen
    }

    private fun next(from: Activity): Intent = waitFor { shadowOf(from).nextStartedActivity }

    private fun dialogAfter(previous: Dialog?): Dialog =
        waitFor { ShadowDialog.getLatestDialog()?.takeIf { it !== previous && it.isShowing } }

    @Test
    fun start() {
        val host = PassengerServer.start(Integer.getInteger("sjsd.port", 18080))
        System.setProperty("sjsd.host", host)
        println("stand-in server on http://$host")

        println("##### first start")
        val splash = open(SplashActivity::class.java)
        show(splash)
        val guide = open(GuideActivity::class.java, next(splash))
        show(guide)
        val protocol = dialogAfter(null)
        show(protocol)
        protocol.findViewById<View>(R.id.tv_agree).performClick()
        val authorize = dialogAfter(protocol)
        show(authorize)
        authorize.findViewById<View>(R.id.btOk).performClick()
        val pager = guide.findViewById<ViewPager>(R.id.view_pager)
        pager.currentItem = pager.adapter!!.count - 1
        waitFor { pager.getChildAt(pager.childCount - 1) }.performClick()
        val home = open(MainActivity::class.java, next(guide))
        show(home)

        println("##### second start")
        val splash2 = open(SplashActivity::class.java)
        waitFor { Unit.takeIf { splash2.findViewById<TextView>(R.id.tv_count_down).text.startsWith("跳过 ") } }
        show(splash2)
        val home2 = open(MainActivity::class.java, next(splash2))
        show(home2)
        PassengerServer.shutdown()
    }
}
