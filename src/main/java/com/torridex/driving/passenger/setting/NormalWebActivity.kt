/*
 * Shows a titled web page in a WebView and hands special links, downloads and camera-capture
 * upload requests to other apps. initData reads the title and URL from the launching intent,
 * configures the WebView through initWebView, then loads the URL. When a page asks for a file to
 * be captured, the inner chrome client keeps the page's callback in one of two fields and starts
 * the camera for a photo or a video. onActivityResult later passes the captured Uri back to
 * whichever callback is set and clears it. Back presses walk the WebView history before closing,
 * and onDestroy blanks and destroys the WebView.
 */
package com.torridex.driving.passenger.setting

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.SystemClock
import android.provider.MediaStore
import android.text.TextUtils
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.content.FileProvider

import com.torridex.driving.passenger.R
import com.torridex.driving.passenger.base.BaseActivity
import com.torridex.driving.passenger.util.PhotoUtils
import com.torridex.driving.passenger.util.toastWarn
import com.torridex.driving.passenger.widget.CommTitleView

import java.io.File

class NormalWebActivity : BaseActivity() {
    override fun setLayoutId(): Int {
        return R.layout.activity_normal_web
    }

    companion object {
        /**
         * Request codes that let onActivityResult tell a result from takePhoto (PHOTO_REQUEST)
         * from one from recordVideo (VIDEO_REQUEST).
         */
        private const val PHOTO_REQUEST = 100
        private const val VIDEO_REQUEST = 120
    }

    private var webUrl: String? = null
    /**
     * Pending single-Uri callback set by openFileChooser; it stays set until a PHOTO_REQUEST or
     * VIDEO_REQUEST result delivers a value and clears it.
     */
    private var mUploadMessage: ValueCallback<Uri>? = null
    /**
     * Pending multi-Uri callback set by onShowFileChooser; onActivityResult serves it first when
     * both callbacks are set.
     */
    private var mUploadCallbackAboveL: ValueCallback<Array<Uri>>? = null
    /**
     * Where the camera was asked to write the photo; it is the fallback result when the camera's
     * reply carries no Uri.
     */
    private var imageUri: Uri? = null

    /**
     * initWebView runs before loadUrl so the settings, clients and download listener are in place
     * for the first page. Without a "web_url" extra nothing is loaded.
     */
    override fun initData() {
        findViewById<CommTitleView>(R.id.comm_title)?.setTitle(intent?.getStringExtra("web_title"))
        webUrl = intent?.getStringExtra("web_url")
        this.initWebView()
        webUrl?.let { url ->

            findViewById<WebView>(R.id.webView)?.loadUrl(url)
        }
    }

