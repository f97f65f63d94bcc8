/*
 * Builds a fresh CommDialogUtils on every call, so it can stand wherever a no-argument factory is
 * expected.
 */
package com.torridex.driving.passenger.util

internal object CommDialogUtilsInstanceFactory: () -> CommDialogUtils {
    override fun invoke(): CommDialogUtils
            = CommDialogUtils()
}
