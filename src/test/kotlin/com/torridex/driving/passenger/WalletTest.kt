/*
 * Drives the wallet, withdraw, withdraw-account and sign-in screens under Robolectric and checks
 * both what the screens show and what the server reports afterwards. Each test logs in with its
 * own phone number and reaches a screen by clicking through from the drawer or the home screen. It
 * then takes the intent that click started and builds the activity from it, calling pump after
 * actions that load or post data. Balances and sign-in state are read back from SjsdApi through
 * runBlocking, so each figure on screen is checked against the server's own. setUp clears the
 * stored user and token before every test.
 */
package com.torridex.driving.passenger

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.torridex.driving.passenger.bean.WalletBean
import com.torridex.driving.passenger.net.SjsdApi
import com.torridex.driving.passenger.user.MySignActivity
import com.torridex.driving.passenger.user.UserSignActivity
import com.torridex.driving.passenger.user.UserWalletActivity
import com.torridex.driving.passenger.user.WithdrawAccountActivity
import com.torridex.driving.passenger.user.WithdrawActivity
import com.torridex.driving.passenger.util.Store
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Issue 9: wallet, withdraw, withdraw account, daily sign-in red packets, share — from the drawer and home. */
@RunWith(RobolectricTestRunner::class)
class WalletTest {

    /**
     * A getter, so the service is looked up on every use. The !! fails the test at once if
     * getFastSjsdService gives null.
     */
    private val service get() = SjsdApi.getFastSjsdService()!!

    @Before
    fun setUp() {
        TestServer.host
        Store.instance.clearUser()
        Store.instance.clearToken()
    }

    private fun openWallet(): UserWalletActivity {
        // Row 1 of the drawer is expected to open the wallet. The class-name check fails early if
        // that row starts anything else.
        val intent = drawerRow(1)
        assertEquals(UserWalletActivity::class.java.name, intent.component!!.className)
        val wallet = Robolectric.buildActivity(UserWalletActivity::class.java, intent).setup().get()
        pump()
        return wallet
    }

    private fun openWithdraw(): ActivityController<WithdrawActivity> {
        val wallet = openWallet()
        wallet.findViewById<View>(R.id.ll_withdraw).performClick()
        val intent = nextStarted()
        assertEquals(WithdrawActivity::class.java.name, intent.component!!.className)
        val withdraw = Robolectric.buildActivity(WithdrawActivity::class.java, intent).setup()
        pump()
        return withdraw
    }

    /**
     * Clicking ll_zfb selects Alipay before the amount is typed. Without that click the screen
     * keeps its default choice, which the last test expects to answer 暂未开通.
     */
    private fun WithdrawActivity.withdrawByAlipay(amount: String) {
        findViewById<View>(R.id.ll_zfb).performClick()
        findViewById<EditText>(R.id.et_balance).setText(amount)
        findViewById<View>(R.id.btn_withdraw).performClick()
        pump()
    }

    /**
     * Reads the balance from the server's user info rather than from a screen, blocking until the
     * call completes. It is compared as a two-decimal string such as 10.00.
     */
    private fun balance() = runBlocking { service.getUserInfoAsync().await().data.balance }

    @Test
    fun walletListsTheMonthsEntries() {
        TestServer.login("13800000901")
        // Claims the sign-in red packet first, so the month's list holds a type 0 entry ahead of
        // the register reward.
        runBlocking { service.getRedPacketAsync("").await() }
        val wallet = openWallet()
        val rows = wallet.findViewById<RecyclerView>(R.id.mRecyclerView)
        @Suppress("UNCHECKED_CAST")
        val entries = (rows.adapter as BaseQuickAdapter<WalletBean, *>).data
        assertEquals(listOf(0, 3), entries.map { it.type }) // sign-in red packet, register reward
        assertTrue(wallet.texts().contains(wallet.getString(R.string.sign_rp)))
        // Index 1 is the register reward. It is worth 10.00, the same balance the withdraw tests
        // start from.
        assertEquals("10.00", entries[1].amount)
        assertEquals("余额：${balance()}元", wallet.findViewById<TextView>(R.id.tv_balance).text.toString())
    }

