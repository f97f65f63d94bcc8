/*
 * Drives the passenger settings screen, sending each row to a web page, another screen, a version
 * check, logout or account cancellation. The version check runs on the IO dispatcher and compares
 * the server's versionCode with the installed one. If the server's is newer, it offers an update
 * dialog, downloads the APK into the external cache and opens the system installer on it. Logout
 * and cancellation both confirm first, call loginoutAsync, and on success clear the stored token
 * and user and post LoginStatus(false). The two Deferred fields hold in-flight requests so a
 * repeat call or cancelRequest can cancel them.
 */
package com.torridex.driving.passenger.setting

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log

import androidx.core.content.FileProvider

import com.torridex.driving.passenger.R
import com.torridex.driving.passenger.base.BaseActivity
import com.torridex.driving.passenger.bean.LoginStatus
import com.torridex.driving.passenger.bean.PayloadResult
import com.torridex.driving.passenger.bean.SjsdPayload
import com.torridex.driving.passenger.bean.VersionBean
import com.torridex.driving.passenger.net.SjsdApi
import com.torridex.driving.passenger.user.WithdrawAccountActivity
import com.torridex.driving.passenger.util.CommDialogUtils
import com.torridex.driving.passenger.util.DateUtil
import com.torridex.driving.passenger.util.DownloadUtil
import com.torridex.driving.passenger.util.GlobalUtil
import com.torridex.driving.passenger.util.Store
import com.torridex.driving.passenger.util.cancelByActive
import com.torridex.driving.passenger.util.clickWithTrigger
import com.torridex.driving.passenger.util.getErrorMessage
import com.torridex.driving.passenger.util.isOk
import com.torridex.driving.passenger.util.toastError
import com.torridex.driving.passenger.util.toastWarn
import com.torridex.driving.passenger.webservice.BusProvider

import java.io.File
import java.util.Date
import java.util.concurrent.CancellationException

import kotlinx.android.synthetic.main.activity_setting.*
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.jetbrains.anko.startActivity

class SettingActivity : BaseActivity() {

    /**
     * Latest version-check request, replaced on each check after the previous one is cancelled.
     */
    private var updateVersionAsync: Deferred<SjsdPayload<VersionBean>>? = null
    private var loginoutAnsy: Deferred<PayloadResult>? = null

    /**
     * Download progress dialog, dismissed by the download callbacks and by onDestroy.
     */
    private var downLoadDialog: Dialog? = null

    override fun cancelRequest() {
        loginoutAnsy?.cancelByActive()
        updateVersionAsync?.cancelByActive()
    }

    override fun setLayoutId() = R.layout.activity_setting

    override fun initData() {
        // Shows the installed version name with a "V" prefix, e.g. "V1.2.3".
        tv_version?.text = "V" + GlobalUtil.getAppVersionName()
    }

    /**
     * Logout passes false and account cancellation passes true; the flag only changes the dialog
     * wording and whether clear calls exit or finish.
     */
    override fun bindListener() {
        //退出登录
        btn_loginout?.clickWithTrigger {
            loginExit(false)
        }

        //常用地址
        ll_comm_address?.clickWithTrigger {
            startActivity<CommAddressActivity>()
        }

        //隐私政策
        ll_insurance_info?.clickWithTrigger {
            // The three web rows pass the page title and address to NormalWebActivity under the
            // keys "web_title" and "web_url".
            startActivity<NormalWebActivity>(
                "web_title" to getString(R.string.privacy_policy),
                "web_url" to "http://www.app.example/appProtocolDJ.html"
            )
        }

        //服务契约
        ll_service_contract?.clickWithTrigger {
            startActivity<NormalWebActivity>(
                "web_title" to getString(R.string.service_contract),
                "web_url" to "http://www.app.example/appProtocolPS.html"
            )
        }


        //关于
        ll_about?.clickWithTrigger {
            startActivity<NormalWebActivity>(
                "web_title" to getString(R.string.about),
                "web_url" to "http://www.app.example/appAboutS.html"
            )
        }

        //注销账号
        ll_logout?.clickWithTrigger {
            loginExit(true)
        }

        //升级
        ll_update_version?.clickWithTrigger {
            getUpdateVersion()
        }

        ll_withdraw_account?.clickWithTrigger {
            startActivity<WithdrawAccountActivity>()
        }
    }

