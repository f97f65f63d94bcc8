/*
 * Builds a callback that takes a progress bar and a text label, downloads the APK at apkUrl into
 * the activity's external cache directory, and mirrors each progress value into both views. On
 * success it starts an ACTION_VIEW intent with the APK MIME type so the system installer opens the
 * file. Success and failure both dismiss the activity's download dialog if one is set.
 */
package com.torridex.driving.passenger

import android.content.Intent
import android.util.Log
import android.widget.ProgressBar
import android.widget.TextView
import com.torridex.driving.passenger.util.DateUtil
import com.torridex.driving.passenger.util.DownloadUtil
import com.torridex.driving.passenger.util.toastError
import java.util.Date

class ApkDownloadProgress(private val activity: MainActivity, private val version: String, private val apkUrl: String):(ProgressBar, TextView) -> Unit{
    override fun invoke(pb: ProgressBar, content: TextView) {

        // For version "2.1" the name is "Kskd_2.1_" + DateUtil.getYMD(now) + ".apk".
        val nameApk = "Kskd_" + version + "_" +
                DateUtil.getYMD(Date(System.currentTimeMillis())) + ".apk"
        val du = DownloadUtil()
        du.setListener(object: DownloadUtil.OnDownloadListener {
            override fun onDownloadSuccess(path: String?) {
                path?.let {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // The raw path goes through activity.transform together with the intent before
                    // it becomes the intent data.
                    intent.setDataAndType(
                        activity.transform(path, intent),
                        "application/vnd.android.package-archive"
                    )
                    activity.startActivity(intent)
                }
                // This runs even when path is null, so the dialog closes without an install.
                activity.downLoadDialog?.dismiss()
            }

            override fun onDownloading(progress: Int) {
                //下载进度
                Log.e("TAG", "   progress ==$progress")
                pb.progress = progress
                content.setText("$progress/100")
            }

            override fun onDownloadFailed() {
                toastError("下载错误")
                activity.downLoadDialog?.dismiss()
            }
        })

        // Arguments are URL, target directory and file name, in that order.
        du.execute(apkUrl, activity.externalCacheDir.toString(), nameApk)
    }
}
