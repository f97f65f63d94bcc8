/*
 * Handles PermissionX's explain-reason callback by doing nothing, so no reason dialog appears for
 * denied permissions.
 */
package com.torridex.driving.passenger

import com.permissionx.guolindev.callback.ExplainReasonCallback
import com.permissionx.guolindev.request.ExplainScope

/**
 * 有权限请求时的说明
 */
private object RequestSjsdPermissionsExplainEmpty : ExplainReasonCallback {
    override fun onExplainReason(scope: ExplainScope, deniedList: MutableList<String>) {
    }
}
