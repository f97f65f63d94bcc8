/*
 * Collects app-wide top-level helpers: JSON conversion through one shared Gson, toasts, view
 * visibility and compound drawables, click throttling, text spans, phone masking, cookie merging,
 * JSON request bodies and turning network exceptions into user messages. Shared state lives in
 * top-level properties built from the application instance: appContext, gson, quickLogin, an image
 * loader and the channel string. The one-pass login path runs checkToLogin into onePass when a
 * number was already prefetched, or into prefetchMobileNumber and then onePass otherwise, with
 * tokenValidate receiving the token and access code, while either failure opens LoginActivity.
 * getErrorMessage joins this path, because an HTTP 401 clears the stored user and restarts
 * prefetching. Many helpers have a @JvmName twin, either an extension or a plain wrapper, so both
 * call shapes exist.
 */
package com.torridex.driving.passenger.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.ParseException
import android.os.Build
import android.os.Handler
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.sgkj.comm.util.ToastUtil

import coil.ComponentRegistry
import coil.ImageLoader
import coil.ImageLoaderBuilder
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.meituan.android.walle.WalleChannelReader
import com.netease.nis.quicklogin.QuickLogin
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener
import com.torridex.driving.passenger.R
import com.torridex.driving.passenger.SjsdApplication
import com.torridex.driving.passenger.base.BaseActivity
import com.torridex.driving.passenger.bean.PayloadResult
import com.torridex.driving.passenger.login.LoginActivity
import com.torridex.driving.passenger.net.SjsdApi
import com.torridex.driving.passenger.onepass.QuickLoginUiConfig
import com.torridex.driving.passenger.webservice.SjsdPassengerServiceNew

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.cert.CertPathValidatorException
import java.util.concurrent.CancellationException

import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLPeerUnverifiedException

import kotlinx.coroutines.Deferred

import okhttp3.MediaType
import okhttp3.RequestBody

import org.apache.http.conn.ConnectTimeoutException
import org.json.JSONException
import org.json.JSONObject

import retrofit2.HttpException

val appContext = com.torridex.driving.passenger.SjsdApplication.instance

val gson: Gson = Gson().newBuilder().create()

/**
 * Read once from the application when these top-level properties initialize, and every login
 * helper below goes through it, so each of them silently does nothing while it is null.
 */
var quickLogin: QuickLogin? = appContext.quickLogin

fun <T> jsonToObject(jsonStr: String?, classOfT: Class<T>): T = gson.fromJson(jsonStr, classOfT)

@JvmName("jsonToObjectOf") fun <T> String.jsonToObject(classOfT: Class<T>): T = jsonToObject(this, classOfT)

@JvmName("toJsonOf") fun Any.objectToJson(): String = objectToJson(this)

fun getString(resId: Int): String = appContext.getString(resId)

fun objectToJson(any: Any): String = gson.toJson(any)

fun toastError(message: String) {
    ToastUtil.showErrorToast(message)

}

fun toastError(resId: Int) {
    ToastUtil.showErrorToast(appContext.getString(resId))
}

fun toastSuccess(message: String) {
    ToastUtil.showSuccessToast(message)
}

fun toastWarn(message: String) {
    ToastUtil.showWarnToast(message)
}

@JvmName("toastErrorOf") fun String.toastError() = toastError(this)

@JvmName("toastSuccessOf") fun String.toastSuccess() = toastSuccess(this)

@JvmName("toastWarnOf") fun String.toastWarn() = toastWarn(this)

@JvmName("appContextOf") fun getAppContext() = appContext

@JvmName("quickLoginOf") fun getQuickLogin() = quickLogin

@JvmName("textStrOf") fun TextView.getTextStr() = textStr

fun loge(tag: String, content: String?) {
    // A null content logs the tag itself as the message.
    Log.e(tag, content ?: tag)
}

/**
 * Per-view throttle window stored in a view tag. It reads -1 when unset, so clickEnable on a view
 * never passed through clickWithTrigger always passes, because any elapsed time is at least -1.
 */
private var View.triggerDelay: Long
    get() = if (getTag(1123461123) != null) getTag(1123461123) as Long else -1
    set(value) = setTag(1123461123, value)

/**
 * Time of the last click seen, also kept in a tag. It starts at 0, so the first click always
 * passes.
 */
private var View.triggerLastTime: Long
    get() = if (getTag(1123460103) != null) getTag(1123460103) as Long else 0
    set(value) = setTag(1123460103, value)

/**
 * Runs block only if at least time ms passed since the previous click. With the default 700,
 * clicks at 1000, 1500 and 2100 ms run block on the first click only. The second is 500 ms after
 * the first, and the third is 600 ms after the second, because the second click also moved the
 * window.
 */
