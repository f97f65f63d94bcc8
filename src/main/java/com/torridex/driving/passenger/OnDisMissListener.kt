/*
 * Declares four callbacks for a dialog's showing, dismissal, close click and submit click.
 */
package com.torridex.driving.passenger

interface OnDisMissListener{
    /**
     * description：当对话框关闭时回调
     */
    fun OnDisMiss()
    fun OnShowing()
    fun OnCloseClick()
    fun OnSubmitClick()
}
