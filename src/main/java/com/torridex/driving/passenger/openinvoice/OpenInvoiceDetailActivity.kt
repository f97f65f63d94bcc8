/*
 * Shows the total of a list of orders passed in by the caller and lets the user set invoice
 * options before submitting through two chained dialogs. initData reads the orders from the "list"
 * extra and shows the summed realPayAmount. bindListener wires the option toggles, which keep
 * their state in view backgrounds, visibility and the two boolean fields. Submitting opens an
 * invoice dialog, and its confirm callback opens a second dialog that either finishes this screen
 * or starts the history list.
 */
package com.torridex.driving.passenger.openinvoice

import android.app.Dialog
import android.view.View

import com.torridex.driving.passenger.R
import com.torridex.driving.passenger.base.BaseActivity
import com.torridex.driving.passenger.bean.OrderInfoBean
import com.torridex.driving.passenger.util.CommDialogUtils
import com.torridex.driving.passenger.util.DateUtil
import com.torridex.driving.passenger.util.clickWithTrigger

import kotlinx.android.synthetic.main.activity_open_invoice_detail.*
import org.jetbrains.anko.startActivity

class OpenInvoiceDetailActivity : BaseActivity() {

    /**
     * These hold the dialogs returned by CommDialogUtils so that this activity keeps a reference
     * to each one after showing it.
     */
    private var showInvoiceDialog: Dialog? = null
    private var showSureDialog: Dialog? = null
    private var selectedList = ArrayList<OrderInfoBean>()
    /**
     * Flipped by both the lay_send_xingcheng row and the iv_read_rule icon, so both handlers must
     * keep it and the icon image in step.
     */
    private var sendXingcheng = false

    override fun initData() {
        super.initData()
        // The cast assumes the caller put an ArrayList of OrderInfoBean under the key "list", and
        // it replaces the empty default list.
        selectedList = intent.getSerializableExtra("list") as ArrayList<OrderInfoBean>
        println("selectedList----------->${selectedList.size}")
        // For example, amounts of 12.5 and 7.25 sum to 19.75 before saveTwoDecimals formats the
        // result and the currency suffix is appended.
        tv_price?.text = "${DateUtil.saveTwoDecimals(selectedList.sumOf { it.realPayAmount })}元"
    }

    override fun bindListener() {
        super.bindListener()

        //可开
        lay_kekai?.setOnClickListener {
            // lay_kekai and lay_bukekai act as a pair: the tapped one gets the rounded white
            // background, the other loses its background, and lay_qita and lay_company are shown
            // or hidden to match.
            lay_kekai?.setBackgroundResource(R.drawable.shape_white_coner10)
            lay_bukekai?.background = null
            lay_qita?.visibility = View.VISIBLE
            lay_company?.visibility = View.VISIBLE
        }
        //不可开
        lay_bukekai?.setOnClickListener {
            lay_bukekai?.setBackgroundResource(R.drawable.shape_white_coner10)
            lay_kekai?.background = null
            lay_qita?.visibility = View.GONE
            lay_company?.visibility = View.GONE
        }
        //飞必停
        lay_feibitian?.setOnClickListener {
            // showFeibitian starts as true, so the first tap collapses lay_other and swaps in the
            // collapse icon.
            if (showFeibitian) {
                showFeibitian = false
                iv_feibitian.setImageResource(R.drawable.icon_collapse)
                lay_other?.visibility = View.GONE
            } else {
                showFeibitian = true
                iv_feibitian.setImageResource(R.drawable.icon_select_city)
                lay_other?.visibility = View.VISIBLE
            }
        }
        lay_send_xingcheng?.setOnClickListener {
            if (sendXingcheng) {
                sendXingcheng = false
                iv_read_rule?.setImageResource(R.drawable.icon_unread_rule)
            } else {
                sendXingcheng = true
                iv_read_rule?.setImageResource(R.drawable.icon_read_rule)
            }
        }
        // This repeats the row handler so that tapping the icon itself toggles the same flag.
        iv_read_rule?.setOnClickListener {
            if (sendXingcheng) {
                sendXingcheng = false
                iv_read_rule?.setImageResource(R.drawable.icon_unread_rule)
            } else {
                sendXingcheng = true
                iv_read_rule?.setImageResource(R.drawable.icon_read_rule)
            }
        }
        tv_submit?.clickWithTrigger {
            var taitou = et_taitou.text.toString()
            var shuihao = et_shuihao.text.toString()
            var youxiang = et_youxiang.text.toString()
            submit()
        }
    }

    /**
     * 提交
     */
    private fun submit(){
        // The second dialog gets three callbacks: the first and third finish this activity, and
        // the middle one opens the history list.
        showInvoiceDialog = CommDialogUtils.getInstance().showInvoiceDialog(this,
            {
                //确定
                println("---------submit-----------")

                // Confirming opens a second dialog: continue picking trips, see the history, or go back.
                showSureDialog = CommDialogUtils.getInstance()
                    .showSureDialog(this, { finish() }, { startActivity<OpenInvoiceHostoryListActivity>() }, { finish() })
            }, {
                //取消
                println("---------cancel-----------")
            })
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_open_invoice_detail
    }

    override fun cancelRequest() {
    }

    //默认飞必停
    private var showFeibitian = true
}
