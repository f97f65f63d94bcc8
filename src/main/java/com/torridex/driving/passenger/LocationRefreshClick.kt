/*
 * Lets a tap on an image view refresh the user's location on MainActivity, but only after
 * PermissionX reports that every permission in Constant.addressPermission was granted.
 */
package com.torridex.driving.passenger

import android.widget.ImageView
import com.permissionx.guolindev.PermissionX
import com.torridex.driving.passenger.constant.Constant
import cn.sgkj.comm.util.ToastUtil

//打开引导重新定位
class LocationRefreshClick(private val activity: MainActivity) : (ImageView) -> Unit {
    override fun invoke(it: ImageView) {
            PermissionX.init(activity)
                .permissions(Constant.addressPermission.toList())
                .request { allGranted, _, _ ->
                    if (allGranted) {
                        activity.refreshMineLocation()
                    } else {
                        // A refusal here only shows a warning toast, with no jump to settings.
                        ToastUtil.showWarnToast("缺少定位权限，去设置里打开吧~")
                    }
                }
    }
}