    private fun initWebView() {
        val webSettings = findViewById<WebView>(R.id.webView).settings
        webSettings.setLoadWithOverviewMode(false)
        webSettings.setSaveFormData(true)
        // Pinch zoom works, but the on-screen zoom buttons stay hidden.
        webSettings.setSupportZoom(true)
        webSettings.setBuiltInZoomControls(true)
        webSettings.setDisplayZoomControls(false)
        // Every load goes to the network rather than the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE)
        webSettings.setUseWideViewPort(true)
        findViewById<WebView>(R.id.webView).setInitialScale(100)
        webSettings.setJavaScriptEnabled(true)
        webSettings.setBlockNetworkImage(false)
        webSettings.setDomStorageEnabled(true)
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN)
        // On API 21 and above an HTTPS page cannot load HTTP subresources; older versions keep the
        // WebView default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }
        webSettings.setTextZoom(100)
        webSettings.allowContentAccess = true
        webSettings.allowFileAccess = false
        findViewById<WebView>(R.id.webView).setWebChromeClient(MyChromeWebClient())
        findViewById<WebView>(R.id.webView).webViewClient = object : WebViewClient() {
            // Returning true stops the WebView from loading the URL itself. weixin links are
            // always consumed, either opened or answered with a toast. alipay and tel links are
            // consumed only when an app resolves them. Any other non-empty URL with a null
            // hitTestResult is loaded into this same WebView.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                val result = view.hitTestResult
                if (url.startsWith("weixin://")) {
                    try {
                        val intent = Intent()
                        intent.action = Intent.ACTION_VIEW
                        intent.data = Uri.parse(url)
                        val componentName = intent.resolveActivity(packageManager)
                        if (componentName != null) {
                            startActivity(intent)
                        } else {
                            "请安装最新版微信".toastWarn()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        "请安装最新版微信".toastWarn()
                    }

                    // Returning true even when no app is found stops the WebView from treating the
                    // weixin scheme as a page to load.
                    return true
                } else if (url.startsWith("alipay://") || url.startsWith("tel:")) {
                    try {
                        val intent = Intent()
                        intent.action = Intent.ACTION_VIEW
                        intent.data = Uri.parse(url)
                        val componentName = intent.resolveActivity(packageManager)
                        if (componentName != null) {
                            startActivity(intent)
                            // True is returned only once an app has started; otherwise control
                            // falls through to the default handling.
                            return true
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else if (!TextUtils.isEmpty(url) && result == null) {
                    view.loadUrl(url)
                    return true
                }
                return super.shouldOverrideUrlLoading(view, url)
            }
        }

        // Downloads are not handled in the app; the URL goes to an outside browser, and the MIME
        // type, length and other listener arguments are ignored.
        findViewById<WebView>(R.id.webView).setDownloadListener { url: String?, _: String?, _: String?, _: String?, _: Long ->
            if (url != null && !TextUtils.isEmpty(url)) {
                downloadByBrowser(url)
            }
        }
    }

    /**
     * When no activity resolves, nothing happens and no message is shown; any exception is only
     * printed.
     */
    private fun downloadByBrowser(url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.data = Uri.parse(url)
            val componentName = intent.resolveActivity(packageManager)
            if (componentName != null) {
                startActivity(intent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * An inner class, so it can set the activity's callback fields and start the camera.
     */
    inner class MyChromeWebClient : WebChromeClient() {

        override fun onProgressChanged(view: WebView, newProgress: Int) {
        }

        /**
         * This overload and the next only store the callback without starting any activity, so it
         * stays pending until a later result or another call replaces it.
         */
        fun openFileChooser(uploadMsg: ValueCallback<Uri>) {
            mUploadMessage = uploadMsg
        }

        fun openFileChooser(uploadMsg: ValueCallback<Uri>, acceptType: String?) {
            mUploadMessage = uploadMsg
            if (acceptType == null || acceptType.isEmpty()) {
                return
            }
        }

        /**
         * It needs both a non-empty accept type and a non-empty capture value; otherwise it
         * returns without storing the callback.
         */
        override fun openFileChooser(uploadMsg: ValueCallback<Uri>, acceptType: String?, capture: String?) {
            if (acceptType.isNullOrEmpty() || TextUtils.isEmpty(capture)) {
                return
            }
            mUploadMessage = uploadMsg
            showTakePhotoOrVideo(acceptType)
        }

        override fun onShowFileChooser(webView: WebView,
                                       filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: FileChooserParams): Boolean {
            val capture = fileChooserParams.isCaptureEnabled
            val acceptTypes = fileChooserParams.acceptTypes
            if (acceptTypes != null && acceptTypes.isNotEmpty()) {
                var videoType = false
                for (acceptType in acceptTypes) {
                    if (acceptType.contains("video")) {
                        videoType = true
                        break
                    }

                }
                if (videoType && capture) {
                    recordVideo()
                    mUploadCallbackAboveL = filePathCallback
                    return true
                } else {
                    var imageType = false
                    for (acceptType in acceptTypes) {
                        if (acceptType.contains("image")) {
                            imageType = true
                            break
                        }

                    }
                    if (imageType && capture) {
                        takePhoto()
                        mUploadCallbackAboveL = filePathCallback
                        return true
                    }
                }
            }

            return super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
        }
    }

    /**
     * Image is checked first. A type that matches neither starts nothing and leaves mUploadMessage
     * pending.
     */
    private fun showTakePhotoOrVideo(acceptType: String) {
        if (acceptType.contains("image")) {
            takePhoto()
        } else if (acceptType.contains("video")) {
            recordVideo()
        }
    }

    private fun recordVideo() {
        val mIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        // Quality 1 is MediaStore's high quality, and the limit is 10 seconds.
        mIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1)
        mIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10)
        startActivityForResult(mIntent, VIDEO_REQUEST)
    }

    private fun takePhoto() {
        // The file is named after the thread's time in milliseconds plus ".jpg", at the root of
        // external storage.
        val extSDCard = Environment.getExternalStorageDirectory()
        val path = extSDCard.path + "/" + SystemClock.currentThreadTimeMillis() + ".jpg"
        val file = File(path)
        this.imageUri = Uri.fromFile(file)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(
                    this,
                    "com.torridex.driving.passenger.fileProvider",
                    file)
        }
        PhotoUtils.takePicture(this, imageUri, PHOTO_REQUEST)
    }

    /**
     * Results for other request codes are ignored, and each branch returns early when no callback
     * is pending.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == PHOTO_REQUEST) {
            if (mUploadMessage == null && mUploadCallbackAboveL == null) return
            // A cancelled capture gives null; a successful one gives the reply's data Uri, or
            // imageUri when the reply has none.
            val result = if (resultCode != Activity.RESULT_OK) null else intent?.data ?: imageUri
            if (mUploadCallbackAboveL != null) {
                // The multi-Uri path builds its own result in onActivityResultAboveL rather than
                // using result.
                onActivityResultAboveL(requestCode, resultCode, intent)
            } else if (mUploadMessage != null) {
                mUploadMessage!!.onReceiveValue(result)
                mUploadMessage = null
            }

        } else if (requestCode == VIDEO_REQUEST) {
            if (mUploadMessage == null && mUploadCallbackAboveL == null) return
            // Null unless resultCode is RESULT_OK.
            val result = intent?.data.takeIf { resultCode == RESULT_OK }

            when {
                mUploadCallbackAboveL != null -> {
                    if (resultCode == Activity.RESULT_OK) {
                        // The cast is needed because result is typed Uri?.
                        mUploadCallbackAboveL!!.onReceiveValue(arrayOf(result) as Array<Uri>)
                    } else {
                        // A cancel sends an empty array here, and Uri.EMPTY to the single-Uri
                        // callback below.
                        mUploadCallbackAboveL!!.onReceiveValue(emptyArray())
                    }
                    mUploadCallbackAboveL = null
                }
                mUploadMessage != null -> {
                    if (resultCode == Activity.RESULT_OK) {
                        mUploadMessage!!.onReceiveValue(result)
                    } else {
                        mUploadMessage!!.onReceiveValue(Uri.EMPTY)
                    }
                    mUploadMessage = null
                }
            }
        }
    }

    /**
     * Cancelled gives null. OK with a null intent gives [imageUri]. Otherwise the data string wins
     * over clip data when both are present. For example, clip data with 3 items and no data string
     * gives 3 Uris, and neither gives [imageUri].
     */
    @Suppress("UNCHECKED_CAST")
    private fun onActivityResultAboveL(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode != PHOTO_REQUEST || mUploadCallbackAboveL == null) {
            return
        }
        var result: Array<Uri?>? = null

        if (resultCode == Activity.RESULT_OK) {
            if (intent == null) {
                result = arrayOf(imageUri)
            } else {
                val dataString = intent.dataString
                val clipData = intent.clipData

                if (clipData != null) {
                    result = arrayOfNulls(clipData.itemCount)

                    for (i in 0 until clipData.itemCount) {
                        result[i] = clipData.getItemAt(i).uri
                    }
                }
                if (dataString != null)
                    result = arrayOf<Uri?>(Uri.parse(dataString))
                // The camera saved to imageUri and sent back neither data nor clip data.
                if (result == null) result = arrayOf(imageUri)
            }
        }

        // The callback is cleared after delivery so a later result cannot reach it again.
        mUploadCallbackAboveL!!.onReceiveValue(result as Array<Uri>?)
        mUploadCallbackAboveL = null
    }

    /**
     * The chrome client is detached and a blank page loaded before history is cleared and the
     * WebView destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if(findViewById<WebView>(R.id.webView)!=null){
            findViewById<WebView>(R.id.webView).webChromeClient = null
            findViewById<WebView>(R.id.webView).loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            findViewById<WebView>(R.id.webView).clearHistory()
            findViewById<WebView>(R.id.webView).destroy()
        }
    }

    /**
     * Back steps through the WebView's history first and closes the screen only when no page is
     * left to go back to.
     */
    override fun onBackPressed() {
        if (findViewById<WebView>(R.id.webView).canGoBack()){
            findViewById<WebView>(R.id.webView).goBack()
        }else{
            finish()
        }
    }

    /**
     * There is nothing to cancel here.
     */
    override fun cancelRequest() {
    }

}
