/*
 * Holds the birthday string to upload and the Date used to refresh the user screen. invoke runs
 * inside a coroutine and catches every error itself.
 */
package com.torridex.driving.passenger

import com.torridex.driving.passenger.net.SjsdApi
import com.torridex.driving.passenger.util.Store
import com.torridex.driving.passenger.util.cancelByActive
import com.torridex.driving.passenger.util.getErrorMessage
import com.torridex.driving.passenger.util.isOk
import com.torridex.driving.passenger.util.toastError
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 上传用户生日：取消前一个 [MainActivity.userBirthdayAsync]，在 IO 线程发起请求；
 * 成功则写回本地 User 并刷新 UserFragment，失败 / 取消分别 toast / 打印。
 */
class UserBirthdaySetter(
    private val activity: MainActivity,
    private val birthday: String,
    private val date: java.util.Date
) {
    suspend operator fun invoke() {
        try {
            activity.userBirthdayAsync?.cancelByActive()
            val result = withContext(Dispatchers.IO) {
                // The request is assigned on the IO thread, so a later call can find this request
                // and cancel it.
                activity.userBirthdayAsync = SjsdApi.fastSjsdService?.setUserBirthdayAsync(birthday)
                activity.userBirthdayAsync?.await()
            }
            if (result.isOk()) {
                // The stored user is changed in place and written back. With no stored user,
                // setUser receives null.
                val user = Store.instance?.user
                user?.birthday = birthday
                Store.instance?.setUser(user)
                // The fragment may not exist yet; its display is driven by the Date, not the
                // string.
                if (activity.userFragment != null) {
                    activity.userFragment!!.setData(date)
                }
            } else {
                toastError("设置失败~")
            }
        } catch (e: CancellationException) {
            // 这里是取消异常
            e.printStackTrace()
        } catch (t: Throwable) {
            t.printStackTrace()
            // The error-detail callback is ignored, and only the returned message is shown.
            val errorMessage = getErrorMessage(t) { _, _ -> }
            toastError(errorMessage.toString())
        }
    }
}
