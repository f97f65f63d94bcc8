/*
 * Handles PermissionX's forward-to-settings callback with an empty body, so denied permissions
 * produce no settings prompt.
 */
package com.torridex.driving.passenger

import com.permissionx.guolindev.callback.ForwardToSettingsCallback
import com.permissionx.guolindev.request.ForwardScope

/**
 * 有权限拒绝操作的处理
 */
private object RequestSjsdPermissionsForwardEmpty : ForwardToSettingsCallback {
    override fun onForwardToSettings(scope: ForwardScope, deniedList: MutableList<String>) {
    }
}
