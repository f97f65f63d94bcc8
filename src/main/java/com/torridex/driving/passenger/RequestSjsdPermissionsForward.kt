/*
 * Handles PermissionX's forward-to-settings callback by doing nothing, so no settings prompt is
 * shown.
 */
package com.torridex.driving.passenger

import com.permissionx.guolindev.callback.ForwardToSettingsCallback
import com.permissionx.guolindev.request.ForwardScope

/**
 * 有权限拒绝操作的处理
 */
private object RequestSjsdPermissionsForward : ForwardToSettingsCallback {
    override fun onForwardToSettings(scope: ForwardScope, deniedList: MutableList<String>) {
    }
}