fun <T : View> T.clickWithTrigger(time: Long = 700, block: (T) -> Unit) {
    triggerDelay = time
    setOnClickListener {
        if (clickEnable()) {
            // The listener hands back a plain View. Casting it to T is what lets block see the
            // receiver's own type.
            block(it as T)
        }
    }
}

private fun View.clickEnable(): Boolean {
    val current = System.currentTimeMillis()
    val flag = current - triggerLastTime >= triggerDelay
    // The time is stored on every click, accepted or not, so steady rapid tapping keeps being
    // rejected until a full quiet gap of triggerDelay passes.
    triggerLastTime = current
    return flag
}

val TextView.textStr: String
    get() = this.text.trim().toString().replace(" ", "")

fun EditText.isNullOrEmpty(): Boolean {
    // Trimming first means text made only of whitespace also counts as empty.
    return this.text?.trim().isNullOrEmpty()
}

val EditText.textStr: String
    get() = this.text.trim().toString().replace(" ", "")

fun View.setVisible(visible: Boolean) {

    // GONE frees the view's layout space, while setInVisible below uses INVISIBLE, which keeps it.
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.setInVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

fun setDrawable(textView: TextView, direct: Int, drawable: Drawable?) {
    drawable?.apply {
        // setCompoundDrawables draws nothing for a drawable without bounds, so they are set to the
        // drawable's minimum size first.
        setBounds(0, 0, minimumWidth, minimumHeight)
    }
    // Only -1 through 3 are handled. Any other direct value leaves the TextView's drawables
    // unchanged.
    when (direct) {
        -1 -> { //去掉图标
            textView.setCompoundDrawables(
                null,
                null,
                null,
                null
            )
        }
        0 -> { //左边
            textView.setCompoundDrawables(
                drawable,
                null,
                null,
                null
            )
        }
        1 -> { //上面
            textView.setCompoundDrawables(
                null,
                drawable,
                null,
                null
            )
        }
        2 -> { //右边
            textView.setCompoundDrawables(
                null,
                null,
                drawable,
                null
            )
        }
        3 -> { //下面
            textView.setCompoundDrawables(
                null,
                null,
                null,
                drawable
            )
        }
    }
}





@JvmName("setDrawableOf") fun TextView.setDrawable(direct: Int, drawable: Drawable?) = setDrawable(this, direct, drawable)

/**
 * Merges cookie strings into one header value, keeping each ";"-separated part once. For example,
 * "a=1;p" and "b=2;p" give the parts a=1, p and b=2, joined by ";".
 */
fun encodeCookie(cookies: List<String>): String {
    val sb = StringBuilder()
    // A HashSet dedups only exact string matches, so " p" and "p" both survive, and its iteration
    // order does not follow the input order.
    val set = HashSet<String>()
    cookies
        .map { cookie ->
            cookie.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        }
        .forEach { cookieArray ->
            cookieArray.filter { !set.contains(it) }.forEach { set.add(it) }
        }
    val ite = set.iterator()
    while (ite.hasNext()) {
        sb.append(ite.next())
        sb.append(";")
    }
    val last = sb.lastIndexOf(";")
    // Removes the trailing separator that the loop appends after the last part.
    if (sb.length - 1 == last) {
        sb.deleteCharAt(last)
    }
    return sb.toString()
}

/**
 * Runs tryBlock and swallows whatever it throws. A CancellationException, which is also what
 * coroutine cancellation throws on the JVM, is only printed; every other Throwable is printed and
 * then passed to catchBlock.
 */
inline fun tryCatch(catchBlock: (Throwable) -> Unit = {}, tryBlock: () -> Unit) {
    try {
        tryBlock()
    } catch (e: CancellationException) {
        e.printStackTrace()
    } catch (e: Throwable) {
        e.printStackTrace()
        catchBlock(e)
    }
}

/**
 * Cancels the Deferred only while it is still active and does nothing for null. Any exception from
 * cancel is swallowed by tryCatch.
 */
fun Deferred<*>?.cancelByActive() = this?.let {
    tryCatch {
        if (it.isActive) it.cancel()
    }
}

@JvmName("cancelByActiveOf") fun cancelByActive(deferred: Deferred<*>?) = deferred.cancelByActive()

/**
 * Shows the first 3 and last 4 characters around "****". For example, "13812345678" becomes
 * "138****5678".
 */
fun hindPhoneCenter(textView: TextView, content: String?) {
    val head = content?.substring(0, 3)
    val tail = content?.substring(
        content.length - 4,
        content.length
    )
    textView.text = "$head" + "****" + "$tail"
}

fun getHidePhone(content: String?): String {
    val head = content?.substring(0, 3)
    val tail = content?.substring(
        content.length - 4,
        content.length
    )
    return "$head" + "****" + "$tail"
}


@JvmName("hidePhoneOf") fun String?.getHidePhone() = getHidePhone(this)

/**
 * Maps a failure to a message for the user. For an HttpException the message comes from the error
 * body's "msg" field, and certain status codes also trigger side effects. The listed parse,
 * connection, SSL, timeout, cast, null and host exceptions map to fixed string resources, and
 * anything else returns its own message, which may be null.
 */
fun getErrorMessage(
    exception: Throwable,
    isDearByDriver: Boolean? = null,
    block: (() -> Unit)? = null,
    tokenValidate: ((String?, String?) -> Unit)? = null
): String? {
    return when (exception) {
        is HttpException -> {

            // Stays empty when the response has no error body, so the caller can receive "".
            var msg = ""
            if (exception.response()?.errorBody() != null) {
                // If the body is not JSON or lacks "msg", the catch block falls back to the HTTP
                // status message.
                tryCatch({
                    it.printStackTrace()
                    exception.message()?.let { message -> msg = message }
                }) {
                    val jsonObject = JSONObject(exception.response()?.errorBody()?.string())
                    msg = jsonObject.getString("msg")
                }
            }

            // A 401 drops the stored user and token, then restarts number prefetching with
            // one-pass login. It uses appContext, which is not a BaseActivity, so no loading
            // indicator is shown.
            if (exception.code() == 401) {
                clearUser()
                prefetchMobileNumber(appContext, true, tokenValidate)
            } else if (exception.code() == 501) {
                // A 501 runs block only when the caller passed isDearByDriver as true. Null or
                // false skips it.
                if (isDearByDriver == true) {
                    block?.invoke()
                }
            }

            msg
        }

        is JsonParseException, is JSONException,
        is ParseException
        -> getString(R.string.network_request_message12)

        is ConnectException -> {
            getString(R.string.network_request_message13)
        }
        is SSLHandshakeException -> {
            getString(R.string.network_request_message14)
        }
        is CertPathValidatorException -> {
            getString(R.string.network_request_message15)
        }
        is SSLPeerUnverifiedException -> {
            getString(R.string.network_request_message16)
        }
        is org.apache.http.conn.ConnectTimeoutException, is java.net.SocketTimeoutException -> {
            getString(R.string.network_request_message17)
        }
        is ClassCastException -> {
            getString(R.string.network_request_message18)
        }
        is NullPointerException -> getString(R.string.network_request_message19)
        is UnknownHostException -> {
            getString(R.string.network_request_message20)
        }
        else -> {
            exception.message

        }
    }
}


fun getErrorMessage(exception: Throwable, quickLogin: ((String?, String?) -> Unit)?): String? =
    getErrorMessage(exception, tokenValidate = quickLogin)

@JvmName("errorMessageOf") fun Throwable.getErrorMessage(quickLogin: ((String?, String?) -> Unit)? = null): String? =
    getErrorMessage(this, tokenValidate = quickLogin)

/**数据请求是否成功 */

fun PayloadResult?.isOk(): Boolean {
    // Only status 200 counts as success. A null result gives null != 200, so it is reported as not
    // OK.
    val failed = this?.status != 200
    return !(failed)
}

@JvmName("isOkOf") fun isOk(result: PayloadResult?) = result.isOk()

fun checkToLogin(act :Activity?,prefetchMobileSuccess:Boolean?, tokenValidate  : (String?, String?) -> Unit,loginBlock: (() -> Unit)? = null){
    // A logged-in user goes straight to loginBlock. Otherwise one-pass login starts directly if a
    // number was already prefetched, or after showing loading and prefetching it.
    // prefetchMobileSuccess must be non-null when the user is not logged in.
    if(Store.instance.checkLogin()){
        loginBlock?.invoke()
    }else{
       if(prefetchMobileSuccess!!){
           onePass(act,tokenValidate)
       }else{
           showLoadding(act)
           prefetchMobileNumber(act,true,tokenValidate)
       }
    }
}

@JvmName("checkToLoginOf")
fun Activity?.checkToLogin(prefetchMobileSuccess: Boolean?, tokenValidate: (String?, String?) -> Unit, loginBlock: (() -> Unit)? = null) =
    checkToLogin(this, prefetchMobileSuccess, tokenValidate, loginBlock)

fun prefetchMobileNumber(
    context: Context?,
    isOnePass: Boolean,
    tokenValidate: ((String?, String?) -> Unit)? = null,
    isTimeOut: Boolean = false
) {
    Log.e("TAG", "  prefetchMobileNumber -- ")
    // The listener decides the next step. On success with isOnePass it opens one-pass login. On
    // failure it falls back to the regular login screen.
    quickLogin?.prefetchMobileNumber(object : QuickLoginPreMobileListener() {
        override fun onGetMobileNumberSuccess(YDToken: String?, mobileNumber: String?) {
            val thread = Thread.currentThread()
            Log.e("TAG", "  onGetMobileNumberSuccess --  YDToken ==$YDToken  mobileNumber ==$mobileNumber   isOnePass ==$isOnePass  thread == " + thread.name)
            if (isOnePass) {
                println("33333333333333333333")
                // The UI configuration is applied before onePass opens the authorization page.
                quickLogin?.setUnifyUiConfig(QuickLoginUiConfig.getUiConfig(appContext))
               if(isTimeOut){
                   // Handler() binds to the looper of the thread running this callback, and the
                   // 700 ms delay applies only when the caller flags a timeout retry.
                   val mhandler: Handler = Handler()
                   mhandler.postDelayed(Runnable {
                       println("44444444444444444444444")
                       onePass(context, tokenValidate)
                   }, 700)
               }else{
                   println("55555555555555555555")
                   onePass(context, tokenValidate)
               }
            }
            // Runs on success whether or not isOnePass is set. It only affects a BaseActivity
            // context.
            hideLoadding(context)

        }

        override fun onGetMobileNumberError(YDToken: String?, msg: String?) {
            val thread = Thread.currentThread()
            Log.e("TAG", "  onGetMobileNumberError --  YDToken ==$YDToken  msg ==$msg  thread == " + thread.name)
            msg?.apply {
                toastError("获取本机号码失败")
            }
            hideLoadding(context)
            context?.apply {
                // FLAG_ACTIVITY_NEW_TASK is required when the context is not an Activity, such as
                // appContext.
                val loginIntent = Intent(this, LoginActivity::class.java)
                loginIntent.addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK
                )
                this.startActivity(loginIntent)
            }
        }
    })
}





