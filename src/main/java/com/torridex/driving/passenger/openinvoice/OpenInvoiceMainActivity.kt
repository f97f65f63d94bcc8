/*
 * Works as a menu screen. Each of its three rows starts another screen: the invoice list, the
 * invoice history, or a web page.
 */
package com.torridex.driving.passenger.openinvoice

import com.torridex.driving.passenger.R
import com.torridex.driving.passenger.base.BaseActivity
import com.torridex.driving.passenger.setting.NormalWebActivity
import com.torridex.driving.passenger.util.clickWithTrigger

import kotlinx.android.synthetic.main.activity_open_invoice_main.*
import org.jetbrains.anko.startActivity

class OpenInvoiceMainActivity : BaseActivity() {
    override fun setLayoutId(): Int {
        return R.layout.activity_open_invoice_main
    }

    override fun cancelRequest() {
    }

    override fun bindListener() {
        super.bindListener()
        // clickWithTrigger is used here instead of a plain click listener, as in the detail
        // screen.
        rl_kaipiao?.clickWithTrigger {
            startActivity<OpenInvoiceListActivity>()
        }

        rl_kaipiao_history?.clickWithTrigger {
            startActivity<OpenInvoiceHostoryListActivity>()
        }

        rl_kaipiao_describtion?.clickWithTrigger {
            // The title comes from the invoice_des string, and both values are passed as the
            // "web_title" and "web_url" extras that NormalWebActivity reads.
            startActivity<NormalWebActivity>("web_title" to getString(R.string.invoice_des), "web_url" to "http://www.invoice-service.example/appProtocolPS.html")
        }
    }
}
