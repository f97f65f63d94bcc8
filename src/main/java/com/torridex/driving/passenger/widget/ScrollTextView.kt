package com.torridex.driving.passenger.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.torridex.driving.passenger.bean.SafeNoticeBean

/**
 * One-line notice text: after startScroll it shows the notices' titles one after another, each
 * for three seconds, starting over after the last; stopScroll stops at the current one.
 */
class ScrollTextView(context: Context, attributeSet: AttributeSet) : AppCompatTextView(context, attributeSet) {

    private val scrollHandler = Handler(Looper.getMainLooper())
    private var list: List<SafeNoticeBean> = emptyList()
    private var index = 0

    private val next = object : Runnable {
        override fun run() {
            if (list.isEmpty()) {
                return
            }
            text = list[index % list.size].noticeTitle
            index = (index + 1) % list.size
            scrollHandler.postDelayed(this, 3000)
        }
    }

    init {
        setSingleLine()
        gravity = Gravity.CENTER_VERTICAL
    }

    fun setList(list: List<SafeNoticeBean>) {
        this.list = list
        index = 0
    }

    fun startScroll() {
        scrollHandler.removeCallbacks(next)
        scrollHandler.post(next)
    }

    fun stopScroll() {
        scrollHandler.removeCallbacks(next)
    }
}