fun onePass(
    context: Context?,
    tokenValidate: ((String?, String?) -> Unit)? = null
) {
    Log.e("TAG", "  onePass -- ")
    // On success the token and access code go to tokenValidate, which is expected to verify them
    // and log the user in. On error the regular login screen opens. A cancel is only logged.
    quickLogin?.onePass(object : QuickLoginTokenListener() {
        override fun onGetTokenSuccess(YDToken: String?, accessCode: String?) {
            val thread = Thread.currentThread()
            Log.e("TAG", "  onGetTokenSuccess --  thread == " + thread.name)
            tokenValidate?.invoke(YDToken, accessCode)
        }

        override fun onGetTokenError(YDToken: String?, msg: String?) {
            val thread = Thread.currentThread()
            Log.e("TAG", "  onGetTokenError --  YDToken ==$YDToken  msg ==$msg  thread == " + thread.name)
            println("22222222222222222222222")
            msg?.apply {
                toastError("获取Token失败")
            }
            context?.apply {
                val loginIntent = Intent(this, LoginActivity::class.java)
                loginIntent.addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK
                )
                this.startActivity(loginIntent)
            }

        }

        override fun onCancelGetToken() {
            val thread = Thread.currentThread()
            Log.e("TAG", "  onCancelGetToken -- thread == " + thread.name)
        }

        override fun onExtendMsg(extendMsgObj: JSONObject?): Boolean {
            return super.onExtendMsg(extendMsgObj)
        }
    })
}

