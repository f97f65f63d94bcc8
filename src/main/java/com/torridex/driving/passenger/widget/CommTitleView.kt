/*
 * A reusable title bar that inflates its layout into itself, reads optional XML attributes for the
 * left and right icons, title text, colour and size, right-hand text, confirm button and section
 * visibility, and forwards each child's tap to its own listener interface. Every constructor path
 * runs initView once. The listener properties are read when a tap happens, so callers may assign
 * them at any time after construction. The public setters reach the children through references
 * that initView caches.
 */
package com.torridex.driving.passenger.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.torridex.driving.passenger.R
import com.torridex.driving.passenger.databinding.LayoutCommtitleViewBinding
import com.torridex.driving.passenger.util.clickWithTrigger
import com.torridex.driving.passenger.util.getAppContext
import com.torridex.driving.passenger.util.getTextStr
import com.torridex.driving.passenger.util.setDrawable
import com.torridex.driving.passenger.util.setVisible

class CommTitleView : FrameLayout {
    var rightIcon: Int? = null
    private var title: String? = null
    var leftIcon: Int? = null
    /**
     * Decides which listener the left icon calls: 1 calls userClickListener, and any other value,
     * including the default 2 and null, calls backClickListener.
     */
    var leftIconMode: Int? = null
    private var rightContent: String? = null
    private var showBtnConfirm = false  //是否显示确认按钮
    var rightContentClickListener: RightContentClickListener? = null
    var backClickListener: BackClickListener? = null
    var onConfirmClickListener: OnConfirmClickListener? = null
    var rightImageClickListener: RightImageClickListener? = null
    var titleClickListener: TitleClickListener? = null
    var userClickListener: UserClickListener? = null
    private var canBack = true
    private var titleColor: Int? = null
    private var titleSize: Float? = null
    private var hasDrawableRight = false
    private var showConsContent = true