    //检查app版本号
    private fun getUpdateVersion() {
        // Runs on Main so toasts and dialogs can touch the UI, while the request itself is awaited
        // on IO.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                // Cancels any check still pending, so repeated taps do not run two checks at once.
                updateVersionAsync?.cancelByActive()
                // Yields the awaited payload, or null when fastSjsdWebService is null; null skips
                // the whole apply chain with no message.
                withContext(Dispatchers.IO) {
                    updateVersionAsync = SjsdApi.fastSjsdWebService
                        ?.updateAppVersionAsync(0, 0)
                    return@withContext updateVersionAsync?.await()
                }?.apply {
                    data?.apply {
                        setUpdateVersion(this, this.file)
                    }
                }

            } catch (e: CancellationException) {
                e.printStackTrace()
            } catch (e: Throwable) {
                e.printStackTrace()
                // getErrorMessage gets a callback that runs a quick login with the two tokens it
                // supplies; the returned message is shown as a toast.
                toastError(
                    e.getErrorMessage { yDToken, accessToken ->
                        mQuickLoginPresenter.quickLogin(yDToken, accessToken)
                    }.toString()
                )
            }
        }
    }


    private fun setUpdateVersion(versionBean: VersionBean, url: String) {
        // Only type 0 is handled; any other type neither prompts nor toasts.
        if (versionBean.type == 0) {
            // For example, a server versionCode of 12 against an installed 11 opens the update
            // dialog, while 11 against 11 shows the "already latest" toast.
            if (versionBean.versionCode.toInt() > GlobalUtil.getAppVersionCode()) {
                updateVersion(
                    versionBean.version,
                    versionBean.isForce,
                    url,
                    versionBean.content
                )
            } else {
                toastWarn("已经是最新版本了")
            }
        }

    }

    //提示更新
    private fun updateVersion(
        version: String,
        force: Int,
        url: String,
        content: String?
    ) {
        // force == 1 shows the dialog as a forced update; any other value makes it optional.
        // Confirming starts the download, and an exception thrown while starting it is reported as
        // a bad download address.
        CommDialogUtils.getInstance()
            .showUpdateDialog(this,
                (force == 1),
                "V$version",
                content,
                {
                    //去下载
                    try {
                        downLoadApk(url, version)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        toastWarn("下载地址错误...")
                    }
                })
    }


    //下载app
    private fun downLoadApk(apkUrl: String, version: String) {
        // The dialog hands its progress bar and text view to this lambda, and the download starts
        // inside it.
        downLoadDialog = CommDialogUtils.getInstance()
            .showDownloadApkDialog(this) { pb, content ->
                var apkName = "Kskd_"
                apkName += version
                apkName += "_" + DateUtil.getYMD(Date(System.currentTimeMillis()))
                apkName += ".apk"
                val download = DownloadUtil()
                download.setListener(object : DownloadUtil.OnDownloadListener {
                    override fun onDownloadSuccess(path: String?) {
                        path?.apply {
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            // transform adds its URI grant flags to this same intent, so it must
                            // run before startActivity.
                            intent.setDataAndType(
                                transform(this, intent),
                                "application/vnd.android.package-archive"
                            )
                            startActivity(intent)
                        }
                        // The dialog closes even when path is null, in which case no installer
                        // starts.
                        downLoadDialog?.dismiss()

                    }

                    override fun onDownloading(progress: Int) {
                        Log.e("TAG", "   progress ==$progress")
                        // Progress runs from 0 to 100; 42 shows as "42/100".
                        pb.progress = progress
                        content.text = "$progress/100"

                    }

                    override fun onDownloadFailed() {
                        toastError("下载错误")
                        downLoadDialog?.dismiss()

                    }
                })
                // Arguments are the download URL, the target directory (the external cache
                // directory as a string) and the file name.
                download.execute(
                    apkUrl,
                    getExternalCacheDir().toString(),
                    apkName
                )
            }

    }

    private fun transform(path: String, intent: Intent): Uri {
        //安装应用
        var uriForFile: Uri
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            //临时授予读写权限
            uriForFile = FileProvider.getUriForFile(
                this,
                "com.torridex.driving.passenger.fileProvider",
                File(path)
            )
            intent.addFlags(
                Intent.FLAG_GRANT_READ_URI_PERMISSION
                        or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            )

        } else {
            uriForFile = Uri.fromFile(
                File(
                    path
                )
            )
        }
        return uriForFile
    }

    private fun loginExit(isExit: Boolean) {
        // Only confirming goes on to loginOut; dismissing the dialog does nothing.
        CommDialogUtils.getInstance().showCommonDialog(
            this,
            "确定${if (isExit) "注销账号" else "退出登录"}吗?",
            confirm = {
                loginOut(isExit)
            }
        )
    }

    private fun loginOut(isExit: Boolean) {
        // The loading indicator is hidden on the result path and on the generic error path.
        showLoading()
        GlobalScope.launch(Dispatchers.Main) {
            try {
                loginoutAnsy?.cancelByActive()
                withContext(Dispatchers.IO) {
                    loginoutAnsy = SjsdApi.fastSjsdService?.loginoutAsync()
                    return@withContext loginoutAnsy?.await()
                }.apply {
                    hideProgress()
                    this?.apply {
                        loginoutResult(this, isExit)
                    } ?: kotlin.run {
                        toastError("退出失败")
                    }
                }
            } catch (e: CancellationException) {
                e.printStackTrace()
            } catch (e: Throwable) {
                e.printStackTrace()
                hideProgress()
                e.printStackTrace()
                toastError(
                    e.getErrorMessage { yDToken, accessToken ->
                        mQuickLoginPresenter.quickLogin(yDToken, accessToken)
                    }.toString()
                )
            }
        }
    }

    private fun loginoutResult(result: PayloadResult, isExit: Boolean) {
        // When isOk fails, the server's msg is shown, or a default failure text if msg is null.
        if (result.isOk()) {
            clear(isExit)
        } else {
            toastError(result.msg ?: "退出失败")
        }
    }

    /**
     * Clears the token and user before posting LoginStatus(false), so subscribers see a logged-out
     * store. Then it calls exit() for account cancellation or only finish() for logout.
     */
    fun clear(isExit: Boolean) {
        Store.getInstance().clearToken()
        Store.getInstance().clearUser()
        BusProvider.getInstance().post(LoginStatus(false))
        if (isExit) {
            exit()
        } else {
            finish()
        }
    }

    /**
     * Dismisses the download dialog so it is not left attached to a destroyed window. Nulling it
     * makes later download callbacks skip their dismiss.
     */
    override fun onDestroy() {
        super.onDestroy()
        downLoadDialog?.apply {
            dismiss()
            downLoadDialog = null
        }
    }
}
