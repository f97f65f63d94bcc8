/*
 * Robolectric tests that walk the invoice screens as a passenger. Each test logs in with its own
 * phone number, creates two paid trips and one unpaid trip, opens the trip list and taps its
 * invoice entry. From the invoice home the tests open the pickable-trip list, the history and the
 * description page. They check counts, price texts and the trips handed to the form, and follow
 * the submit dialogs to their ends. Each screen is built with Robolectric from the intent the
 * previous screen started.
 */
package com.torridex.driving.passenger

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torridex.driving.passenger.bean.OrderInfoBean
import com.torridex.driving.passenger.openinvoice.OpenInvoiceDetailActivity
import com.torridex.driving.passenger.openinvoice.OpenInvoiceHostoryListActivity
import com.torridex.driving.passenger.openinvoice.OpenInvoiceListActivity
import com.torridex.driving.passenger.openinvoice.OpenInvoiceMainActivity
import com.torridex.driving.passenger.setting.NormalWebActivity
import com.torridex.driving.passenger.user.MyOrderTripsDetailActivity
import com.torridex.driving.passenger.util.Store
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Issue 11: invoice home, pick trips, history, form — from the trip list's "开发票". */
@RunWith(RobolectricTestRunner::class)
class InvoiceTest {

    @Before
    fun setUp() {
        // Accessing TestServer.host loads it first; the stored session is cleared so each test
        // starts logged out.
        TestServer.host
        Store.instance.clearUser()
        Store.instance.clearToken()
    }

