/*
 * Builds and shows the app's modal dialogs from one singleton with no fields. Each public method
 * takes a possibly-null Activity and returns early when it is missing, returning null where a
 * dialog would be returned. Otherwise it inflates a layout into a platform Dialog or a
 * MaterialDialog, sizes and positions the window, shows it, and wires its views to the lambdas the
 * caller passes in. Per-dialog state, such as the chosen cancel reason or the appraisal choice,
 * lives only in locals captured by that dialog's click handlers. Most handlers run the callback
 * first and then dismiss; a few dismiss first, and some leave dismissal to the caller through the
 * returned reference.
 */
package com.torridex.driving.passenger.util

import android.annotation.SuppressLint
import android.app.Activity
import kotlin.jvm.internal.Ref
import android.app.Dialog
import android.graphics.drawable.AnimationDrawable
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.request.LoadRequest

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torridex.driving.passenger.R
import com.torridex.driving.passenger.bean.OrderCancelReasonBean
import com.torridex.driving.passenger.manager.EmojiFilter

import java.util.regex.Pattern

import kotlin.LazyThreadSafetyMode

import org.jetbrains.anko.sdk27.coroutines.textChangedListener
import org.jetbrains.anko.textColor

/**
 * The private constructor means the only instance comes from the companion. The class holds no
 * fields, so callers sharing the instance share no state between dialogs.
 */
class CommDialogUtils private constructor() {