    /**
     * Cached by initView so the setters below can reach the children after inflation without
     * keeping the binding.
     */
    private var tv_title: TextView? = null
    private var iv_left: ImageView? = null
    private var cons_title: LinearLayout? = null

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        initView(context, attrs)
    }

    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        initView(context, attrs)
    }

    /**
     * The one- and two-argument constructors delegate to the three-argument one with defStyleAttr
     * 0, so inflation and attribute parsing happen in one place.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        0
    )

    private fun initView(context: Context, attrs: AttributeSet?) {
        val views =
            LayoutCommtitleViewBinding.inflate(LayoutInflater.from(context), this, true)



        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.CommTitleView
            )
            // An unset resource attribute yields -1. The checks below read -1 as keeping the
            // layout's own image.
            leftIcon = typedArray.getResourceId(R.styleable.CommTitleView_leftIcon, -1)
            title = typedArray.getString(R.styleable.CommTitleView_titleContent)
          leftIconMode =  typedArray.getInt(R.styleable.CommTitleView_leftIconMode, 2)
            rightContent = typedArray.getString(R.styleable.CommTitleView_rightContent)
            showBtnConfirm = typedArray.getBoolean(R.styleable.CommTitleView_showBtnConfirm, false)
            canBack = typedArray.getBoolean(R.styleable.CommTitleView_canBack, true)
            rightIcon = typedArray.getResourceId(R.styleable.CommTitleView_rightIcon, -1)
            // The presence check is needed because the fallback -1 is itself a valid colour
            // (opaque white). Without it, an unset attribute would turn the title white instead of
            // leaving titleColor null.
            if (typedArray.hasValue(R.styleable.CommTitleView_titleColor))
                titleColor = typedArray.getColor(R.styleable.CommTitleView_titleColor, -1)
            // The -1f fallback marks an unset size, which the check further down skips.
            titleSize = typedArray.getDimension(R.styleable.CommTitleView_titleSize, -1f)
            hasDrawableRight = typedArray.getBoolean(R.styleable.CommTitleView_hasDrawableRight, false)
            showConsContent = typedArray.getBoolean(R.styleable.CommTitleView_showConsContent, true)


        }

        cons_title = views.consTitle
        iv_left = views.ivLeft

        if (leftIcon != null) {
            if (leftIcon != -1) {
                views.ivLeft.setImageResource(leftIcon!!)
            }
        }
        // With no attrs at all, rightIcon stays null and the right image keeps the layout's
        // visibility. With attrs but no rightIcon, it is -1 and the image is hidden.
        if (rightIcon != null) {
            if (rightIcon != -1) {
                views.ivRigth.setImageResource(rightIcon!!)
                views.ivRigth.setVisible(true)
            } else {
                views.ivRigth.setVisible(false)
            }
        }
        // Null means the attribute was not set, so the layout's text colour is kept.
        titleColor?.let {
            views.tvTitle.setTextColor(it)
        }
        if(titleSize != null){
            if(titleSize != -1f) {
            // the attribute is read as a dimension, so it is already in pixels
            views.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize!!)
            }
        }

        tv_title = views.tvTitle

        views.tvTitle.text = title
        // A missing rightContent becomes an empty string, so the right text is cleared rather than
        // left at any layout default.
        views.tvRight.text = if (rightContent == null) "" else rightContent
        views.ivLeft.clickWithTrigger {
            // For example, leftIconMode 1 calls userClick(), while 2, 5 or an unset mode all call
            // backClick(). A listener that is still null simply ignores the tap.
            when(leftIconMode){
                1-> {
                    userClickListener?.userClick()
                }
                2->{
                    backClickListener?.backClick()
                }
                else->{
                    backClickListener?.backClick()
                }
            }
        }
        // The title uses a plain click listener, while the other children go through
        // clickWithTrigger.
        views.tvTitle.setOnClickListener {
            titleClickListener?.onTitleClick()
        }
        views.tvRight.clickWithTrigger {
            rightContentClickListener?.rightClick()
        }
        views.ivRigth.clickWithTrigger {
            rightImageClickListener?.rightImageClick()
        }
        views.btnConfirm.setVisible(showBtnConfirm)
        views.btnConfirm.clickWithTrigger {
            onConfirmClickListener?.onConfirmClick()
        }
        // When canBack is false the left icon is hidden, so neither backClick nor userClick can
        // fire from it.
        views.ivLeft.setVisible(canBack)
        if(hasDrawableRight){
            views.tvTitle.setDrawable(2, ContextCompat.getDrawable(getAppContext(),R.drawable.icon_select_city))
        }
        // showConsContent defaults to true, so consContent is visible unless the attribute turns
        // it off.
        views.consContent.setVisible(showConsContent)

    }




    interface RightContentClickListener {
        fun rightClick()
    }

    interface BackClickListener {
        fun backClick()
    }

    interface RightImageClickListener {
        fun rightImageClick()
    }

    interface OnConfirmClickListener {
        fun onConfirmClick()
    }

    interface TitleClickListener {
        fun onTitleClick()
    }
    interface UserClickListener {
        fun userClick()
    }

    fun setTitle(title: String?) {
        if (tv_title != null)
        tv_title!!.text = title
    }

    /**
     * Reads the text currently shown, including text changed through setTitle, not the XML
     * titleContent.
     */
    fun getTitleContent():String?{
            return tv_title?.getTextStr()
    }
    /**
     * Expects a colour resource id, which is resolved here, unlike the XML titleColor, which is
     * already a colour value.
     */
    fun setTitleColor(color: Int){
        tv_title?.setTextColor(resources.getColor(color))
    }

    /**
     * resColor is also a colour resource id, resolved through the application context and applied
     * to consTitle.
     */
    fun setRootBackground(resColor:Int){
       cons_title?.setBackgroundColor(ContextCompat.getColor(getAppContext(),resColor))
    }

    /**
     * A null argument leaves the left icon's visibility unchanged.
     */
    fun setCanBack(canBack:Boolean?){
        if (canBack!=null){
            iv_left?.setVisible(canBack)

        }
    }




}
