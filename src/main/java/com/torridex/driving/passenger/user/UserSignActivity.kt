/*
 * Shows a sign-in reward page and lets the user share an invite link to WeChat. It reads an
 * optional tips string from the launching intent, requests the share content once in initData, and
 * requests the reward detail on every onResume. Both requests run as GlobalScope coroutines on the
 * Main dispatcher and keep their Deferred in a field, so a repeat call or cancelRequest can hand
 * the earlier one to cancelByActive. The share content stored by setResultData gates the invite
 * button: shareToWx does nothing until that content arrives, and then builds a webpage share for
 * WeChat friends or Moments. The activity is its own ShareSDK listener and shows a toast with the
 * outcome.
 */
package com.torridex.driving.passenger.user

import android.content.Intent
import android.graphics.BitmapFactory
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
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
import com.torridex.driving.passenger.util.CommDialogUtils
import com.torridex.driving.passenger.util.DateUtil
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
import java.text.ParseException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.anko.imageResource

class UserSignActivity : BaseActivity(), PlatformActionListener {


    /**
     * Stays null until the share-content request returns an ok response; shareToWx and both share
     * builders read it.
     */
    private var shareImgBean: ShareImgBean? = null
    override fun setLayoutId(): Int {
        return R.layout.activity_user_sign_new
    }

    /**
     * Either field is still null until its first request starts, so each one is checked before it
     * is handed to cancelByActive.
     */
    override fun cancelRequest() {
        if (shareImgAsync != null) {
            cancelByActive(shareImgAsync)
        }
        if (signRedDetailAsync != null) {
            cancelByActive(signRedDetailAsync)
        }
    }

    override fun initData() {
        // Is null when the launching intent carries no "activityTips" extra; the bottom bar below
        // is shown only for a non-empty value.
        activityTips = intent?.getStringExtra("activityTips")
        val signBottom = findViewById<LinearLayout>(R.id.sign_bottom)
        signBottom?.setVisible(!activityTips.isNullOrEmpty())

        // Puts a comma after the first four characters, so "abcdef元" becomes "abcd,ef元". Text of
        // four characters or fewer, or text without 元, leaves tv_invite_message as it is in the
        // layout.
        if (activityTips != null && activityTips!!.length > 4) {
            val originTips =
                "${activityTips!!.substring(0, 4)},${activityTips!!.substring(4, activityTips!!.length)}"
            if (originTips.contains("元")) {
                fitInviteMessage(originTips)
            }
        }
        // The invite button shares what this request returns.
        getShareImgAsync()
    }

