package com.torridex.driving.passenger.dialogfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torridex.driving.passenger.R

/**
 * 授权提示弹框：取消 -> OnCloseClick，确定 -> OnSubmitClick，两者都关闭弹框
 */
class AuthorizeDialogFragment : CallBackDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.authorize_layout, container, false)
        view.findViewById<View>(R.id.btCancel).setOnClickListener {
            onDisMissListener?.OnCloseClick()
            dismiss()
        }
        view.findViewById<View>(R.id.btOk).setOnClickListener {
            onDisMissListener?.OnSubmitClick()
            dismiss()
        }
        return view
    }
}
