/*
 * Handles a tap on a text view by requesting the location permissions in
 * Constant.addressPermission through PermissionX. When all are granted it opens destination
 * selection with code 1002; otherwise it shows a non-cancelable dialog whose confirm action opens
 * the settings page.
 */
package com.torridex.driving.passenger

import android.widget.TextView
import com.permissionx.guolindev.PermissionX
import com.torridex.driving.passenger.constant.Constant
import com.torridex.driving.passenger.util.CommDialogUtils
import com.torridex.driving.passenger.util.SettingPageUtil

class StartPlaceSelectClick(private val activity: MainActivity) : (TextView) -> Unit {
    override fun invoke(it: TextView) {
            PermissionX.init(activity)
                .permissions(Constant.addressPermission.toList())
                .request { allGranted, _, _ ->

                    if (allGranted) {
                        println("allGranted-------------->$allGranted")
                        // 1002 sets this click apart from the 1003 passed by the end-place click.
                        activity.selectDestination(1002)
                    } else {
                        CommDialogUtils.getInstance().showCommonDialog(activity, activity.getString(R.string.open_gps), cancelable = false,
                            confirm = {
                                //前往设置界面
                                SettingPageUtil.jumpToSettingPage(activity)
                            }
                        ) {}
                    }
                }

    }
}
