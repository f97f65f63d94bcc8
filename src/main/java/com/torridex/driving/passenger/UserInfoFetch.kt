/*
 * Starts the user-info request, keeps it on the activity where GetUserInfoCoroutine cancels it,
 * and awaits the payload, returning null without a service.
 */
package com.torridex.driving.passenger

import com.torridex.driving.passenger.bean.SjsdPayload
import com.torridex.driving.passenger.bean.UserBean
import com.torridex.driving.passenger.net.SjsdApi
import kotlinx.coroutines.CoroutineScope

class UserInfoFetch(private val activity: MainActivity, private val scope: CoroutineScope) {
    suspend fun fetch(): SjsdPayload<UserBean>? {
        activity.userInfoAnsy = SjsdApi.fastSjsdService?.getUserInfoAsync()
        return activity.userInfoAnsy?.await()
    }
}
