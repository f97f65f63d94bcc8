/*
 * Downloads an APK into the activity's external cache directory and then hands it to the system
 * installer through a view intent. The action takes a progress bar and a text view, so the caller
 * supplies the widgets that the download listener updates. On both success and failure, the
 * listener dismisses the activity's download dialog.
 */
package com.torridex.driving.passenger.cardetail

import android.content.Intent
import android.net.Uri
import android.util.Log
import android.widget.ProgressBar
import android.widget.TextView
import com.torridex.driving.passenger.util.DateUtil
import com.torridex.driving.passenger.util.DownloadUtil
import com.torridex.driving.passenger.util.toastError
import java.util.Date

internal class DownloadApkAction(
    private val activity: ConfirmTripsActivity,
    private val version: String,
    private val apkUrl: String,
) : (ProgressBar, TextView) -> Unit {
    override fun invoke(
        pb: ProgressBar,
        content: TextView,
    ) {
        val dates = Date(System.currentTimeMillis())
        // The name joins the version and the current date, so version "2.1" becomes "Kskd_2.1_"
        // followed by the date text and ".apk".
        val apkName = "Kskd_${version}_${DateUtil.getYMD(dates)}.apk"
        val downloadUtil = DownloadUtil()
        downloadUtil.setListener(
            object : DownloadUtil.OnDownloadListener {
                override fun onDownloadSuccess(path: String?) {
                    // A null path skips the install, but the dialog below is still dismissed.
                    if (path != null) {
                        val intent: Intent = Intent(Intent.ACTION_VIEW)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        val uri: Uri = activity.transform(path, intent)
                        intent.setDataAndType(uri, "application/vnd.android.package-archive")
                        activity.startActivity(intent)
                    }
                    activity.downLoadDialog?.dismiss() // 结束掉进度条对话框
                }

                override fun onDownloading(progress: Int) {
                    Log.e("TAG", "   progress ==" + progress)
                    pb.progress = progress
                    // A progress of 45 is shown as "45/100".
                    content.text = "$progress/100"
                }

                override fun onDownloadFailed() {
                    toastError("下载错误")
                    activity.downLoadDialog?.dismiss() // 结束掉进度条对话框
                }
            },
        )
        downloadUtil.execute(apkUrl, activity.externalCacheDir.toString(), apkName)
    }
}