    /** Two paid trips and one still to pay, then the invoice home opened from the trip list. */
    private fun openInvoiceHome(phone: String): OpenInvoiceMainActivity {
        // Each test passes a different number, so the counts asserted below can rest on this
        // test's three trips.
        TestServer.login(phone)
        finishedTrip(paid = true)
        finishedTrip(paid = true)
        finishedTrip(paid = false)
        val list = openTripList()
        // The click only starts an intent; the next lines check its target and build the screen
        // from it by hand.
        list.findViewById<View>(R.id.lay_open_invioce).performClick()
        val intent = nextStarted()
        assertEquals(OpenInvoiceMainActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(OpenInvoiceMainActivity::class.java, intent).setup().get()
    }

    /**
     * Clicks id on from, asserts the started intent targets cls, builds that screen from the
     * intent and pumps pending work before returning it.
     */
    private fun <T : android.app.Activity> open(from: android.app.Activity, id: Int, cls: Class<T>): T {
        Thread.sleep(750) // clickWithTrigger ignores a second click within 700 ms
        from.findViewById<View>(id).performClick()
        val intent = nextStarted()
        assertEquals(cls.name, intent.component!!.className)
        // setup() takes the activity through create, start and resume, so its views and listeners
        // exist.
        val screen = Robolectric.buildActivity(cls, intent).setup().get()
        pump()
        return screen
    }

    @Test
    fun invoiceHomeOpensEachTarget() {
        val home = openInvoiceHome("13800001101")
        // The same home is clicked three times, which is why open() first waits out the click
        // guard.
        open(home, R.id.rl_kaipiao, OpenInvoiceListActivity::class.java)
        open(home, R.id.rl_kaipiao_history, OpenInvoiceHostoryListActivity::class.java)
        val web = open(home, R.id.rl_kaipiao_describtion, NormalWebActivity::class.java)
        assertEquals(home.getString(R.string.invoice_des), web.intent.getStringExtra("web_title"))
    }

    @Test
    fun pickTripsUpdatesCountAndPriceAndNextOpensTheFormWithThem() {
        val home = openInvoiceHome("13800001102")
        val list = open(home, R.id.rl_kaipiao, OpenInvoiceListActivity::class.java)
        val rows = list.findViewById<RecyclerView>(R.id.recycler_view)
        assertEquals(2, rows.adapter!!.itemCount) // 可开: the paid trips only
        // Selecting one trip sets the count text; its price text is kept to compare after a second
        // trip is picked.
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals("1个行程", list.findViewById<TextView>(R.id.tv_xingcheng).text.toString())
        val one = list.findViewById<TextView>(R.id.tv_price).text.toString()
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("2个行程", list.findViewById<TextView>(R.id.tv_xingcheng).text.toString())
        assertNotSame(one, list.findViewById<TextView>(R.id.tv_price).text.toString())
        // The form gets the picked trips as a serialized ArrayList under "list"; both must have
        // orderStatus 7, the status the paid trips carry here.
        val form = open(list, R.id.tv_next, OpenInvoiceDetailActivity::class.java)
        @Suppress("UNCHECKED_CAST")
        val picked = form.intent.getSerializableExtra("list") as ArrayList<OrderInfoBean>
        assertEquals(2, picked.size)
        assertTrue(picked.all { it.orderStatus == 7 })
        // Switching to the 不可开 tab reloads the list with the trips that cannot be invoiced.
        list.findViewById<View>(R.id.lay_bukekai).performClick()
        pump()
        assertEquals(1, rows.adapter!!.itemCount) // 不可开: the trip still to pay
    }

    @Test
    fun formShowsTheSumAndSubmitDialogsLeadOn() {
        val home = openInvoiceHome("13800001103")
        val list = open(home, R.id.rl_kaipiao, OpenInvoiceListActivity::class.java)
        // Select-all picks both paid trips at once.
        list.findViewById<View>(R.id.checkbox_all).performClick()
        assertEquals("2个行程", list.findViewById<TextView>(R.id.tv_xingcheng).text.toString())
        val form = open(list, R.id.tv_next, OpenInvoiceDetailActivity::class.java)
        // The form repeats the list's total, which must be a positive amount with exactly two
        // decimals followed by 元.
        assertEquals(list.findViewById<TextView>(R.id.tv_price).text.toString(), form.findViewById<TextView>(R.id.tv_price).text.toString())
        assertTrue(form.findViewById<TextView>(R.id.tv_price).text.toString().matches(Regex("[1-9]\\d*\\.\\d{2}元")))
        // lay_bukekai hides the company section and lay_kekai shows it again.
        form.findViewById<View>(R.id.lay_bukekai).performClick()
        assertEquals(View.GONE, form.findViewById<View>(R.id.lay_company).visibility)
        form.findViewById<View>(R.id.lay_kekai).performClick()
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.lay_company).visibility)
        // Submit opens one dialog, and its detail button leads to a second, distinct dialog.
        form.findViewById<View>(R.id.tv_submit).performClick()
        val invoice = ShadowDialog.getLatestDialog()
        assertTrue(invoice.isShowing)
        invoice.findViewById<View>(R.id.tv_invoice_detail).performClick()
        val sure = ShadowDialog.getLatestDialog()
        assertNotSame(invoice, sure)
        assertTrue(sure.isShowing)
        // The history button starts the history list and closes the dialog, while the form stays
        // open.
        sure.findViewById<View>(R.id.tv_history).performClick()
        assertEquals(OpenInvoiceHostoryListActivity::class.java.name, nextStarted().component!!.className)
        assertFalse(sure.isShowing || form.isFinishing)
        Thread.sleep(750) // clickWithTrigger ignores a second click within 700 ms
        // A second submit, this time choosing continue, must finish the form.
        form.findViewById<View>(R.id.tv_submit).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_invoice_detail).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_continue).performClick()
        assertTrue(form.isFinishing) // back to picking trips
    }

    @Test
    fun historyListsTripsAndOpensADetail() {
        val home = openInvoiceHome("13800001104")
        val history = open(home, R.id.rl_kaipiao_history, OpenInvoiceHostoryListActivity::class.java)
        val rows = history.findViewById<RecyclerView>(R.id.recycler_view)
        // All three trips of this login appear in the history, the unpaid one included.
        assertEquals(3, rows.adapter!!.itemCount)
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = nextStarted()
        assertEquals(MyOrderTripsDetailActivity::class.java.name, detail.component!!.className)
        // The detail screen is told it was opened from a list through the isFormList extra.
        assertTrue(detail.getBooleanExtra("isFormList", false))
        // Building the detail screen from that intent must get through setup and the pumped work
        // without throwing.
        Robolectric.buildActivity(MyOrderTripsDetailActivity::class.java, detail).setup()
        pump()
    }
}
