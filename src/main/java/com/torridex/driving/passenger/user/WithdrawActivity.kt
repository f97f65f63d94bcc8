/*
 * Lets the user withdraw part or all of their account balance, choosing WeChat or Alipay as the
 * target through two mutually exclusive checkboxes. initData selects WeChat and loads the user.
 * onResume reads the binding flags from Store, and the withdraw button checks the typed amount
 * against the stored balance before sending the request. Each network call starts on GlobalScope
 * on the main thread and does its request on the IO dispatcher. The pending Deferred is kept in a
 * field so the next call or cancelRequest can cancel it. After a successful withdrawal,
 * getUserInfo refreshes the Store user and the balance label.
 */
package com.torridex.driving.passenger.user

import android.text.Editable
import android.text.TextWatcher
import android.view.View

import cn.sgkj.comm.util.ToastUtil

import com.torridex.driving.passenger.R
import com.torridex.driving.passenger.base.BaseActivity
import com.torridex.driving.passenger.bean.PayloadResult
import com.torridex.driving.passenger.bean.SjsdPayload
import com.torridex.driving.passenger.bean.UserBean
import com.torridex.driving.passenger.net.SjsdApi
import com.torridex.driving.passenger.util.CommDialogUtils
import com.torridex.driving.passenger.util.Store
import com.torridex.driving.passenger.util.cancelByActive
import com.torridex.driving.passenger.util.clickWithTrigger
import com.torridex.driving.passenger.util.getErrorMessage
import com.torridex.driving.passenger.util.getTextStr
import com.torridex.driving.passenger.util.isOk

import kotlinx.android.synthetic.main.activity_withdraw.*

import org.jetbrains.anko.startActivity

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.MediaType
import okhttp3.RequestBody

import org.json.JSONException
import org.json.JSONObject

import java.util.concurrent.CancellationException

/**
 * 用户提现页面
 */
class WithdrawActivity: BaseActivity() {

    /**
     * Each of these three fields holds the newest request of its kind; it is assigned inside the
     * IO block before await, so it can be cancelled while still in flight.
     */
    var withdrawToZfbAsync: Deferred<PayloadResult>?= null// 提现到支付宝
    var withdrawToWxAsync: Deferred<PayloadResult>?= null// 提现到微信
    var userInfoAnsy: Deferred<SjsdPayload<UserBean>>?= null//用户信息
    /**
     * These are nullable because Store's user may be null, and they are compared with == true so
     * that null counts as unbound.
     */
    private var hasBindWx :Boolean? = false
    private var hasBindZfb :Boolean? = false
    /**
     * Cancels whichever of the three stored requests exist; a field that is still null is skipped
     * by the safe call.
     */
    override fun cancelRequest() {
        withdrawToWxAsync?.run {cancelByActive(this) }
        withdrawToZfbAsync?.run { cancelByActive(this) }
        userInfoAnsy?.run { cancelByActive(this) }
    }

    /**
     * WeChat is the default target, and the user is fetched once here to fill the balance label.
     */
    override fun initData() {
        cb_wx?.isChecked = true
        cb_zfb?.isChecked = false
        getUserInfo()
    }

    /**
     * The flags are re-read on every resume, so returning after binding an account updates both
     * labels and the Alipay check in the withdraw handler.
     */
    override fun onResume() {
        super.onResume()
        hasBindWx = Store.getInstance().user?.isBindWechat
        hasBindZfb = Store.getInstance().user?.isBindAlipay

        tv_weixin?.text = if(hasBindWx == true) getString(R.string.binding) else getString(R.string.unbinding)
        tv_zfb?.text = if(hasBindZfb == true) getString(R.string.binding) else getString(R.string.unbinding)
    }

