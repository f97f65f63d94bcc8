/*
 * A Toast that runs ToastFixUtil.tryToHack on itself before showing, but only when RomUtils.isVivo
 * is true and the device is on API level 25.
 */
package com.torridex.driving.H5B788FC4.util

import android.content.Context
import android.os.Build
import android.widget.Toast
import com.torridex.driving.passenger.util.RomUtils
import com.torridex.driving.passenger.util.ToastFixUtil

class FixToast(context: Context?) : Toast(context) {
    override fun show() {
        if (checkIfNeedHook()){
            tryFix()
        }
        super.show()
    }
    private fun tryFix() {
        // Any exception from the workaround is swallowed, so super.show still runs.
        try {
            ToastFixUtil.tryToHack(this)
        } catch (exception: Exception) {
        }
    }
    fun checkIfNeedHook(): Boolean {
        return (Build.BRAND != null
                && RomUtils.isVivo()
                && Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1)
    }
}