    private fun getShareImgAsync() {
        // The coroutine is not tied to the activity lifecycle; the stored Deferred is the only
        // handle that can stop it.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                if (shareImgAsync != null) {
                    cancelByActive(shareImgAsync!!)
                }
                // The field is set inside the IO block before awaiting. If fastSjsdService is
                // null, the response is null and isOk decides what happens next.
                val response = withContext(Dispatchers.IO) {
                    shareImgAsync = SjsdApi.fastSjsdService?.getShareImgAsync()
                    shareImgAsync?.await()
                }
                if (response.isOk()) {
                    response?.data?.let { setResultData(it) }
                }
            } catch (e: CancellationException) {
                e.printStackTrace()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    private fun fitInviteMessage(originTips: String) {
        println("originTips----------->${originTips}")
        val tvInviteMessage = findViewById<TextView>(R.id.tv_invite_message)
        tvInviteMessage?.text = originTips
    }

    /**
     * Reloads the reward detail each time the page comes back to the front, for example after
     * returning from WithdrawActivity.
     */
    override fun onResume() {
        super.onResume()
        getSignRedDetailAsync()
    }

    private var signRedDetailAsync: Deferred<SjsdPayload<SignPageData?>>? = null
    private var shareImgAsync: Deferred<SjsdPayload<ShareImgBean>>? = null
    private var activityTips: String? = null
    private fun getSignRedDetailAsync() {
        // Follows the same cancel, request and await pattern as getShareImgAsync.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                if (signRedDetailAsync != null) {
                    cancelByActive(signRedDetailAsync!!)
                }
                val response = withContext(Dispatchers.IO) {
                    signRedDetailAsync = SjsdApi.fastSjsdService?.getSignRedDetailAsync()
                    signRedDetailAsync?.await()
                }
                if (response.isOk()) {
                    setPageDetail(response?.data)
                }
            } catch (e: CancellationException) {
                e.printStackTrace()
            } catch (e: Throwable) {
                e.printStackTrace()
                getErrorMessage(e, quickLogin = { yDToken, accessToken ->
                    mQuickLoginPresenter.quickLogin(yDToken, accessToken)
                }).toString().toastError()
            }
        }
    }

    /**
     * 设置红包详情
     *
     * @param resultData resultData
     */
    @Throws(ParseException::class)
    fun setPageDetail(resultData: SignPageData?) {
        // A null detail leaves every view as it was.
        if (resultData != null) {
            val tvBalance = findViewById<TextView>(R.id.tv_balance)
            tvBalance?.text = "余额：${resultData.balance}元"

            val tvAmount = findViewById<TextView>(R.id.tv_amount)
            tvAmount?.text =
                "总签到金：${resultData.signRedPacketAmountTotal}元"

            val redPacketDataList = resultData.redPacketData
            // The list is drawn only when it has at least five entries; a shorter list leaves all
            // five slots untouched. Entries past index 4 match no branch of the when.
            if (redPacketDataList != null && redPacketDataList.isNotEmpty() && redPacketDataList.size >= 5) {
                // The layout has five fixed slots. Slots 0 and 1 get a date, an icon and an
                // amount. Slot 2 gets only an amount, and slots 3 and 4 get only a date.
                redPacketDataList.forEachIndexed { index, signPageDetail ->
                    when (index) {
                        0 -> {
                            val tvDate1 = findViewById<TextView>(R.id.tv_date1)
                            tvDate1?.text = DateUtil.formatDateStringToString(signPageDetail?.date)
                            // Only openStatus 1 shows the received icon and the amount. Any other
                            // value, including a null entry, shows the unreceived icon and hides
                            // the amount.
                            if (signPageDetail?.openStatus == 1) {
                                val iv1 = findViewById<ImageView>(R.id.iv_rb1)
                                iv1?.imageResource = R.drawable.icon_rb_get
                                findViewById<TextView>(R.id.tv_count1)?.setVisible(
                                    true
                                )
                                val tvCount1 = findViewById<TextView>(R.id.tv_count1)
                                tvCount1?.text = signPageDetail?.redPacketAmount
                            } else {
                                val iv1 = findViewById<ImageView>(R.id.iv_rb1)
                                iv1?.imageResource = R.drawable.icon_rb_unget
                                findViewById<TextView>(R.id.tv_count1)?.setVisible(
                                    false
                                )
                            }
                        }
                        1 -> {
                            val tvDate2 = findViewById<TextView>(R.id.tv_date2)
                            tvDate2?.text = DateUtil.formatDateStringToString(signPageDetail?.date)
                            if (signPageDetail?.openStatus == 1) {
                                val iv2 = findViewById<ImageView>(R.id.iv_rb2)
                                iv2?.imageResource = R.drawable.icon_rb_get
                                findViewById<TextView>(R.id.tv_count2)?.setVisible(
                                    true
                                )
                                val tvCount2 = findViewById<TextView>(R.id.tv_count2)
                                tvCount2?.text = signPageDetail?.redPacketAmount
                            } else {
                                val iv2 = findViewById<ImageView>(R.id.iv_rb2)
                                iv2?.imageResource = R.drawable.icon_rb_unget
                                findViewById<TextView>(R.id.tv_count2)?.setVisible(
                                    false
                                )
                            }
                        }
                        2 -> {
                            // Slot 2 has no date or icon update, so its layout defaults stay.
                            val tvCount3 = findViewById<TextView>(R.id.tv_count3)
                            tvCount3?.text =
                                signPageDetail?.redPacketAmount
                        }
                        3 -> {
                            val tvDate4 = findViewById<TextView>(R.id.tv_date4)
                            tvDate4?.text =
                                DateUtil.formatDateStringToString(signPageDetail?.date)
                        }
                        4 -> {
                            val tvDate5 = findViewById<TextView>(R.id.tv_date5)
                            tvDate5?.text =
                                DateUtil.formatDateStringToString(signPageDetail?.date)
                        }
                    }
                }
            }
            return
        }
    }

    private fun setResultData(resultData: ShareImgBean) {
        shareImgBean = resultData
    }

    private val ratio = .466f

    override fun bindListener() {
        // All handlers go through clickWithTrigger rather than a plain click listener.
        findViewById<ImageView>(R.id.iv_back)?.clickWithTrigger {
            onBackPressed()
        }
        findViewById<TextView>(R.id.tv_withdraw)?.clickWithTrigger {
            startActivity(
                Intent(
                    this,
                    WithdrawActivity::class.java
                )
            )
        }

        findViewById<TextView>(R.id.tv_invite)?.clickWithTrigger {
            shareToWx()
        }

        findViewById<TextView>(R.id.tv_riding)?.clickWithTrigger {
            // Closes the page and then posts the "changeTabToFastCar" string on the BusProvider
            // bus. Any tab change happens in whichever subscriber handles that string.
            finish()
            BusProvider.getInstance().post("changeTabToFastCar")
        }

        findViewById<TextView>(R.id.tv_drive)?.clickWithTrigger {
            finish()
            BusProvider.getInstance().post("changeTabToDrive")
        }
    }

    fun shareToWx() {
        // Returns silently while share content has not loaded yet, so the first taps can do
        // nothing.
        if (shareImgBean == null) return

        // The first callback shares to a friend or group and the second to Moments.
        CommDialogUtils.getInstance().showShareDialog(this, {
            shareToWechatFriend()
        }, {
            shareToWechatMoments()
        })
    }

    // 分享给微信好友或微信群
    private fun shareToWechatFriend() {
        // Builds a webpage share from the loaded share content and the app logo.
        val sp = Platform.ShareParams()
        sp.shareType = Platform.SHARE_WEBPAGE
        sp.title = shareImgBean?.share_title
        sp.text = shareImgBean?.share_info
        sp.imageData = BitmapFactory.decodeResource(this.resources, R.mipmap.logo)
        // The URL is joined as text. A url of u, a user id of 42 and a district D give
        // "u?passengerId=42&region=D". Kotlin writes any null part as the text "null".
        sp.url = shareImgBean?.url + "?passengerId=" + Store.getInstance().user?.id + "&region=" + Store.getInstance()
            .cityDistrict

        val player = ShareSDK.getPlatform(Wechat.NAME)
        // Setting the activity as the listener routes the share result to onComplete, onError or
        // onCancel below.
        player.platformActionListener = this
        //调用微信的 API,执行分享
        player.share(sp)
    }

    //分享给朋友圈
    private fun shareToWechatMoments() {
        // This is identical to shareToWechatFriend except that it targets the WechatMoments
        // platform.
        val sp = Platform.ShareParams()
        sp.shareType = Platform.SHARE_WEBPAGE
        sp.title = shareImgBean?.share_title
        sp.text = shareImgBean?.share_info
        sp.imageData = BitmapFactory.decodeResource(this.resources, R.mipmap.logo)
        sp.url = shareImgBean?.url + "?passengerId=" + Store.getInstance().user?.id + "&region=" + Store.getInstance()
            .cityDistrict

        val player = ShareSDK.getPlatform(WechatMoments.NAME)
        player.platformActionListener = this
        //调用微信的 API,执行分享
        player.share(sp)
    }

    /**
     * Each of the three callbacks ignores platform, action and the payload, and only shows a
     * toast.
     */
    override fun onComplete(platform: Platform?, action: Int, hashMap: HashMap<String, Any?>?) {
        "分享成功~".toastSuccess()
    }

    override fun onError(platform: Platform?, action: Int, throwable: Throwable?) {
        "分享失败~".toastError()
    }

    override fun onCancel(platform: Platform?, action: Int) {
        "取消分享~".toastWarn()
    }
}