/**
 * Runs loginBlock only for a logged-in user, and does nothing otherwise.
 */
fun checkLogin(loginBlock: () -> Unit){
    if(Store.instance.checkLogin()){
        loginBlock?.invoke()
    }
}


fun setTextForegroundColor(
    textView: TextView?,
    content: String?,
    startIndex: Int,
    endIndex: Int,
    color: Int//显示的颜色
) {
    // Colors only the characters from startIndex up to, but not including, endIndex. The color
    // argument is a resource id, which ContextCompat resolves.
    val style = SpannableString(content)//带style修饰的复合字串
    //用到了ForegroundColorSpan类
    style.setSpan(
        object : ForegroundColorSpan(ContextCompat.getColor(appContext, color)) {},
        startIndex,
        endIndex,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE //SPAN_EXCLUSIVE_EXCLUSIVE: 前后均不包括
    )
    textView?.text = style
}

fun setTextSizeAndColor(
    textView: TextView?,
    content: String?,
    startIndex: Int,
    endIndex: Int,
    size: Float,
    color: Int? = null//显示的颜色
) {
    val style = SpannableString(content)//带style修饰的复合字串
    // Sets an absolute size, converting the size from sp to px first. Color, when given, is a
    // resource id, and it overrides the paint color of the same range.
    style.setSpan(object : AbsoluteSizeSpan(ScreenUtils.sp2px(appContext,size)) {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            color?.apply {
                ds.color = ContextCompat.getColor(appContext, color)
            }
        }
    }, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    textView?.text = style
}