    @Test
    fun withdrawRefusesTooMuchAndPaysAValidAmountToBoundAlipay() {
        TestServer.login("13800000902")
        // The bind goes straight to the service. The second login follows it, so any user data
        // that login stores is read with the account already bound.
        runBlocking { service.bindWithdrawAccountAsync(alipay = "pay@example.com").await() }
        TestServer.login("13800000902")
        val withdraw = openWithdraw().get()
        assertEquals("可用余额10.00元", withdraw.findViewById<TextView>(R.id.tv_balance).text.toString())
        // 10.01 is one cent over the 10.00 available, so it is refused and the balance stays at
        // 10.00. Then 3 goes through and leaves 10.00 − 3 = 7.00, which the screen's label must
        // also show.
        withdraw.withdrawByAlipay("10.01")
        assertEquals("请输入正确的提现金额~", ShadowToast.getTextOfLatestToast())
        assertEquals("10.00", balance())
        withdraw.withdrawByAlipay("3")
        assertEquals("提现成功~", ShadowToast.getTextOfLatestToast())
        assertEquals("7.00", balance())
        assertEquals("可用余额7.00元", withdraw.findViewById<TextView>(R.id.tv_balance).text.toString())
    }

    @Test
    fun bindingAlipayThenWithdrawing() {
        TestServer.login("13800000903")
        val controller = openWithdraw()
        val withdraw = controller.get()
        // This account has no Alipay bound, so the withdraw is expected to stop at a dialog whose
        // confirm button starts WithdrawAccountActivity.
        withdraw.withdrawByAlipay("2")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_confirm).performClick()
        val intent = nextStarted()
        assertEquals(WithdrawAccountActivity::class.java.name, intent.component!!.className)
        val account = Robolectric.buildActivity(WithdrawAccountActivity::class.java, intent).setup().get()
        assertEquals(account.getString(R.string.unbinding), account.findViewById<TextView>(R.id.tv_zfb_status).text.toString())
        account.findViewById<View>(R.id.ll_zfb).performClick()
        val ask = ShadowAlertDialog.getLatestAlertDialog()
        // findEdit takes the first EditText in the dialog's view tree. The !! fails the test if
        // the dialog has none.
        findEdit(ask.window!!.decorView)!!.setText("pay@example.com")
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        pump()
        assertEquals(account.getString(R.string.binding), account.findViewById<TextView>(R.id.tv_zfb_status).text.toString())
        assertEquals("pay@example.com", account.findViewById<TextView>(R.id.tv_zfb_nick).text.toString())
        account.finish()
        // Pausing and resuming the withdraw screen stands for coming back to it once the account
        // screen finishes. The second withdrawal of 2 then succeeds and leaves 10.00 − 2 = 8.00.
        controller.pause().resume()
        withdraw.withdrawByAlipay("2")
        assertEquals("提现成功~", ShadowToast.getTextOfLatestToast())
        assertEquals("8.00", balance())
    }

    /**
     * Searches depth first in child order and returns the first EditText it meets, or null when
     * the tree holds none.
     */
    private fun findEdit(v: View): EditText? = when (v) {
        is EditText -> v
        is android.view.ViewGroup -> (0 until v.childCount).asSequence().mapNotNull { findEdit(v.getChildAt(it)) }.firstOrNull()
        else -> null
    }

    private fun openSignFromHome(): MySignActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        pump(500)
        main.findViewById<View>(R.id.iv_sign).performClick()
        // The sign icon opens a dialog. Only its red-paper image starts MySignActivity, whose
        // intent nextStarted then returns.
        ShadowDialog.getLatestDialog().findViewById<ImageView>(R.id.iv_red_paper).performClick()
        val intent = nextStarted()
        assertEquals(MySignActivity::class.java.name, intent.component!!.className)
        val sign = Robolectric.buildActivity(MySignActivity::class.java, intent).setup().get()
        pump()
        return sign
    }

    @Test
    fun signInClaimsTodaysPacketOnceAndSwitchFlipsOnServer() {
        TestServer.login("13800000904")
        val sign = openSignFromHome()
        val amount = sign.findViewById<TextView>(R.id.tv_count3).text.toString()
        assertTrue(amount, amount.matches(Regex("\\d+\\.\\d\\d")))
        // Opening the sign page a second time must show the same amount and add no new entry. The
        // detail list is expected to hold exactly one type 0 entry equal to that amount, for
        // example 0.58 on both visits.
        val again = openSignFromHome()
        assertEquals(amount, again.findViewById<TextView>(R.id.tv_count3).text.toString())
        val entries = runBlocking { service.getAmountDetailDataAsync(1).await().data.detailList!! }
        assertEquals(1, entries.count { it.type == 0 })
        assertEquals(amount, entries.first { it.type == 0 }.amount)
        // The reminder switch starts at 1. Each click on iv_switch flips the server's value: first
        // from 1 to 0 with the 关闭签到提醒 toast, then back to 1.
        assertTrue(runBlocking { service.getSignRedDetailAsync().await().data!!.signRedPacketSwitch } == 1)
        again.findViewById<View>(R.id.iv_switch).performClick()
        pump()
        assertEquals(0, runBlocking { service.getSignRedDetailAsync().await().data!!.signRedPacketSwitch })
        assertEquals("关闭签到提醒", ShadowToast.getTextOfLatestToast())
        again.findViewById<View>(R.id.iv_switch).performClick()
        pump()
        assertEquals(1, runBlocking { service.getSignRedDetailAsync().await().data!!.signRedPacketSwitch })
    }

    @Test
    fun shareWithoutWechatAsksToInstallIt() {
        TestServer.login("13800000905")
        val sign = openSignFromHome()
        sign.findViewById<View>(R.id.lay_share).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // With the Platform stub in this document no WeChat client counts as valid. Picking WeChat
        // friends therefore gives the install toast and dismisses the share dialog.
        dialog.findViewById<View>(R.id.ll_wechat_friend).performClick()
        assertEquals("请安装微信~", ShadowToast.getTextOfLatestToast())
        assertFalse(dialog.isShowing)

        // The other sign page's invite button shares what its own share request brought.
        val other = Robolectric.buildActivity(UserSignActivity::class.java,
            Intent(sign, UserSignActivity::class.java).putExtra("activityTips", "邀请好友得现金5元")).setup().get()
        pump()
        other.findViewById<View>(R.id.tv_invite).performClick()
        // The invite button must open a new share dialog, not the one dismissed above, and that
        // dialog must offer the same WeChat option.
        assertTrue(ShadowDialog.getLatestDialog().let { it !== dialog && it.isShowing && it.findViewById<View>(R.id.ll_wechat_friend) != null })
    }

    @Test
    fun wechatWithdrawIsNotOpenAndEmptyAmountIsRefused() {
        TestServer.login("13800000906")
        val withdraw = openWithdraw().get()
        // No payment method is clicked here, so the screen's default choice, WeChat, is expected
        // to answer 暂未开通 even for a valid amount.
        withdraw.findViewById<EditText>(R.id.et_balance).setText("2")
        withdraw.findViewById<View>(R.id.btn_withdraw).performClick()
        assertEquals("暂未开通", ShadowToast.getTextOfLatestToast())
        // An amount of 0 is refused with the same message as an amount that is too large, and the
        // balance stays at 10.00.
        withdraw.findViewById<EditText>(R.id.et_balance).setText("0")
        Thread.sleep(750)
        withdraw.findViewById<View>(R.id.btn_withdraw).performClick()
        assertEquals("请输入正确的提现金额~", ShadowToast.getTextOfLatestToast())
        assertNotNull(balance())
        assertEquals("10.00", balance())
    }
}
