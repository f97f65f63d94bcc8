/*
 * When PermissionX asks for an explanation, shows its reason dialog for the denied permissions,
 * with a confirm and a cancel button.
 */
package com.torridex.driving.passenger

import com.permissionx.guolindev.callback.ExplainReasonCallback
import com.permissionx.guolindev.request.ExplainScope

/**
 * 有权限请求时的说明
 */
private object RequestSjsdPermissionsExplain : ExplainReasonCallback {
    override fun onExplainReason(scope: ExplainScope, deniedList: MutableList<String>) {
        scope.showRequestReasonDialog(deniedList, "APP需要申请必要权限，是否同意申请？", "确定", "取消")
    }
}