    companion object {

        /**
         * The instance is created on first access under a lock, so racing first callers still get
         * one object. The JvmName makes Java see the getter as instance(), which avoids a JVM
         * signature clash with the getInstance() function declared next.
         */
        @get:JvmName("instance") val instance: CommDialogUtils by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CommDialogUtils() }
        /**
         * Explicit accessor that returns the same lazy instance, for callers written against
         * getInstance().
         */
        fun getInstance() = instance
    }

    /**
     * 展示红包签到弹框
     * Params:
     * activity -> 当前传进来的 Activity
     * block -> 点击红包的回调
     */
    @SuppressLint("InflateParams")
    fun homeOpenRedPacketDialog(activity: Activity?, block: () -> Unit) {
        // With no Activity there is nothing to attach a dialog to, so the call does nothing.
        if (activity == null) {
            return
        }
        val dialog = Dialog(activity, R.style.DialogFromCenter)
        dialog.setContentView(R.layout.layout_sign)
        // The window attributes are read, edited and then written back. Only the assignment
        // applies them. The safe calls turn the whole step into a no-op if the dialog has no
        // window.
        val params = dialog.window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params?.gravity = Gravity.CENTER
        dialog.window?.attributes = params
        dialog.show()
        // The callback runs before dismiss, so it executes while the dialog is still showing.
        dialog.findViewById<ImageView>(R.id.iv_red_paper).clickWithTrigger {
            //点击红包回调
            block()
            dialog.dismiss()
        }
    }

    /**
     * 骑行币弹框
     * Params:
     * activity -> 当前传进来的 Activity
     * coin -> 显示在界面中骑行币的数量
     */
    @SuppressLint("InflateParams")
    fun ridingCoinDialog(activity: Activity?, coin: String?) {
        if (activity == null) {
            return
        }
        val dialog = Dialog(activity, R.style.DialogFromCenter)
        dialog.setContentView(R.layout.layout_riding_coin)
        val params = dialog.window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params?.gravity = Gravity.CENTER
        dialog.window?.attributes = params
        dialog.show()
        val ivCoin = dialog.findViewById<ImageView>(R.id.iv_red_paper) // 骑行币背景
        val tvCoin = dialog.findViewById<TextView>(R.id.tv_coin) // 骑行币数量
        // If coin is "12.5", content is "返现：12.5元". The start index is indexOf("：") + 1 = 3 and
        // the end index is indexOf("元") = 7, so the range covers exactly the amount characters.
        // Because a null coin is concatenated as the text "null", that word is what gets styled in
        // that case.
        val content = "返现：" + coin + "元"
        tvCoin.setTextSizeAndColor(
            content,
            content.indexOf("：") + 1,
            content.indexOf("元"),
            25F
        )
        // The cast requires the TextView's parent to be a ConstraintLayout. This params object is
        // changed inside the posted block below and assigned back to the view there.
        val lpTv: ConstraintLayout.LayoutParams =
            tvCoin.layoutParams as ConstraintLayout.LayoutParams

        // The sizing work runs inside post, so the image's width and height are read on a later
        // main-thread pass after show(), instead of straight away while the view may still be
        // unmeasured.
        ivCoin.post {
            /**
             * Param -> coin.getWidth()/2 让骑行币在界面中显示在中间
             * coin.getHeight()*numView/783 让骑行币在指定的位置
             */
            val num: String
            val imgWidth: Int = ivCoin.width
            val imgHeight: Int = ivCoin.height
            // imgRatio is compared against 478/783. A larger ratio takes the first branch, which
            // works from the width excess; otherwise the second branch works from the height.
            val imgRatio: Float = imgWidth * 1f / imgHeight
            val numView: Float = if (imgRatio > 478 * 1f / 783) {
                /**
                 * Param
                 * Math.abs(图片编辑的宽度 - 展示在屏幕上的宽度)获取展示在屏幕上的差值
                 * （图片编辑的宽度 - （图片编辑的宽度 - 展示在屏幕上的宽度））* 我们获取差值赋值的位置 / 图片编辑的宽度  获取差值算占多少份
                 * 我们差值X坐标在屏幕上的份数  * 图片标记的X坐标 / 图片编辑的宽度 为 X 轴在屏幕上预留的位置
                 */
                val differ: Int = Math.abs(imgHeight * 478 / 783 - imgWidth)
                num = (imgHeight - differ / 2).toString()
                val shownPart: Float =
                    (imgHeight * 478 / 783 - differ / 2) * 1F / (imgHeight * 478 / 783)
                (shownPart * 469 / 478)
            } else {
                /**
                 * Param
                 * Math.abs(图片编辑的高度 - 展示在屏幕上的高度)获取展示在屏幕上的差值
                 * （图片编辑的高度 - （图片编辑的高度 - 展示在屏幕上的高度））* 我们获取差值赋值的位置 / 图片编辑的高度  获取差值算占多少份
                 * 我们差值Y坐标在屏幕上的份数  * 图片标记的Y坐标 / 图片编辑的高度 为 Y 轴在屏幕上预留的位置
                 */
                val differ: Int = Math.abs(imgHeight - imgWidth * 783 / 478)
                // Worked example for a 478×783 image, whose ratio is not greater than the
                // threshold. Here differ = |783 - 478*783/478| = 0, and the integer result is num
                // = 612489 / 478 = 1281. The expression below gives numView = 478 / 478 * 469 /
                // 478 ≈ 0.981.
                num = (imgHeight * 783 / 478 - differ / 2).toString()
                (imgWidth - differ / 2) * 1F / imgWidth * 469 / 478
            }
            // The start margin is half the image width and the top margin is num, which is parsed
            // back from its String form. In the 600×783 example the margins are (300, 722, 0, 0).
            lpTv.setMargins(
                (ivCoin.width / 2),
                num.toInt(),
                0,
                0
            )
            //解决左顶边、右底边、中
            when {
                // numView chooses how the amount text is pinned. At or below 0.24 it goes to the
                // parent top and the image start. Above 0.60 it goes to the image end and the
                // parent bottom. Anything in between is pinned to the image's start, end and
                // bottom. Both worked examples above land in the over-0.60 case.
                numView <= 0.24 -> {
                    // Every branch sets all four constraints and marks the unused ones UNSET, so
                    // constraints from the layout XML do not mix with the chosen ones.
                    lpTv.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    lpTv.endToEnd = ConstraintLayout.LayoutParams.UNSET
                    lpTv.startToStart = R.id.iv_red_paper
                    lpTv.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                    // Assigning the params back is what makes the view re-run layout with the new
                    // margins and constraints.
                    tvCoin.layoutParams = lpTv
                }
                numView > 0.60 -> {
                    lpTv.topToTop = ConstraintLayout.LayoutParams.UNSET
                    lpTv.endToEnd = R.id.iv_red_paper
                    lpTv.startToStart = ConstraintLayout.LayoutParams.UNSET
                    lpTv.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    tvCoin.layoutParams = lpTv
                }
                else -> {
                    lpTv.topToTop = ConstraintLayout.LayoutParams.UNSET
                    lpTv.endToEnd = R.id.iv_red_paper
                    lpTv.startToStart = R.id.iv_red_paper
                    lpTv.bottomToBottom = R.id.iv_red_paper
                    tvCoin.layoutParams = lpTv
                }
            }
        }
        // Tapping the coin image opens the wallet and then closes the dialog.
        ivCoin.clickWithTrigger(block = RidingCoinWalletClick(activity, dialog))
    }

    /**
     * 确定取消弹框
     * Params:
     * activity -> 当前传进来的 Activity
     * content -> 显示在界面中标题
     * positiveContent -> 确认内容
     * cancelable -> 能否点击手机后退按钮取消
     * confirm -> 点击确认的回调
     * cancel -> 点击取消的回调
     */
    @SuppressLint("InflateParams")
    fun showCommonDialog(
        activity: Activity?,
        content: String,
        positiveContent: String = appContext.getString(R.string.confirm),
        cancelable: Boolean = true,
        confirm: () -> Unit,
        cancel: (() -> Unit)? = null
    ) {
        if (activity == null) {
            return
        }
        // customView inflates order_exit into the dialog, so the views can be looked up and filled
        // in before show().
        val dialog = MaterialDialog(activity).customView(R.layout.order_exit)
        dialog.findViewById<TextView>(R.id.tv_title).text = content
        val btnSure = dialog.findViewById<Button>(R.id.btn_confirm)
        val btnCancel = dialog.findViewById<Button>(R.id.btn_cancel)
        btnSure.text = positiveContent
        // Confirm runs its callback and then dismisses.
        btnSure.clickWithTrigger {
            confirm.invoke()
            dialog.dismiss()
        }
        // Cancel dismisses first and then calls the optional lambda. That lambda is invoked only
        // from this button, not when the dialog is closed with the back key.
        btnCancel.clickWithTrigger {
            dialog.dismiss()
            cancel?.invoke()
        }
        // Outside taps never cancel. Whether the back key cancels follows the cancelable argument,
        // which defaults to true.
        dialog.cancelOnTouchOutside(false)
        dialog.cancelable(cancelable)
        dialog.show()
    }

    /**
     * 取消行程弹框
     * Params:
     * activity -> 当前传进来的 Activity
     * block -> 点击确认回调
     */
    @SuppressLint("InflateParams")
    fun showOrderCancelDialog(activity: Activity?, block: (String) -> Unit) {
        if (activity == null) {
            return
        }
        val dialog = Dialog(activity, R.style.DialogFromCenter)
        dialog.setContentView(R.layout.layout_order_cancel)
        val params = dialog.window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params?.gravity = Gravity.CENTER
        dialog.window?.attributes = params
        dialog.show()
        //获取产品配置的取消原因
        var orderCancelReason = Store.instance.cancelOrderReason
        //为空的时候 取资源文件里的默认数据
        if (orderCancelReason.isNullOrEmpty()) {
            // The resource array is used when the configured list is null or empty. If this lookup
            // also yields null, orderCancelReason stays null and the list shows no rows.
            orderCancelReason = activity.resources?.getStringArray(R.array.order_cancel_default)?.toList()
        }
        // Holds the most recently selected reason. The item-click listener writes it and the
        // confirm handler reads it, because both lambdas capture the same variable.
        var cancelReason: String? = null
        val items = arrayListOf<OrderCancelReasonBean>()
        orderCancelReason?.forEach {
            // Every reason starts unchecked, so nothing is selected when the dialog opens.
            items.add(OrderCancelReasonBean(it, false))
        }
        val mAdapter = OrderCancelAdapter(R.layout.item_order_cancel)
        with(dialog.findViewById<RecyclerView>(R.id.rv_order_cancel)) {
            layoutManager = LinearLayoutManager(activity)
            adapter = mAdapter
        }
        // Supplies the initial unchecked rows; the adapter's convert then renders each one.
        mAdapter.setNewInstance(items)
        val btnConfirm = dialog.findViewById<Button>(R.id.btn_confirm)
        dialog.findViewById<View>(R.id.btn_cancel).clickWithTrigger {// 取消
            dialog.dismiss()
        }
        btnConfirm.clickWithTrigger {// 确认
            // Pressing confirm with nothing chosen shows a toast and returns, which keeps the
            // dialog open. The fallback to "" below is therefore never reached with a null reason.
            if (cancelReason.isNullOrEmpty()) {
                ToastUtils.showShort("请先选择一项再提交")
                return@clickWithTrigger
            }
            block(cancelReason ?: "")
            dialog.dismiss()
        }
        // Makes the list single-choice: each tap checks only the tapped row and records its
        // reason. For example, tapping position 2 of four rows leaves only index 2 checked and
        // sets cancelReason to that row's reason.
        mAdapter.setOnItemClickListener { _, _, position ->
            mAdapter.data.forEachIndexed { index, orderCancelReasonBean ->
                orderCancelReasonBean.isChecked = index == position
                if (orderCancelReasonBean.isChecked) {
                    cancelReason = orderCancelReasonBean.reason
                }
            }
            // Every row is redrawn so that the previously checked row switches back to the
            // unchecked icon.
            mAdapter.notifyDataSetChanged()
            // After any tap one row is checked, so this passes true. Before the first tap the
            // confirm button keeps whatever visibility the layout gives it.
            btnConfirm.setVisible(mAdapter.data.any { it.isChecked })
        }
    }

    /**
     * Inner adapter that shows each reason's text and chooses the checked or unchecked icon from
     * isChecked. A change to isChecked appears only after the adapter is notified.
     */
    inner class OrderCancelAdapter(layoutResId: Int) :
        BaseQuickAdapter<OrderCancelReasonBean, BaseViewHolder>(layoutResId) {
        override fun convert(holder: BaseViewHolder, item: OrderCancelReasonBean) {
            holder.setText(R.id.tv_reason, item.reason)
            holder.setImageResource(
                R.id.iv_reason,
                if (item.isChecked) R.drawable.icon_checked else R.drawable.icon_unchecked
            )
        }
    }

    /**
     * 通用的loading弹框
     * Params:
     * activity -> 当前传进来的 Activity
     */
    @SuppressLint("InflateParams")
    fun showCommLoading(activity: Activity?): Dialog? {
        if (activity == null) {
            return null
        }
        val dialog = Dialog(activity, R.style.DialogFromCenter)
        dialog.setContentView(R.layout.layout_comm_loading)
        val params = dialog.window?.attributes
        // The window wraps its content, so the loading box stays small and centred.
        params?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params?.gravity = Gravity.CENTER
        dialog.window?.attributes = params
        // Outside taps do not dismiss it. setCancelable is not called, so the back key can still
        // close it.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        val ivLoading = dialog.findViewById<ImageView>(R.id.iv_loading)
        ivLoading.setImageResource(R.drawable.start_loading)
        // The cast assumes start_loading is an animation-list drawable. The animation is started
        // after show().
        val animation = ivLoading.drawable as AnimationDrawable
        animation.start()
        // Stopping the animation in the dismiss listener covers every way the dialog closes,
        // including the back key and the caller's own dismiss.
        dialog.setOnDismissListener { animation.stop() }
        // The caller must keep this reference and dismiss it once its work is done, because
        // nothing here closes the dialog.
        return dialog
    }

    /**
     * 分享弹框
     * Params:
     * activity -> 当前传进来的 Activity
     * friend -> 点击分享到微信好友的回调
     * moment -> 点击分享到微信朋友圈的回调
     */
    @SuppressLint("InflateParams")
    fun showShareDialog(activity: Activity?, friend: () -> Unit, moment: () -> Unit) {
        if (activity == null) {
            return
        }
        val dialog = Dialog(activity, R.style.DialogFromBottom)
        dialog.setContentView(R.layout.dialog_show_share)
        // The !! throws if the dialog has no window. Unlike the centred dialogs, this one sits at
        // the bottom at full width.
        val window = dialog.window!!
        val lp = window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.BOTTOM
        window.attributes = lp
        // Tapping outside closes the sheet without running either callback.
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
        // Each share target runs its callback and then dismisses.
        dialog.findViewById<View>(R.id.ll_wechat_friend).clickWithTrigger {
            friend()
            dialog.dismiss()
        }
        dialog.findViewById<View>(R.id.ll_wechat_moment).clickWithTrigger {
            moment()
            dialog.dismiss()
        }
    }

    /**
     * 展示线下红包分享弹框
     * Params:
     * activity -> 当前传进来的 Activity
     * url -> 显示在屏幕中红包照片
     * block -> 点击分享按钮回调
     */
    @SuppressLint("InflateParams")
    fun showRedPaperDialog(activity: Activity?, url: String?, block: () -> Unit) {
        if (activity == null) {
            return
        }
        val dialog = Dialog(activity, R.style.DialogFromCenter)
        dialog.setContentView(R.layout.layout_red_paper)
        val params = dialog.window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params?.gravity = Gravity.CENTER
        dialog.window!!.attributes = params
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        // 展示红包的ViewImage
        val ivRedPaper = dialog.findViewById<ImageView>(R.id.iv_red_paper)
        val mContext = ivRedPaper.context
        // Coil loads the url asynchronously into the image view with a crossfade. The dialog is
        // already visible, so the picture appears when the load completes.
        val imageLoader = Coil.imageLoader(mContext)
        val mBuilder = LoadRequest.Builder(mContext).data(url).target(ivRedPaper)
        mBuilder.crossfade(true)
        imageLoader.execute(mBuilder.build())
        // Tapping the image runs block and then closes the dialog.
        ivRedPaper.clickWithTrigger {
            /**
             * 分享链接
             */
            block()
            dialog.dismiss()
        }
        // The close icon dismisses without calling block.
        dialog.findViewById<View>(R.id.iv_close).clickWithTrigger {
            //关闭按钮
            dialog.dismiss()
        }
    }

    /**
     * 展示图片分享弹框
     * Params:
     * activity -> 当前传进来的 Activity
     * url -> 显示在屏幕中的照片
     * block -> 点击图片回调
     */
    @SuppressLint("InflateParams")
    fun showShareImgDialog(activity: Activity?, url: String?, block: () -> Unit): Dialog? {
        if (activity == null) {
            return null
        }
        val dialog = Dialog(activity, R.style.DialogFromCenter)
        dialog.setContentView(R.layout.layout_share)
        val params = dialog.window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params?.gravity = Gravity.CENTER
        dialog.window!!.attributes = params
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()

        val ivShare = dialog.findViewById<ImageView>(R.id.iv_share)
        val mContext = ivShare.context
        val imageLoader = Coil.imageLoader(mContext)
        val mBuilder = LoadRequest.Builder(mContext).data(url).target(ivShare)
        mBuilder.crossfade(true)
        imageLoader.execute(mBuilder.build())

        // Tapping the image runs block but does not dismiss. The dialog stays open until the close
        // icon is tapped or the caller dismisses the returned reference.
        ivShare.clickWithTrigger {
            /**
             * 发布
             */
            block()
        }
        dialog.findViewById<View>(R.id.iv_close).clickWithTrigger {
            dialog.dismiss()
        }
        return dialog
    }

    //=========================================行程=begin===========================================
    /**
     * 行程页面点击发票页面样式
     * Params:
     * activity -> 当前传进来的 Activity
     * submit -> 提交按钮的回调
     * cancel -> 点击取消按钮回调
     */
    @SuppressLint("InflateParams")
    fun showInvoiceDialog(activity: Activity?, submit: () -> Unit, cancel: () -> Unit): Dialog? {
        if (activity == null) {
            return null
        }
        val dialog = Dialog(activity, R.style.DialogFromBottom)
        dialog.setContentView(R.layout.invoice_dialog_layout)
        val window = dialog.window!!
        val lp = window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.BOTTOM
        window.attributes = lp
        // Only the two views wired below, or the back key, close this sheet.
        dialog.setCanceledOnTouchOutside(false) //点击外部不消失
        dialog.show()
        // The detail text acts as the submit action: it calls submit and then dismisses. The close
        // icon calls cancel and then dismisses.
        dialog.findViewById<TextView>(R.id.tv_invoice_detail).clickWithTrigger {
            submit()
            dialog.dismiss()
        }
        dialog.findViewById<View>(R.id.iv_close).clickWithTrigger {
            cancel()
            dialog.dismiss()
        }
        return dialog
    }

    /**
     * 车辆已到场弹框
     * Params:
     * activity -> 当前传进来的 Activity
     * continued -> 点击继续回调
     * history -> 点击查看历史回调
     * back -> 点击返回回调
     */
    @SuppressLint("InflateParams")
    fun showSureDialog(
        activity: Activity?,
        continued: () -> Unit,
        history: () -> Unit,
        back: () -> Unit
    ): Dialog? {
        if (activity == null) {
            return null
        }
        val dialog = Dialog(activity, R.style.DialogFromBottom)
        dialog.setContentView(R.layout.show_sure_dialog_layout)
        val window = dialog.window!!
        val lp = window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        // Because the width is MATCH_PARENT, the decor view padding of DensityUtil.dp2px(activity,
        // 30F) on the left and right leaves the visible card narrower than the window by twice
        // that amount.
        window.decorView.setPadding(DensityUtil.dp2px(activity, 30F), 0, DensityUtil.dp2px(activity, 30F), 0)
        window.attributes = lp
        dialog.setCanceledOnTouchOutside(false) //点击外部不消失
        dialog.show()
        // Each of the three actions runs its callback and then dismisses.
        dialog.findViewById<View>(R.id.tv_continue).clickWithTrigger {
            continued()
            dialog.dismiss()
        }
        dialog.findViewById<View>(R.id.tv_history).clickWithTrigger {
            history()
            dialog.dismiss()
        }
        dialog.findViewById<View>(R.id.tv_back).clickWithTrigger {
            back()
            dialog.dismiss()
        }
        return dialog
    }

    /**
     * 服务协议与隐私政策弹框
     * Params:
     * activity -> 当前传进来的 Activity
     * cancelOrder -> 点击不同意回调
     * continueOrder -> 点击同意回调
     */
    @SuppressLint("InflateParams")
    fun showProtocolAndPolicyDialog(
        activity: FragmentActivity?,
        cancelOrder: () -> Unit,
        continueOrder: () -> Unit
    ): MaterialDialog? {
        if (activity == null) {
            return null
        }
        val dialog = MaterialDialog(activity)
        // The layout is inflated by hand so the spans can be attached to its TextView before
        // show().
        val view = View.inflate(activity, R.layout.custom_protocol_policy, null)
        dialog.customView(view = view)
        dialog.cancelOnTouchOutside(false)
        // Neither outside taps nor the back key close this dialog. It can only be left through the
        // two actions or the link handlers.
        dialog.cancelable(false)
        val tvNoUse = view.findViewById<View>(R.id.tv_no_use)
        tvNoUse.clickWithTrigger {
            dialog.dismiss()
            cancelOrder.invoke()
            // Refusing closes the dialog, runs the callback, and then finishes the activity.
            activity.finish()
        }
        // Agreeing dismisses first and then calls continueOrder; the activity is left running.
        view.findViewById<View>(R.id.tv_agree).clickWithTrigger {
            dialog.dismiss()
            continueOrder()
        }
        val tvContent = view.findViewById<TextView>(R.id.tv_content)
        val content = activity.getString(R.string.protocol_policy_content)
        // 正则表达式样式
        val servicePattern = Pattern.compile("《服务协议》")
        // Each occurrence of the literal text "《服务协议》" in the string resource gets its own
        // clickable span. With no occurrence the text stays plain.
        val serviceMatcher = servicePattern.matcher(content)
        // SpannableString对象
        val sp = SpannableString(content)
        while (serviceMatcher.find()) {
            val start = serviceMatcher.start()
            val end = serviceMatcher.end()
            sp.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // A link tap hands the widget to ServiceContractSpan, built with the same
                        // two callbacks, and then calls cancelOrder.
                        ServiceContractSpan(activity, cancelOrder, continueOrder).onClick(widget)
                        cancelOrder()
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        // The link text is drawn in colorPrimary on top of the default link
                        // styling from super.
                        ds.color = activity.resources.getColor(R.color.colorPrimary)
                    }
                },
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // 正则表达式样式
        val policyPattern = Pattern.compile("《隐私政策》")
        // Repeats the same span wiring for each occurrence of "《隐私政策》", using PrivacyPolicySpan
        // for the click.
        val policyMatcher = policyPattern.matcher(content)
        while (policyMatcher.find()) {
            val start = policyMatcher.start()
            val end = policyMatcher.end()
            sp.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        PrivacyPolicySpan(activity, cancelOrder, continueOrder).onClick(widget)
                        cancelOrder()
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = activity.resources.getColor(R.color.colorPrimary)
                    }
                },
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        tvContent.text = sp
        // A TextView only passes taps to ClickableSpan objects when LinkMovementMethod is set, so
        // without this the links would not respond.
        tvContent.movementMethod = LinkMovementMethod.getInstance()
        dialog.show()
        return dialog
    }

    /**
     * 等待司机弹框
     * Params:
     * activity -> 当前传进来的 Activity
     * cancelOrder -> 点击取消回调
     * continueOrder -> 点击继续回调
     */
    @SuppressLint("InflateParams")
    fun showWaitDriverDialog(
        activity: Activity?,
        cancelOrder: () -> Unit,
        continueOrder: () -> Unit
    ): Dialog? {
        if (activity == null) {
            return null
        }
        val dialog = Dialog(activity, R.style.DialogFromCenter)
        dialog.setContentView(R.layout.dialog_wait_driver)
        val window = dialog.window!!
        val lp = window.attributes
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        window.attributes = lp
        dialog.setCanceledOnTouchOutside(false) //点击外部不消失
        // The back key and outside taps are both disabled, so only the two buttons act on this
        // dialog.
        dialog.setCancelable(false)
        dialog.show()
        // Continue dismisses, shows a toast and then calls continueOrder.
        dialog.findViewById<View>(R.id.btn_continue).clickWithTrigger {
            dialog.dismiss()
            ToastUtils.showShort("行程继续...")
            continueOrder()
        }
        // The cancel button calls only cancelOrder and does not dismiss here, so closing the
        // dialog on that path falls to the caller through the returned reference.
        dialog.findViewById<View>(R.id.btn_cancel).clickWithTrigger {
            cancelOrder()
        }
        return dialog
    }
    //=========================================行程=end===========================================
    //更新弹框
    @SuppressLint("InflateParams")
    fun showUpdateDialog(
        activity: Activity?,
        isForce: Boolean,
        versionName: String,
        content: String?,
        update: () -> Unit
    ) {
        if (activity == null) {
            return
        }
        val dialog = Dialog(activity, R.style.DialogFromCenter)
        dialog.setContentView(R.layout.layout_update_app)
        val params = dialog.window?.attributes
        params?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params?.gravity = Gravity.CENTER
        dialog.window?.attributes = params
        dialog.setCanceledOnTouchOutside(false) //点击外部不消失
        dialog.setCancelable(!isForce) //非强制更新时可以用“返回键”取消
        dialog.show()
        dialog.findViewById<TextView>(R.id.tv_version).text = versionName
        // A null content makes the TextView show empty text.
        dialog.findViewById<TextView>(R.id.tv_content).text = content
        val tvNotUpDate = dialog.findViewById<TextView>(R.id.tv_no_update)
        // With isForce true, the "not now" view is hidden and the back key is disabled, so the
        // update button is the only way out.
        tvNotUpDate.setVisible(!isForce)

        // Declining only dismisses; no callback is run.
        tvNotUpDate.clickWithTrigger {
            //不更新
            dialog.dismiss()
        }
        dialog.findViewById<View>(R.id.tv_uptate).clickWithTrigger {
            //更新
            update.invoke()
            dialog.dismiss()
        }
    }

    /**
     * 展示下载Apk 的弹框
     * Params:
     * activity -> 当前传进来的 Activity
     * downLoad -> 执行apk下载逻辑
     */
    @SuppressLint("InflateParams")
    fun showDownloadApkDialog(
        activity: Activity?,
        downLoad: (ProgressBar, TextView) -> Unit
    ): Dialog? {
        if (activity == null) {
            return null
        }
        val dialog = Dialog(activity, R.style.DialogFromCenter)
        dialog.setContentView(R.layout.layout_download_apk)
        val params = dialog.window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params?.gravity = Gravity.CENTER
        dialog.window?.attributes = params
        dialog.setCanceledOnTouchOutside(false) //点击外部不消失
        // Neither the back key nor outside taps can close it. It stays up until the caller
        // dismisses the returned dialog.
        dialog.setCancelable(false)
        dialog.show()
        val progressBar = dialog.findViewById<ProgressBar>(R.id.progress_bar)
        val tvProgress = dialog.findViewById<TextView>(R.id.tv_progress)
        // downLoad is called synchronously after show() and receives the bar and label it should
        // update. No progress handling happens here.
        downLoad(progressBar, tvProgress)
        return dialog
    }

    /**
     * 立即派单弹框
     * Params:
     * activity -> 当前传进来的 Activity
     * sure -> 点击确认回调
     * cancel -> 点击取消回调
     */
    @SuppressLint("InflateParams")
    fun showSendOrderImmediatelyDialog(
        activity: Activity?,
        sure: () -> Unit,
        cancel: () -> Unit
    ): Dialog? {
        if (activity == null) {
            return null
        }
        val dialog = Dialog(activity, R.style.DialogFromCenter)
        dialog.setContentView(R.layout.layout_send_order_immediately)
        val params = dialog.window?.attributes
        // Two-thirds of the value from ScreenUtils.getScreenWidth, multiplied before the integer
        // divide. For example, 1080 gives 720, and 1081 gives 2162 / 3 = 720.
        params?.width = (ScreenUtils.getScreenWidth(activity) * 2) / 3
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params?.gravity = Gravity.CENTER
        dialog.window!!.attributes = params
        dialog.setCanceledOnTouchOutside(false) //点击外部不消失
        dialog.show()
        // Both buttons run their callback and then dismiss.
        dialog.findViewById<View>(R.id.btn_continue).clickWithTrigger {
            sure()
            dialog.dismiss()
        }
        dialog.findViewById<View>(R.id.btn_cancel).clickWithTrigger {
            cancel()
            dialog.dismiss()
        }
        return dialog
    }

    /**
     * 展示司机取消订单过多的弹框
     * Params:
     * activity -> 当前传进来的 Activity
     * continueOrder -> 点击我再想想回调
     * restBlock -> 点击我要休息回调
     */
    fun showDriverCancelOrderDialog(activity: Activity?, continueOrder: () -> Unit, restBlock: () -> Unit) {
        if (activity == null) {
            return
        }
        val dialog = Dialog(activity, R.style.DialogFromCenter)
        dialog.setContentView(R.layout.driver_cancel_orer)
        val window = dialog.window!!
        val lp = window.attributes
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        window.attributes = lp
        dialog.setCanceledOnTouchOutside(false) //点击外部不消失
        // Only the two buttons below close this dialog.
        dialog.setCancelable(false)
        dialog.show()
        // Each choice runs its callback and then dismisses.
        dialog.findViewById<View>(R.id.btn_order).clickWithTrigger {
            continueOrder()
            dialog.dismiss()
        }
        dialog.findViewById<View>(R.id.btn_rest).clickWithTrigger {
            restBlock()
            dialog.dismiss()
        }
    }

    /**
     * 展示自定义的提示文案的弹框
     * Params:
     * activity -> 当前传进来的 Activity
     * titleText -> 显示在界面中的提示的内容
     * sure -> 点击确认回调
     * refuse -> 点击拒绝回调
     */
    fun showCustomTipDialog(
        activity: Activity?,
        titleText: String,// 内容展示
        sure: () -> Unit,
        refuse: () -> Unit
    ) {
        if (activity == null) {
            return
        }
        val dialog = Dialog(activity, R.style.DialogFromCenter)
        dialog.setContentView(R.layout.show_custom_tip_layout)
        val window = dialog.window!!
        val lp = window.attributes
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        // The caller's text fills tv_tip. The buttons below reuse the btn_order and btn_rest ids,
        // within this dialog's own layout.
        dialog.findViewById<TextView>(R.id.tv_tip).text = titleText
        window.attributes = lp
        dialog.setCanceledOnTouchOutside(false) //点击外部不消失
        dialog.setCancelable(false)
        dialog.show()
        // Both buttons run their callback and then dismiss; back and outside taps are disabled.
        dialog.findViewById<View>(R.id.btn_order).clickWithTrigger {
            sure()
            dialog.dismiss()
        }
        dialog.findViewById<View>(R.id.btn_rest).clickWithTrigger {
            refuse()
            dialog.dismiss()
        }
    }

    /**
     * 展示的到家后评论的弹框
     * Params:
     * activity -> 当前传进来的 Activity
     * block -> 点击提交按钮回调
     */
    @SuppressLint("InflateParams")
    fun showAppraiseDialog(activity: Activity?, block: (Int, String, Int) -> Unit): Dialog? {
        if (activity == null) {
            return null
        }
        val dialog = Dialog(activity, R.style.DialogFromBottom)
        dialog.setContentView(R.layout.dialog_show_appraise)
        val window = dialog.window!!
        val lp = window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.BOTTOM
        window.attributes = lp
        // Tapping outside closes the sheet without submitting.
        dialog.setCanceledOnTouchOutside(true) //点击外部消失
        dialog.show()
        // 关闭
        dialog.findViewById<ImageView>(R.id.iv_close).clickWithTrigger(block = AppraiseCloseClick(dialog))
        val ivGood = dialog.findViewById<ImageView>(R.id.iv_good)
        val ivBad = dialog.findViewById<ImageView>(R.id.iv_bad)
        val tvGood = dialog.findViewById<TextView>(R.id.tv_good)
        val tvBad = dialog.findViewById<TextView>(R.id.tv_bad)
        val lLayoutGood = dialog.findViewById<LinearLayout>(R.id.lay_good)
        val lLayoutBad = dialog.findViewById<LinearLayout>(R.id.lay_bad)
        val btnSubmit = dialog.findViewById<Button>(R.id.btn_appraise)
        val etAppraise = dialog.findViewById<EditText>(R.id.et_appraise)
        val tvCount = dialog.findViewById<TextView>(R.id.tv_appraise_count)
        // Input passes through EmojiFilter and then a LengthFilter, in array order. The length
        // filter caps the text at 60 characters.
        etAppraise.filters = arrayOf(
            EmojiFilter(),
            InputFilter.LengthFilter(60)
        )

        // IntRef boxes a mutable Int that the separate listener objects below can all read and
        // write, which keeps the choice shared across them.
        val evaluate = Ref.IntRef()
        // Shared with the submit handler alongside evaluate.
        val starCount = Ref.IntRef()
        // Submit stays disabled until good or bad is picked, so evaluate is 1 (good) or 2 (bad)
        // whenever the submit handler runs.
        btnSubmit.isEnabled = false
        // The good and bad handlers share evaluate, both labels and the submit button. This lets
        // either one record the choice and enable submit.
        lLayoutGood.setOnClickListener(AppraiseGoodClick(evaluate, tvGood, activity, tvBad, btnSubmit))
        lLayoutBad.setOnClickListener(AppraiseBadClick(evaluate, tvGood, activity, tvBad, btnSubmit))
        // The submit handler receives the text field, evaluate, starCount and the caller's
        // three-argument block.
        btnSubmit.clickWithTrigger(block = AppraiseSubmitClick(etAppraise, evaluate, block, starCount))
        // The counter watcher is given the count label and the field whose text it reacts to.
        etAppraise.textChangedListener(AppraiseCountWatcher(tvCount, etAppraise))
        return dialog
    }

    /**
     * 恢复订单弹框
     * Params:
     * activity -> 当前传进来的 Activity
     */
    fun showRecoverOrderDialog(activity: Activity?): MaterialDialog? {
        if (activity == null) {
            return null
        }
        val dialog = MaterialDialog(activity)
        // Only the layout is set; no buttons are wired here. The caller closes the dialog through
        // the returned reference, or MaterialDialog's own default cancel behaviour applies.
        dialog.customView(R.layout.custome_recover_order)
        dialog.show()
        return dialog
    }

}
