/*
 * Runs the phone-and-SMS-code sign-in screen. The activity collects the phone number and code,
 * passes them to LoginPresenterImpl, and receives results through the LoginView callbacks. A
 * successful login saves the token and phone number, then fetches the user profile in a
 * main-thread coroutine. The Deferred for that request is kept in userInfoAnsy so cancelRequest
 * can cancel it. Once the profile is stored, a LoginStatus(true) event is posted on the bus, and
 * the activity finishes. The agreement toggle and both text watchers recompute the login button's
 * enabled state from the same three conditions.
 */
package com.torridex.driving.passenger.login

import android.os.Handler
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.torridex.driving.passenger.R
import com.torridex.driving.passenger.base.BaseActivity
import com.torridex.driving.passenger.bean.LoginStatus
import com.torridex.driving.passenger.bean.SjsdPayload
import com.torridex.driving.passenger.bean.UserBean
import com.torridex.driving.passenger.login.presenter.LoginPresenterImpl
import com.torridex.driving.passenger.login.view.LoginView
import com.torridex.driving.passenger.net.SjsdApi
import com.torridex.driving.passenger.setting.NormalWebActivity
import com.torridex.driving.passenger.util.Store
import com.torridex.driving.passenger.util.cancelByActive
import com.torridex.driving.passenger.util.clickWithTrigger
import com.torridex.driving.passenger.util.getErrorMessage
import com.torridex.driving.passenger.util.getQuickLogin
import com.torridex.driving.passenger.util.getTextStr
import com.torridex.driving.passenger.util.isOk
import com.torridex.driving.passenger.util.setInVisible
import com.torridex.driving.passenger.util.setVisible
import com.torridex.driving.passenger.util.stopService
import com.torridex.driving.passenger.util.toastError
import com.torridex.driving.passenger.util.toastWarn
import com.torridex.driving.passenger.webservice.BusProvider
import kotlinx.android.synthetic.main.activity_login.*
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.startActivity
import java.util.Timer
import java.util.concurrent.CancellationException
import java.util.regex.Pattern

class LoginActivity : BaseActivity(), LoginView {
    private val mLoginPresenter by lazy {
        LoginPresenterImpl(this)
    }
    /**
     * Holds the in-flight profile request. getUserInfo cancels an earlier one before replacing it,
     * and cancelRequest cancels it together with the presenter's own requests.
     */
    private var userInfoAnsy: Deferred<SjsdPayload<UserBean>?>? = null
    /**
     * Starts unticked, so typing a phone number and a code cannot enable the login button until
     * iv_read has been tapped once.
     */
    private var isReadRule = false
    override fun cancelRequest() {
        mLoginPresenter.cancelRequest()
        userInfoAnsy?.cancelByActive()
    }

    override fun initData() {
        stopService(this)
        //获取最近登录的手机号码
        et_phone?.setText(Store.getInstance().oftenPhone)
        // The clear icon appears only when a remembered phone number was filled in from Store.
        iv_phone_delete?.setVisible(!et_phone?.getTextStr().isNullOrEmpty())
        setRuleContent()
    }

