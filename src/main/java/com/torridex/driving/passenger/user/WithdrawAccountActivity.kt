package com.torridex.driving.passenger.user

import android.app.AlertDialog
import android.widget.EditText

import cn.sgkj.comm.util.ToastUtil

import com.torridex.driving.passenger.R
import com.torridex.driving.passenger.base.BaseActivity
import com.torridex.driving.passenger.bean.PayloadResult
import com.torridex.driving.passenger.bean.SjsdPayload
import com.torridex.driving.passenger.bean.UserBean
import com.torridex.driving.passenger.net.SjsdApi
import com.torridex.driving.passenger.util.Store
import com.torridex.driving.passenger.util.cancelByActive
import com.torridex.driving.passenger.util.clickWithTrigger
import com.torridex.driving.passenger.util.getErrorMessage
import com.torridex.driving.passenger.util.isOk
import com.torridex.driving.passenger.wxapi.WxUtil

import kotlinx.android.synthetic.main.activity_withdraw_account.*

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.util.concurrent.CancellationException

/**
 * 提现账户页面
 */
class WithdrawAccountActivity : BaseActivity() {

    var bindAccountAsync: Deferred<PayloadResult>? = null//绑定账户
    var userInfoAnsy: Deferred<SjsdPayload<UserBean>>? = null//用户信息

    override fun cancelRequest() {
        bindAccountAsync?.cancelByActive()
        userInfoAnsy?.cancelByActive()
    }

    override fun initData() {
        setBindStatus()
    }

    override fun bindListener() {
        //绑定微信
        ll_weixin?.clickWithTrigger {
            WxUtil.getWxInfo { bean ->
                bindAccount(wechat = bean.openId ?: "", nick = bean.nickname)
            }
        }
        //绑定支付宝
        ll_zfb?.clickWithTrigger {
            val editText = EditText(this)
            editText.hint = "请输入支付宝账号"
            AlertDialog.Builder(this)
                .setTitle("绑定支付宝")
                .setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定") { _, _ ->
                    val account = editText.text.toString().trim()
                    bindAccount(alipay = account, nick = account)
                }
                .show()
        }
    }

    /**
     * 显示绑定状态
     */
    private fun setBindStatus() {
        val user = Store.getInstance().user
        tv_wx_status?.text = if (user?.isBindWechat == true) getString(R.string.binding) else getString(R.string.unbinding)
        tv_zfb_status?.text = if (user?.isBindAlipay == true) getString(R.string.binding) else getString(R.string.unbinding)
    }

    /**
     * 绑定提现账户
     */
    private fun bindAccount(alipay: String? = null, wechat: String? = null, nick: String?) {
        showLoading()
        GlobalScope.launch(Dispatchers.Main) {
            try {
                bindAccountAsync?.cancelByActive()
                val result = withContext(Dispatchers.IO) {
                    bindAccountAsync = SjsdApi.fastSjsdService?.bindWithdrawAccountAsync(alipay, wechat)
                    bindAccountAsync?.await()
                }
                hideProgress()
                if (isOk(result)) {
                    ToastUtil.showSuccessToast("绑定成功~")
                    if (alipay != null) tv_zfb_nick?.text = nick else tv_weixin_nick?.text = nick
                    getUserInfo()
                } else ToastUtil.showWarnToast(result?.msg)
            } catch (e: CancellationException) {
                e.printStackTrace()
            } catch (e: Throwable) {
                e.printStackTrace()
                hideProgress()
                ToastUtil.showErrorToast("${e.getErrorMessage()}")
            }
        }
    }

    /**
     * 刷新用户信息，更新绑定状态
     */
    private fun getUserInfo() {
        GlobalScope.launch(Dispatchers.Main) {
            try {
                userInfoAnsy?.cancelByActive()
                val userResult = withContext(Dispatchers.IO) {
                    userInfoAnsy = SjsdApi.fastSjsdService?.getUserInfoAsync()
                    userInfoAnsy?.await()
                }
                userResult?.data?.let {
                    Store.getInstance().user = it
                    setBindStatus()
                }
            } catch (e: CancellationException) {
                e.printStackTrace()
            } catch (e: Throwable) {
                e.printStackTrace()
                ToastUtil.showErrorToast("${e.getErrorMessage()}")
            }
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_withdraw_account
    }
}