    override fun bindListener() {
        btn_withdraw?.clickWithTrigger {
            try {
                val balance = et_balance?.getTextStr()?.toDouble()
                val canUseBalanceStr = Store.getInstance().user?.balance
                val userBalance: Double?
                if (canUseBalanceStr == null) {
                    userBalance = null
                } else {
                    userBalance = canUseBalanceStr.toDouble()
                }
                // Example: entering 50 with a stored balance of "30" gives 50.0 > 30.0, so a
                // warning toast appears and no request is sent; entering 0 is rejected by the
                // first test.
                if(balance==0.0||balance!! > userBalance!!){
                    ToastUtil.showWarnToast("请输入正确的提现金额~")
                    return@clickWithTrigger
                }
            }catch (e:Exception){
                e.printStackTrace()
                ToastUtil.showWarnToast("请输入正确的提现金额~")
                return@clickWithTrigger
            }
            // The WeChat branch only shows a toast and never calls withdrawToAccount.
            if(cb_wx?.isChecked!!){
                println("-------------微信提现--------------")
                ToastUtil.showErrorToast("暂未开通")
            }else{
                println("-------------提现到支付宝--------------")
                // Alipay withdrawal needs the binding flag from onResume; otherwise the bind
                // dialog opens with type 1, which names Alipay.
                if(hasBindZfb == true){
                    et_balance?.getTextStr()
                    withdrawToAccount()
                }else{
                    showBindDialog(1)
                }
            }
        }
        // Fills the field with the whole stored balance and moves the cursor to its end.
        tv_all_withdraw?.clickWithTrigger {
            et_balance?.setText(Store.getInstance().user?.balance)
            et_balance?.setSelection(et_balance?.getTextStr()?.length!!)
            btn_withdraw.isEnabled = true
        }
        // The two row listeners keep exactly one checkbox selected; clicking the row that is
        // already selected changes nothing.
        ll_weixin?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if(!cb_wx?.isChecked!!){
                    cb_wx?.isChecked = true
                    cb_zfb?.isChecked = false
                }
            }
        })
        ll_zfb?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if(!cb_zfb?.isChecked!!){
                    cb_wx?.isChecked = false
                    cb_zfb?.isChecked = true
                }
            }
        })
        // The button is enabled whenever the field's text is non-empty; the amount itself is
        // checked only on click.
        et_balance?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                btn_withdraw.isEnabled = "$s".isNotEmpty()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    /**
     * 显示绑定弹框
     */
    private fun showBindDialog(type:Int) {
        // A type of 0 names WeChat in the message and any other value names Alipay; confirming
        // opens WithdrawAccountActivity.
        CommDialogUtils.getInstance().showCommonDialog(this, "您需要绑定${if (type == 0) "微信" else "支付宝"}才能提现",
            confirm = {
               startActivity<WithdrawAccountActivity>()
            })
    }
    /**
     * 提现到账户
     */
    private fun withdrawToAccount() {
        // The loading shown here is hidden by hideProgress in the chosen branch, either on a
        // result or on a non-cancellation error.
        showLoading()
        if(cb_wx?.isChecked!!){
            withdrawToWx()
        }else{
            withdrawToZfb()
        }

    }
    private fun withdrawToZfb() {
        GlobalScope.launch(Dispatchers.Main) {
            try {
                withdrawToZfbAsync?.run { cancelByActive(this) }
                // The body is JSON with "amount" set to the field's raw text, not the parsed
                // double, sent with a UTF-8 JSON content type.
                val withdrawResult = withContext(Dispatchers.IO) {
                    val jsonObj = JSONObject()
                    try {
                        jsonObj.put("amount", et_balance?.getTextStr())
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    val requestBody = RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        jsonObj.toString()
                    )
                    withdrawToZfbAsync = SjsdApi.fastSjsdService?.withdrawToZfbAsync(requestBody)
                    withdrawToZfbAsync?.await()
                }
                hideProgress()
                // On success the field is cleared and getUserInfo reloads the user so the label
                // shows the new balance; otherwise the server's msg is shown.
                if (isOk(withdrawResult)) {
                    ToastUtil.showSuccessToast("提现成功~")
                    et_balance?.setText("")
                    getUserInfo()
                } else ToastUtil.showWarnToast(withdrawResult?.msg)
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
     * Same flow as withdrawToZfb but calls the WeChat endpoint and shows a fixed failure message
     * instead of the server's msg.
     */
    private fun withdrawToWx() {
        GlobalScope.launch(Dispatchers.Main) {
            try {
                withdrawToWxAsync?.run { cancelByActive(this) }
                val withdrawResult = withContext(Dispatchers.IO) {
                    val jsonObj = JSONObject()
                    try {
                        jsonObj.put("amount", et_balance?.getTextStr())
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    val requestBody = RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        jsonObj.toString()
                    )
                    withdrawToWxAsync = SjsdApi.fastSjsdService?.withdrawToWxAsync(requestBody)
                    withdrawToWxAsync?.await()
                }
                hideProgress()
                if (isOk(withdrawResult)) {
                    ToastUtil.showSuccessToast("提现成功~")
                    et_balance?.setText("")
                    getUserInfo()
                } else ToastUtil.showErrorToast("提现失败~")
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
     * Replaces the user held in Store with the fetched one and rewrites the balance label from it;
     * when the response or its data is null, neither changes.
     */
    fun getUserInfo() {
        GlobalScope.launch(Dispatchers.Main) {
            try {
                userInfoAnsy?.run { cancelByActive(this) }
                val userResult = withContext(Dispatchers.IO) {
                    userInfoAnsy = SjsdApi.fastSjsdService?.getUserInfoAsync()
                    userInfoAnsy  ?.await()
                }
                userResult?.run {
                    this.data?.let {
                        Store.getInstance().user = it
                        tv_balance?.text = "可用余额${Store.getInstance().user?.balance}元"
                    }
                }
            } catch (e: CancellationException) {
                e.printStackTrace()
            } catch (e: Throwable) {
                e.printStackTrace()
                ToastUtil.showErrorToast("${e.getErrorMessage()}")
            }
        }
    }

    /**
     * Supplies the layout whose views the synthetic imports refer to.
     */
    override fun setLayoutId(): Int {
        return R.layout.activity_withdraw
    }

}