    private fun setRuleContent() {
        val rule = getString(R.string.login_rule_link)
        val ruleContent = getString(R.string.login_rule)
        val privacyPolicy = getString(R.string.login_secret_link)//隐私政策

        // Both link strings are compiled as regular expressions, so any regex metacharacters in
        // them change what matches. Every occurrence found in login_rule gets its own clickable
        // span.
        val rulePattern = Pattern.compile(rule)
        val matcher = rulePattern.matcher(ruleContent)
        val spannableString = SpannableString(ruleContent)
        val privacyPattern = Pattern.compile(privacyPolicy)
        val privacyMatcher = privacyPattern.matcher(ruleContent)
        while (matcher.find()) {
            val start = matcher.start()
            val end = matcher.end()
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    //点击《xxx服务协议》回调
                    startActivity<NormalWebActivity>(
                            "web_title" to getString(R.string.service_contract),
                            "web_url" to "http://www.ridehost.example/appProtocolPS.html")
                }

                override fun updateDrawState(ds: TextPaint) {
                    // Not calling super skips ClickableSpan's default link drawing (link colour
                    // and underline), so only this green colour is applied.
                    ds.color = ContextCompat.getColor(this@LoginActivity, R.color._00b356)//设置字体颜色
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        while (privacyMatcher.find()) {
            val start = privacyMatcher.start()
            val end = privacyMatcher.end()
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    //点击《隐私政策》回调
                    startActivity<NormalWebActivity>(
                            "web_title" to getString(R.string.privacy_policy),
                            "web_url" to "http://www.ridehost.example/appProtocolDJ.html")
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ContextCompat.getColor(this@LoginActivity, R.color._00b356)
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        tv_rule.text = spannableString
        //开始响应点击事件
        tv_rule.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun bindListener() {
        iv_read?.setOnClickListener {
            // Flipping the flag swaps the icon and re-applies the same enable rule the text
            // watchers use, so ticking the box can enable login without any new typing.
            isReadRule = !isReadRule
            iv_read.imageResource = if (isReadRule) R.drawable.icon_read_rule else R.drawable.icon_unread_rule
            tv_login?.run {
                isEnabled = isReadRule && et_phone?.getTextStr()?.isNotEmpty()!! && et_code?.getTextStr()?.isNotEmpty()!!
            }
        }
        tv_code?.clickWithTrigger {
            if (et_phone?.getTextStr().isNullOrEmpty()) {
                toastWarn("请输入手机号~~")
                return@clickWithTrigger
            }
            // Only the length is checked: any 11-character input passes, and 10 or 12 characters
            // are rejected with a warning.
            if (et_phone?.getTextStr()?.length != 11) {
                toastWarn("请输入正确的手机号~~")
                return@clickWithTrigger
            }
            mLoginPresenter.getCode(et_phone?.getTextStr())
        }

        tv_login?.clickWithTrigger {
            // An empty code is already excluded because the button is disabled then, so only the
            // phone length is re-checked here.
            if (et_phone?.getTextStr()?.length != 11) {
                toastWarn("请输入正确的手机号~~")
                return@clickWithTrigger
            }
            // The loading indicator shown here is hidden by loginFailed, by a failed loginSuccess,
            // or once the profile request in getUserInfo ends.
            showLoading()
            mLoginPresenter.login(et_phone?.getTextStr(), et_code?.getTextStr())

        }
        //监听输入文本是否为空
        et_phone?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                tv_login?.run {
                    // The `!!` operators assume both the Editable and et_code's text are present
                    // whenever this watcher fires.
                    isEnabled = s?.toString()?.isNotEmpty()!! && et_code?.getTextStr()?.isNotEmpty()!! && isReadRule
                }
                iv_phone_delete?.setInVisible(s!!.toString().isNotEmpty())
            }

        })

        et_code?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                tv_login?.run {
                    isEnabled = s?.toString()?.isNotEmpty()!! && et_phone?.getTextStr()?.isNotEmpty()!!
                            && isReadRule
                }
            }
        })
        iv_phone_delete?.setOnClickListener {
            et_phone?.setText("")
            // setText("") also triggers the phone watcher, which disables the button too; this
            // line sets the same state directly.
            tv_login?.isEnabled = false
        }
        iv_weixin?.clickWithTrigger {
        }
    }

    /**
     * One Timer serves every code request: each successful send schedules another LoginTimer task
     * on it. After onDestroy cancels it, no further tasks can be scheduled.
     */
    private val timer = Timer()
    private val handle = Handler()
    private fun getCodeStart() {
        // The task is scheduled with no delay and a 1000 ms period, starting from 60. The trailing
        // lambda receives the current count, shows it and keeps tv_code disabled. The other lambda
        // restores the label and re-enables the button.
        timer.scheduleAtFixedRate(LoginTimer(60, handle, {
            tv_code?.text = "重新获取"
            tv_code?.isEnabled = true
        }) {
            tv_code.text = "${it}秒后重新获取"
            tv_code.isEnabled = false
        }, 0, 1000)
    }

    override fun onStop() {
        super.onStop()
        // Drops any messages already queued on handle. The Timer itself keeps running until
        // onDestroy cancels it.
        handle.removeCallbacksAndMessages(null)
    }

    override fun getCodeSuccess(result: SjsdPayload<String>?) {
        if (result.isOk()) {
            getCodeStart()
        } else {
            toastError("获取验证码失败~")
        }

    }

    override fun getCodeFailed(errorMessage: String?) {
        val message = when {
            // A null or empty server message falls back to the default text, so the toast is never
            // blank.
            errorMessage.isNullOrEmpty() -> "获取验证码失败~"
            else -> errorMessage
        }
        toastError(message)
    }

    override fun loginSuccess(result: SjsdPayload<String>) {
        if (result.isOk()) {
            // Launching on Dispatchers.Main posts the coroutine instead of running it inline, so
            // the token and phone-number writes below finish before its body starts.
            getUserInfo()
            Store.getInstance().saveToken(result.data)
            // Saving the number here is what lets initData prefill et_phone on the next visit.
            Store.getInstance().saveOftenPhone(et_phone?.getTextStr()!!)
        } else {
            hideProgress()
            toastError(result.msg ?: "登录失败~")
        }
    }

    private fun getUserInfo() {
        GlobalScope.launch(Dispatchers.Main) {
            try {
                // A repeated successful login cancels the previous profile request, so only the
                // latest result reaches getUserInfoResult.
                if (null != userInfoAnsy) {
                    userInfoAnsy!!.cancelByActive()
                }
                val result = withContext(Dispatchers.IO) {
                    // The field is assigned on the IO thread. If getFastSjsdService returns null,
                    // result is null, and only the loading indicator is hidden.
                    userInfoAnsy = SjsdApi.getFastSjsdService()?.getUserInfoAsync()
                    userInfoAnsy?.await()
                }
                hideProgress()
                if (null != result) {
                    getUserInfoResult(result)
                }
            } catch (e: CancellationException) {
                e.printStackTrace()
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                hideProgress()
                // Any other failure hides the indicator and shows the message getErrorMessage
                // derives from the throwable.
                toastError(getErrorMessage(throwable).toString())
            }

        }
    }


    override fun setLayoutId(): Int {
        return R.layout.activity_login
    }

    override fun loginFailed(errorMessage: String?) {
        hideProgress()
        val message = when {
            errorMessage.isNullOrEmpty() -> "登录失败~"
            else -> errorMessage
        }
        toastError(message)
    }

    override fun beforeSetContentView() {
        // Registering before the content view is set means onEvent can receive LoginStatus events
        // for the whole life of the screen, until onDestroy unregisters it.
        BusProvider.getInstance().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        BusProvider.getInstance().unregister(this)
        // Ends the countdown thread with the screen.
        timer.cancel()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(loginStatus: LoginStatus) {
        // This receives the event posted by getUserInfoResult as well as any other
        // LoginStatus(true) on the bus. Only a logged-in status closes the screen.
        if (loginStatus.isLogin) {
            finish()
        }
    }

    private fun getUserInfoResult(result: SjsdPayload<UserBean>?) {
        if (result.isOk()) {
            // The profile is stored before the event is posted, so subscribers handling
            // LoginStatus(true) can already read Store's user.
            Store.getInstance().user = result?.data
            BusProvider.getInstance().post(LoginStatus(true))
            val quickLogin = getQuickLogin()
            quickLogin?.quitActivity()
            finish()
        } else {
            // A failed result with no message falls back to the default profile-error text.
            val message = result?.msg ?: "获取用户信息失败~"
            toastError(message)
        }

    }
}
