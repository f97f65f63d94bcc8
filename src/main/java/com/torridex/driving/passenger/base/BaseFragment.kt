/*
 * Base fragment that inflates setLayoutId's layout in onCreateView after the beforeCreateView
 * hook. It then runs initData and bidListener from onActivityCreated, once the view and host
 * activity both exist. The host activity is kept in mContext. One ProgressDialog built on it is
 * shared by both showProgress overloads and hideProgress.
 */
package com.torridex.driving.passenger.base

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment() {

    var mContext: Context? = null
    var progressDialog: ProgressDialog? = null

    abstract fun setLayoutId(): Int
    abstract fun initData()
    abstract fun bidListener()
    open fun beforeCreateView(){
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Captured once here and used as the Context for the ProgressDialog.
        mContext = this@BaseFragment.activity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        beforeCreateView()
        // attachToRoot is false because the fragment framework adds the returned view itself.
        return inflater.inflate(setLayoutId(), container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initData()
        bidListener()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    fun showProgress(msg: String) {
        if (progressDialog == null) {
            // Built once and reused, with the message replaced on each call.
            progressDialog = ProgressDialog(mContext)
        }
        progressDialog?.setMessage(msg)
        progressDialog?.show()
    }

    fun showProgress(msg: String, theme: Int) {
        if (progressDialog == null) {
            progressDialog = ProgressDialog(mContext)
        }
        progressDialog?.setMessage(msg)
        // The theme argument is passed as the progress style.
        progressDialog?.setProgressStyle(theme)
        progressDialog?.show()
    }

    fun hideProgress() {
        // Only dismisses; the instance is kept, so a later showProgress shows it again.
        progressDialog?.dismiss()
    }
}
