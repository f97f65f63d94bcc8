/*
 * Runs a WeChat authorization through ShareSDK and hands the authorized user's profile to a
 * callback. getWxInfo checks that the client is installed, attaches a listener, sets the SSO mode,
 * clears any saved authorization, then requests user info. Results arrive later in the listener:
 * success builds a WxBean from the platform's stored account data, while error or cancel only
 * shows a toast.
 */
package com.torridex.driving.passenger.wxapi

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat
import com.torridex.driving.passenger.bean.WxBean
import com.torridex.driving.passenger.util.toastWarn

object WxUtil {
    /**
     * 调起微信授权，获取微信用户信息
     */
    fun getWxInfo(block: (WxBean) -> Unit) {
        val platform: Platform = ShareSDK.getPlatform(Wechat.NAME)
        println("授权失败---------------------------> ")
        // 判断是否安装微信客户端
        if (!platform.isClientValid) {
            toastWarn("请安装微信~")
            return
        }
        platform.platformActionListener = object : PlatformActionListener {
            override fun onComplete(plat: Platform, action: Int, res: HashMap<String, Any>) {
                val bean = WxBean(
                    token = plat.db.token,// 获取授权用的 token
                    userId = plat.db.userId,// 获取授权用户的 ID
                    userName = plat.db.userName,// 获取授权用户的名称
                    userIcon = plat.db.userIcon,// 获取授权用户的头像
                    userGender = plat.db.userGender,// 获取微信授权用户的性别
                    province = plat.db.get("province"),// 省
                    unionId = plat.db.get("unionid"),// unionid
                    nickname = plat.db.get("nickname"),// 昵称
                    openId = plat.db.get("openid"),// openid
                )
                // The block runs only from this success path, so the caller gets no callback on
                // error or cancel.
                block(bean)
            }

            override fun onError(plat: Platform, action: Int, t: Throwable) {
                println("授权失败---------------------------> $t")
                toastWarn("授权失败~")
            }

            override fun onCancel(plat: Platform, action: Int) {
                toastWarn("授权取消~")
            }
        }
        platform.SSOSetting(true)
        if (platform.isAuthValid) {
            // The saved account is removed so that the following showUser starts from an
            // unauthorized state.
            platform.removeAccount(true)
        }
        platform.showUser(null)
    }
}
