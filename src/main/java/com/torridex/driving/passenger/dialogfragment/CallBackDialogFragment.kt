/*
 * Lets a caller hook into a dialog's lifecycle through an optional OnDisMissListener. OnShowing
 * fires while the view is being created, and OnDisMiss fires after the base dismiss handling has
 * run.
 */
package com.torridex.driving.passenger.dialogfragment

import android.app.DialogFragment
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.torridex.driving.passenger.OnDisMissListener

open class CallBackDialogFragment : DialogFragment() {

    /**
     * Stays null until it is set, and while it is null both lifecycle hooks do nothing.
     */
    var onDisMissListener: OnDisMissListener? = null

    /**
     * OnShowing runs before the base class builds the view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        onDisMissListener?.run {
            OnShowing()
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDisMissListener?.run {
            OnDisMiss()
        }

    }

    fun setDialogListener(onDisMissListener: OnDisMissListener) {
        this.onDisMissListener = onDisMissListener
    }

}
