/*
 * Pass this wherever a () -> Unit is required but no action is wanted.
 */
package com.torridex.driving.passenger

/**
 * 空回调，不做任何处理
 */
internal object CustomTipDialogCallback : () -> Unit {
    override fun invoke() {
    }
}
