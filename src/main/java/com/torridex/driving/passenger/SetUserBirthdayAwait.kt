/*
 * Starts the set-birthday request, stores its deferred on the activity and awaits it. A null
 * service returns null without sending anything, and no earlier request is cancelled first.
 */
package com.torridex.driving.passenger

import com.torridex.driving.passenger.bean.PayloadResult
import com.torridex.driving.passenger.net.SjsdApi

/**
 * 修改用户生日
 */
@Suppress("unused")
internal suspend fun setUserBirthdayAwait(activity: MainActivity, birthday: String): PayloadResult? {
    activity.userBirthdayAsync = SjsdApi.fastSjsdService?.setUserBirthdayAsync(birthday)
    return activity.userBirthdayAsync?.await()
}