@JvmName("setTextSizeAndColorOf")
fun TextView.setTextSizeAndColor(content: String?, startIndex: Int, endIndex: Int, size: Float, color: Int? = null) =
    setTextSizeAndColor(this, content, startIndex, endIndex, size, color)

fun setTwoTextSizesAndColor(
    textView: TextView?,
    content: String?,
    startIndex1: Int,
    endIndex1: Int,
    startIndex2: Int,
    endIndex2: Int,
    size1: Float,
    size2: Float,
    color: Int? = null//显示的颜色
) {
    val style = SpannableString(content)//带style修饰的复合字串
    // RelativeSizeSpan scales against the TextView's current size, so size1 = 1.5f draws that
    // range at 1.5 times the size. Both ranges share the optional color.
    style.setSpan(object : RelativeSizeSpan(size1) {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            color?.apply {
                ds.color = ContextCompat.getColor(appContext, color)
            }
        }
    }, startIndex1, endIndex1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

    style.setSpan(object : RelativeSizeSpan(size2) {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            color?.apply {
                ds.color = ContextCompat.getColor(appContext, color)
            }
        }
    }, startIndex2, endIndex2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    textView?.text = style
}


fun clearUser() {
    // Clears both the user and the token, so a later Store.checkLogin call no longer treats the
    // user as logged in.
    Store.instance.clearUser()
    Store.instance.clearToken()
}

fun startService(act: Activity){
    SjsdPassengerServiceNew.start(act)
}

fun stopService(act: Activity){
    SjsdPassengerServiceNew.stop(act)
}

/**
 * Serializes the map as a JSON object with the application/json UTF-8 media type. A null value
 * removes its key rather than writing JSON null.
 */
fun getRequestBody(map: HashMap<String, Any?>): RequestBody {
    val jsonObject = JSONObject()

    try {
        for (entry in map.entries) {
            jsonObject.put(entry.key, entry.value)
        }
    } catch (e: JSONException) {
        e.printStackTrace()
    }
    return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString())
}

fun showLoadding(act: Context?){
    // Only a BaseActivity can show the indicator, and every other context is ignored. hideLoadding
    // follows the same rule.
    if(act is BaseActivity){
        act.showLoading()
    }
}

fun hideLoadding(act: Context?){
    if(act is BaseActivity){
        act.hideProgress()
    }
}

fun getDefaultRegion(region:String?):String{
    if(region == null){
        return "宣州区"
    }
    // Only the two listed names pass through unchanged. Null or any other region falls back to the
    // first one.
    return when(region){
        "宣州区" -> "宣州区"
        "广德市" -> "广德市"
        else -> "宣州区"
    }
}

/**
 * Recursively collects the positions of findStr from index onward, ending when a search returns
 * -1. For example, "a,b,c" with index 0 and "," records 1, then 3, then stops, giving [1, 3].
 */
fun findAllIndex(string: String, index: Int, findStr: String): List<Int> {
    val list = ArrayList<Int>()
    if (index == -1) {
        return list
    }
    val thisIndex = string.indexOf(findStr, index)
    list.add(thisIndex)
    val nextIndex = findAllIndex(string, string.indexOf(findStr, thisIndex + 1), findStr)
    list.addAll(nextIndex)
    return list
}

fun getSjsdHost():String{
    // Builds the base URL with the plain http scheme from SjsdApi.host plus the /passenger/ path.
    return "http://${SjsdApi.host}/passenger/"
}

// Picks the platform ImageDecoder on API 28+ and falls back to GifDecoder below that
val gifImageLoader: ImageLoader = ImageLoaderBuilder(appContext)
    .componentRegistry(ComponentRegistry.Builder().apply {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            add(ImageDecoderDecoder())
        } else {
            add(GifDecoder())
        }
    }.build())
    .build()

/**
 * Reads the distribution channel written into the APK. The second argument is returned when no
 * channel is found.
 */
val channel = WalleChannelReader.getChannel(appContext, "tencent")
