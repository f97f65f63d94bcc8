/*
 * Checks whether a package is installed by asking PackageManager for its info; a
 * NameNotFoundException means it is not installed.
 */
package com.torridex.driving.passenger.util

import android.content.Context
import android.content.pm.PackageManager

object PackageUtil {
    /**
     * 判断应用是否已安装
     */
    @JvmStatic
    fun isAvilible(context: Context, packageName: String): Boolean {
        return try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
