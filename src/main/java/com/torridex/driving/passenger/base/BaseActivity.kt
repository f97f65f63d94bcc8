/*
 * Base screen for the app's activities. onCreate registers the activity with AppManager and runs
 * beforeSetContentView, then inflates setLayoutId's layout, then calls initView, initData and
 * bindListener in that order. onDestroy calls the subclass's cancelRequest and then cancels the
 * quick-login presenter's requests. The class also takes the quick-login callbacks: a token result
 * is saved and followed by a user-info request, and that success stores the user and posts a
 * LoginStatus event. showLoading and hideProgress share one loading dialog.
 */
package com.torridex.driving.passenger.base

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.ImmersionBar
import com.torridex.driving.passenger.R
import com.torridex.driving.passenger.bean.LoginStatus
import com.torridex.driving.passenger.bean.SjsdPayload
import com.torridex.driving.passenger.bean.UserBean
import com.torridex.driving.passenger.manager.AppManager
import com.torridex.driving.passenger.onepass.QuickLoginPresenterImpl
import com.torridex.driving.passenger.onepass.QuickLoginView
import com.torridex.driving.passenger.util.CommDialogUtils
import com.torridex.driving.passenger.util.getQuickLogin
import com.torridex.driving.passenger.util.isOk
import com.torridex.driving.passenger.util.prefetchMobileNumber
import com.torridex.driving.passenger.util.toastError
import com.torridex.driving.passenger.util.toastSuccess
import com.torridex.driving.passenger.util.toastWarn
import com.torridex.driving.passenger.util.Store
import com.torridex.driving.passenger.webservice.BusProvider
import com.torridex.driving.passenger.widget.CommTitleView

/**
 * Activity基类
 */
abstract class BaseActivity : AppCompatActivity(),QuickLoginView {
    //一键登录
    internal val mQuickLoginPresenter by lazy {
        // Lazy, so it is built on first use; onDestroy touches it, so it exists by the end of the
        // activity at the latest.
        QuickLoginPresenterImpl(this)
    }

    /**
     * Non-null only while a loading dialog is on screen.
     */
    private var loadingDialog: Dialog? = null

    abstract fun setLayoutId(): Int
    open fun initData() {}
    open fun bindListener() {}
    /**
     * The default setBack call needs R.id.comm_title in the layout, so it only works after
     * setContentView.
     */
    open fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).apply {
            statusBarDarkFont(true, 0.2f)
            statusBarView(R.id.status_bar_view)
            init()
        }
        //设置返回
        setBack()
    }
    open fun setBack() {
        setBack({
            onBackPressed()
        })
    }
    open fun beforeSetContentView() {}

    protected abstract fun cancelRequest()

    /**
     * setContentView must come before initView, because setBack looks up views in the inflated
     * layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppManager.getInstance().addActivity(this)
        // Hook for work that must happen before the layout is inflated.
        beforeSetContentView()
        setContentView(setLayoutId())
        initView(savedInstanceState)
        initData()
        bindListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        //取消网络请求
        cancelRequest()
        mQuickLoginPresenter.cancelRequest()
    }

    fun hideProgress() {
        loadingDialog?.let {
            it.dismiss()
            // Reset so the next showLoading builds a fresh dialog.
            loadingDialog = null
        }
    }

    fun showLoading() {
        // Repeated calls reuse the dialog already shown instead of stacking new ones.
        if (loadingDialog == null) {
            loadingDialog = CommDialogUtils.getInstance().showCommLoading(this)
        }
    }

    /**
     * 退出
     */
    fun exit() {
        AppManager.getInstance().finishAllActivity()
    }

    /**
     * 退出应用
     */
    fun exitApp() {
        AppManager.getInstance().exitApp()
    }

    override fun quickLoginSuccess(result: SjsdPayload<String>) {
         if (result.isOk()){
             // On "450" the code warns, quits the quick-login page and runs prefetchMobileNumber
             // again. Its callback passes both tokens back to quickLogin, which leads back to this
             // method.
             if (result.data=="450"){
                 toastWarn("登录超时，请重新登录...")
                 //移除页面
                 getQuickLogin()?.quitActivity();
                 reloadQuickLogin { yDToken, accessToken ->
                     getMQuickLoginPresenter().quickLogin(yDToken, accessToken)
                 }
             }else{
                 // Any other data is saved as the token. getUsereInfo then runs, and its result
                 // arrives in getUserInfoSuccess.
                 Store.getInstance().saveToken(result.data)
                 getMQuickLoginPresenter().getUsereInfo()
             }
         }else{
             // A null msg falls back to the default text.
             toastError(result.msg?:"一键登录失败~")
         }
    }

    private fun reloadQuickLogin(tokenValidate:((String?,String?)->Unit)?=null){
        prefetchMobileNumber(this, true, tokenValidate)
    }

    override fun quickLoginFailed(errorMessage: String?) {
        // Null and empty messages both show the default text.
        toastError(if (errorMessage.isNullOrEmpty()) "一键登录失败~" else errorMessage)
    }

    override fun getUserInfoSuccess(result: SjsdPayload<UserBean>) {
        if (result.isOk()){
            // The user is stored before the event is posted, so subscribers reacting to
            // LoginStatus can already read it from Store.
            Store.getInstance().setUser(result.data)
            //移除页面
            getQuickLogin()?.quitActivity();
            toastSuccess("登录成功")
            //发送登录成功通知
            BusProvider.getInstance().post(LoginStatus(isLogin = true))
        }else{
            toastError(result.msg?:"获取用户信息失败~")
        }
    }

    override fun getUserInfoFailed(errorMessage: String?) {
        toastError(if (errorMessage.isNullOrEmpty()) "获取用户信息失败~" else errorMessage)
    }

    /**
     * The cast is non-null, so a layout without R.id.comm_title throws here unless the subclass
     * overrides setBack.
     */
    open fun setBack(block: () -> Unit) {
        (findViewById<View>(R.id.comm_title) as CommTitleView).backClickListener =
            object : CommTitleView.BackClickListener {
                override fun backClick() {
                    // Runs the caller's block; the no-argument setBack passes onBackPressed.
                    block()
                }
            }
    }

    /**
     * Public accessor for the internal lazy presenter; the token callback above calls it.
     */
    fun getMQuickLoginPresenter()=mQuickLoginPresenter
}
