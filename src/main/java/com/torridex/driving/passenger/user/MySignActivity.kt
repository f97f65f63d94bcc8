/*
 * Runs a daily sign-in red-packet page. On every resume it fetches the page data, then fills in
 * the balance, the total and a five-slot day strip. If today's slot is not yet opened, it asks for
 * today's red packet and shows the amount. A notification switch starts from the stored user's
 * flag, and each tap sends an open or close request. Sharing goes through a dialog to WeChat
 * friend or Moments via ShareSDK, with this activity receiving the share callbacks. Each network
 * call runs in a GlobalScope coroutine on Main, awaits on IO, and keeps its Deferred in a field so
 * it can be cancelled.
 */
package com.torridex.driving.passenger.user

import android.content.ComponentName
import android.content.Intent
import android.graphics.BitmapFactory
import android.widget.Toast

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments

import com.torridex.driving.passenger.R
import com.torridex.driving.passenger.base.BaseActivity
import com.torridex.driving.passenger.bean.ShareImgBean
import com.torridex.driving.passenger.bean.SignPageData
import com.torridex.driving.passenger.bean.SjsdPayload
import com.torridex.driving.passenger.net.SjsdApi
import com.torridex.driving.passenger.setting.NormalWebActivity
import com.torridex.driving.passenger.util.CommDialogUtils
import com.torridex.driving.passenger.util.DateUtil
import com.torridex.driving.passenger.util.PackageUtil
import com.torridex.driving.passenger.util.Store
import com.torridex.driving.passenger.util.cancelByActive
import com.torridex.driving.passenger.util.clickWithTrigger
import com.torridex.driving.passenger.util.getErrorMessage
import com.torridex.driving.passenger.util.isOk
import com.torridex.driving.passenger.util.setVisible
import com.torridex.driving.passenger.util.toastError
import com.torridex.driving.passenger.util.toastSuccess
import com.torridex.driving.passenger.util.toastWarn
import com.torridex.driving.passenger.webservice.BusProvider

import java.util.concurrent.CancellationException

import kotlinx.android.synthetic.main.activity_my_sign.*
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.jetbrains.anko.imageResource
import org.jetbrains.anko.startActivity

/**
 * Implements PlatformActionListener so that the results of both WeChat share methods come back to
 * onComplete, onError and onCancel below.
 */
class MySignActivity : BaseActivity(),PlatformActionListener{

    override fun setLayoutId(): Int {
        return R.layout.activity_my_sign
    }

    /**
     * Each Deferred field holds the latest in-flight request of one kind. A new call of the same
     * kind cancels the old one first, and cancelRequest cancels any that are still set.
     */
    private var shareImgAsync: Deferred<SjsdPayload<ShareImgBean>>? = null

    var signRedDetailAsync: Deferred<SjsdPayload<SignPageData?>>? = null

    var redPacketAsync: Deferred<SjsdPayload<String?>>? = null

    var switchOpenAsync: Deferred<SjsdPayload<String?>>? = null

    var switchCloseAsync: Deferred<SjsdPayload<String?>>? = null

    /**
     * Mirrors the switch image. It is seeded in initData and flipped on each tap, and the tap
     * handler reads it to choose between switchOpen and switchClose.
     */
    private var isNotifyOn = false

    private val ratio: Float = 0.466f

    /**
     * Cancels each of the five stored requests that is non-null. A coroutine awaiting a cancelled
     * Deferred lands in its CancellationException branch, which only prints the stack trace, so no
     * error toast appears.
     */
    override fun cancelRequest() {
        shareImgAsync?.let {
            cancelByActive(it)
        }
        signRedDetailAsync?.let {
            cancelByActive(it)
        }
        redPacketAsync?.let {
            cancelByActive(it)
        }
        switchCloseAsync?.let {
            cancelByActive(it)
        }
        switchOpenAsync?.let {
            cancelByActive(it)
        }
    }


    /**
     * Sets a white title on a transparent background and the starting switch state. A missing
     * stored user or a false redPacketNotify both give the closed image and isNotifyOn false.
     */
    override fun initData() {
        comm_title?.setTitleColor(R.color.white)
        comm_title?.setRootBackground(R.color.transparent)
        val loginUser = Store.getInstance().user
        if (loginUser != null && loginUser.redPacketNotify) {
            iv_switch.imageResource = R.drawable.img_switch_open
            isNotifyOn = true
        } else {
            iv_switch.imageResource = R.drawable.img_switch_close
            isNotifyOn = false
        }

    }

