package com.torridex.driving.passenger.onepass

import android.content.Context
import androidx.core.content.ContextCompat
import com.netease.nis.quicklogin.helper.UnifyUiConfig
import com.torridex.driving.passenger.R

/**
 * The look of the one-tap login page.
 */
object QuickLoginUiConfig {
    @JvmStatic
    fun getUiConfig(context: Context): UnifyUiConfig {
        return UnifyUiConfig.Builder()
            .setNavigationTitle("一键登录")
            .setNavigationTitleColor(ContextCompat.getColor(context, R.color._333333))
            .setNavigationBackgroundColor(ContextCompat.getColor(context, R.color.white))
            .setMaskNumberColor(ContextCompat.getColor(context, R.color._333333))
            .setLoginBtnText("本机号码一键登录")
            .setLoginBtnTextColor(ContextCompat.getColor(context, R.color.white))
            .setPrivacyTextStart("登录即同意")
            .build(context)
    }
}