    private fun fitInviteMessage(originTips: String) {
        tv_invite_message?.text = originTips
    }


    /**
     * Fetches today's red packet for the stored areaCode. On success it writes the returned data
     * into tv_count3, replacing the amount that setPageDetail placed there. Otherwise it shows the
     * server's msg as a warning when there is one.
     */
    private fun getRedPacketAsync() {
        GlobalScope.launch(Dispatchers.Main) {
            try {
                // Cancels any earlier call of this kind, so an older response cannot finish later
                // and overwrite tv_count3.
                redPacketAsync?.let {
                    cancelByActive(it)
                }
                val result: SjsdPayload<String?>? = withContext(Dispatchers.IO) {
                    // The field is assigned inside the IO block before the await, so cancelRequest
                    // can reach the request while it is pending.
                    redPacketAsync = SjsdApi.fastSjsdService?.getRedPacketAsync(Store.getInstance().areaCode)
                    redPacketAsync?.await()
                }
                System.out.println("result------------------->" + result)
                if (result.isOk()) {
                    tv_count3?.text = "${result?.data}"
                } else {
                    result?.msg?.let { toastWarn(it) }
                }
            } catch (e: CancellationException) {
                e.printStackTrace()
            } catch (e: Throwable) {
                e.printStackTrace()
                // Any other failure is turned into a message by getErrorMessage, which is handed a
                // callback that forwards the two tokens to mQuickLoginPresenter.quickLogin; the
                // resulting text is shown as an error toast.
                toastError(e.getErrorMessage(quickLogin = { yDToken, accessToken -> mQuickLoginPresenter.quickLogin(yDToken, accessToken) }).toString())
            }
        }
    }

    /**
     * Refetches on every resume, so the strip and balance are refreshed when the user returns from
     * the wallet or web pages opened here.
     */
    override fun onResume() {
        super.onResume()
        getSignRedDetailAsync()
    }

    private fun getSignRedDetailAsync() {
        GlobalScope.launch(Dispatchers.Main) {
            try {
                signRedDetailAsync?.let {
                    cancelByActive(it)
                }
                val result: SjsdPayload<SignPageData?>? = withContext(Dispatchers.IO) {
                    signRedDetailAsync = SjsdApi.fastSjsdService?.getSignRedDetailAsync()
                    signRedDetailAsync?.await()
                }
                System.out.println("getSignRedDetailAsync------------------->" + result)
                // A result that is not OK is ignored without a toast here, unlike
                // getRedPacketAsync, so the page keeps whatever it showed before.
                if (result.isOk()) {
                    setPageDetail(result?.data)
                }
            } catch (e: CancellationException) {
                e.printStackTrace()
            } catch (e: Throwable) {
                e.printStackTrace()
                toastError(e.getErrorMessage(quickLogin = { yDToken, accessToken -> mQuickLoginPresenter.quickLogin(yDToken, accessToken) }).toString())
            }
        }
    }


    /**
     * A null argument changes nothing. The day strip is filled only when redPacketData has at
     * least five entries. With seven entries, for example, indices 0 to 4 fill the five slots and
     * indices 5 and 6 are ignored. With four entries, no slot is touched, while the balance and
     * total are still set.
     */
    fun setPageDetail(signPageData: SignPageData?) {
        signPageData?.let {
            tv_balance?.text = "${it.balance}元"
            tv_amount?.text = "${it.signRedPacketAmountTotal}元"
            it.redPacketData?.let {
                if (it.size >= 5){
                    it.forEachIndexed { index, signPageDetail ->
                        when(index){
                            0 ->{
                                tv_date1?.text = DateUtil.formatDateStringToString(signPageDetail?.date)
                                // Only openStatus 1 counts as collected and shows the got icon,
                                // the amount and the signed label. Any other value, null included,
                                // hides the amount and shows the expired label.
                                if (signPageDetail?.openStatus == 1){
                                    iv_rb1?.imageResource = R.drawable.icon_rb_get
                                    tv_count1?.setVisible(true)
                                    tv_count1?.text = signPageDetail?.redPacketAmount
                                    tv_1?.text = "已签"
                                }else{
                                    iv_rb1?.imageResource = R.drawable.icon_rb_unget
                                    tv_count1?.setVisible(false)
                                    tv_1?.text = "失效"
                                }
                            }

                            1 ->{
                                tv_date2?.text = DateUtil.formatDateStringToString(signPageDetail?.date)
                                if (signPageDetail?.openStatus == 1){
                                    iv_rb2?.imageResource = R.drawable.icon_rb_get
                                    tv_count2?.setVisible(true)
                                    tv_count2?.text = signPageDetail?.redPacketAmount
                                    tv_2?.text = "已签"
                                }else{
                                    iv_rb2?.imageResource = R.drawable.icon_rb_unget
                                    tv_count2?.setVisible(false)
                                    tv_2?.text = "失效"
                                }
                            }

                            // Slot 2 is always today: its date label is fixed text instead of a
                            // formatted date, and its amount comes from the page data until
                            // getRedPacketAsync replaces it.
                            2 ->{
                                tv_date3?.text = "今天"
                                tv_count3?.text = signPageDetail?.redPacketAmount
                                // Only openStatus 0 triggers the request, and a null value just
                                // logs. Because onResume reloads the page, each resume while today
                                // is still 0 sends a new red-packet request.
                                if (signPageDetail?.openStatus == 0){
                                    getRedPacketAsync()
                                }else{
                                    System.out.println("-------------当前已领取--------------")
                                }
                            }

                            // Slots 3 and 4 show only a date, with no icon, amount or status.
                            3 ->{
                                tv_date4?.text = DateUtil.formatDateStringToString(signPageDetail?.date)
                            }

                            4 ->{
                                tv_date5?.text = DateUtil.formatDateStringToString(signPageDetail?.date)
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * Wires the page actions. Both lay_share and tv_invite open the same share dialog.
     */
    override fun bindListener() {
        lay_share?.setOnClickListener {
            shareToWx()
        }
        lay_jiameng?.setOnClickListener {
            //免费加盟
            startActivity<NormalWebActivity>("web_title" to "免费加盟说明", "web_url" to "https://www.app-one.example/join.html")
        }
        lay_tixian?.clickWithTrigger {
            startActivity<UserWalletActivity>()
        }

        tv_invite?.clickWithTrigger {
            shareToWx()
        }

        // Closes this page, then posts a string event on the bus. A subscriber listening for that
        // exact string is what switches the tab, so the text must match it.
        tv_riding?.clickWithTrigger {
            finish()
            BusProvider.getInstance().post("changeTabToFastCar")
        }

        tv_drive?.clickWithTrigger {
            finish()
            BusProvider.getInstance().post("changeTabToDrive")
        }

        iv_switch?.setOnClickListener {
            // The image and isNotifyOn flip before the request is sent; the request result only
            // decides whether a confirmation toast appears.
            if (isNotifyOn == false) {
                iv_switch.imageResource = R.drawable.img_switch_open
                isNotifyOn = true
                switchOpen()
            } else {
                iv_switch.imageResource = R.drawable.img_switch_close
                isNotifyOn = false
                switchClose()
            }
        }

        lay_jump?.setOnClickListener {
            // If the app with that fixed package is installed, its splash activity is launched by
            // explicit component. Otherwise a download page opens in NormalWebActivity.
            if (PackageUtil.isAvilible(this, "io.dcloud.H58D4092F")) {
                val intent = Intent(Intent.ACTION_MAIN)
                val cmp = ComponentName("io.dcloud.H58D4092F", "io.dcloud.H58D4092F.SplashActivity")
                intent.setComponent(cmp)
                intent.putExtra("", "")
                startActivity(intent)
            } else {
                startActivity<NormalWebActivity>("web_title" to "下载", "web_url" to "http://www.app-two.example/appPlease.html?marketId=00000000000")
            }
        }
    }

    /**
     * Same cancel, fetch and await pattern as getRedPacketAsync. Success only shows a confirmation
     * toast, and a failed result leaves the switch as the tap already set it.
     */
    private fun switchClose() {
        GlobalScope.launch(Dispatchers.Main) {
            try {
                switchCloseAsync?.let {
                    cancelByActive(it)
                }
                val result: SjsdPayload<String?>? = withContext(Dispatchers.IO) {
                    switchCloseAsync = SjsdApi.fastSjsdService?.redPacketCloseAsync()
                    switchCloseAsync?.await()
                }
                System.out.println("switchCloseAsync------------------->" + result)
                if (result.isOk()) {
                    Toast.makeText(this@MySignActivity, "关闭签到提醒", Toast.LENGTH_LONG).show()
                }
            } catch (e: CancellationException) {
                e.printStackTrace()
            } catch (e: Throwable) {
                e.printStackTrace()
                toastError(e.getErrorMessage(quickLogin = { yDToken, accessToken -> mQuickLoginPresenter.quickLogin(yDToken, accessToken) }).toString())
            }
        }
    }

    /**
     * Mirror of switchClose for turning the reminder on, with its own Deferred field so that an
     * open and a close request can be pending at the same time.
     */
    private fun switchOpen() {
        GlobalScope.launch(Dispatchers.Main) {
            try {
                switchOpenAsync?.let {
                    cancelByActive(it)
                }
                val result: SjsdPayload<String?>? = withContext(Dispatchers.IO) {
                    switchOpenAsync = SjsdApi.fastSjsdService?.redPacketOpenAsync()
                    switchOpenAsync?.await()
                }
                System.out.println("switchOpenAsync------------------->" + result)
                if (result.isOk()) {
                    Toast.makeText(this@MySignActivity, "开启签到提醒", Toast.LENGTH_LONG).show()
                }
            } catch (e: CancellationException) {
                e.printStackTrace()
            } catch (e: Throwable) {
                e.printStackTrace()
                toastError(e.getErrorMessage(quickLogin = { yDToken, accessToken -> mQuickLoginPresenter.quickLogin(yDToken, accessToken) }).toString())
            }
        }
    }

    /**
     * The first callback given to the dialog shares to a WeChat friend and the second shares to
     * Moments.
     */
    fun shareToWx() {
        CommDialogUtils.getInstance().showShareDialog(this,
                { shareToWechatFriend() },
                { shareToWechatMoments() })
    }

    /**
     * Builds a web-page share with a title, text, the app logo decoded as a bitmap and an invite
     * URL carrying the stored user's id and areaCode.
     */
    private fun shareToWechatFriend() {
        val sp = Platform.ShareParams()
        sp.shareType = Platform.SHARE_WEBPAGE
        sp.title = "[谁叫代驾]谁叫代驾，为您的生命安全保驾护航"
        sp.text = "每天签到领大额红包\uD83E\uDDE7，立即提现！"
        val logo = BitmapFactory.decodeResource(resources, R.mipmap.logo)
        sp.imageData = logo
        sp.url = "http://www.app-one.example/registp.html?recommendId=${Store.getInstance().user?.id}&areaCode=${Store.getInstance().areaCode}"
        //Wechat是微信，WechatMoments是朋友圈，WechatFavorite是微信收藏
        val wechat = ShareSDK.getPlatform(Wechat.NAME)
        // Without a valid WeChat client, it warns and returns before any listener is set or
        // anything is shared.
        if (!wechat.isClientValid){
            toastWarn("请安装微信~")
            return
        }
        // The listener has to be set before share so that the outcome reaches this activity's
        // callbacks.
        wechat.platformActionListener = this // 设置分享事件回调
        wechat.share(sp)
    }

    /**
     * Same parameters as shareToWechatFriend; only the platform differs, which sends the page to
     * Moments.
     */
    private fun shareToWechatMoments() {
        val sp = Platform.ShareParams()
        sp.shareType = Platform.SHARE_WEBPAGE
        sp.title = "[谁叫代驾]谁叫代驾，为您的生命安全保驾护航"
        sp.text = "每天签到领大额红包\uD83E\uDDE7，立即提现！"
        val logo = BitmapFactory.decodeResource(resources, R.mipmap.logo)
        sp.imageData = logo
        sp.url = "http://www.app-one.example/registp.html?recommendId=${Store.getInstance().user?.id}&areaCode=${Store.getInstance().areaCode}"
        //Wechat是微信，WechatMoments是朋友圈，WechatFavorite是微信收藏
        val wechat = ShareSDK.getPlatform(WechatMoments.NAME)
        if (!wechat.isClientValid){
            toastWarn("请安装微信~")
            return
        }
        wechat.platformActionListener = this // 设置分享事件回调
        wechat.share(sp)
    }



    /**
     * Reports success for any platform and action code; the returned data map is not read.
     */
    override fun onComplete(platform: Platform?, action: Int, data: HashMap<String, Any>?) {
        toastSuccess("分享成功~")
    }

    /**
     * Prints the action code and shows a generic failure toast; the error itself is not shown to
     * the user.
     */
    override fun onError(platform: Platform?, action: Int, error: Throwable?) {
        System.out.println("onError--------------------->" + action)
        toastError("分享失败~")
    }

    /**
     * A cancelled share on either platform shows the same warning toast.
     */
    override fun onCancel(platform: Platform?, action: Int) {
        toastWarn("取消分享~")
    }

}
