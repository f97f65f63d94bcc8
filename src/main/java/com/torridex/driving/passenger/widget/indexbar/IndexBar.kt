/*
 * A vertical strip of index letters, spread evenly over the view's padded height. A touch's y
 * picks a letter, which is shown in the linked TextView, and the linked LinearLayoutManager
 * scrolls to the first source entry with that tag. setmSourceDatas tags and sorts the caller's
 * list in place. With setNeedRealIndex(true) called first, it also narrows the letters to those
 * the data has. The setters return this for chaining, and setNeedRealIndex only takes effect if it
 * precedes setmSourceDatas.
 */
package com.torridex.driving.passenger.widget.indexbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * The letter bar beside the city list: touching a letter shows it in mPressedShowTextView and scrolls the list to
 * the first entry of that letter.
 */
class IndexBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    /**
     * Starts as the full A to Z plus "#" and is replaced only when setmSourceDatas runs with
     * isNeedRealIndex set.
     */
    private var mIndexDatas: MutableList<String> = INDEX_STRING.toMutableList()
    private var isNeedRealIndex = false
    private var mSourceDatas: List<BaseIndexPinyinBean>? = null
    private var mPressedShowTextView: TextView? = null
    private var mLayoutManager: LinearLayoutManager? = null
    /**
     * Pixel height of one letter's slot; it stays 0 until the view has a height and at least one
     * letter.
     */
    private var mGapHeight = 0f

    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#666666")
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, resources.displayMetrics)
        textAlign = Paint.Align.CENTER
    }

    fun setmPressedShowTextView(mPressedShowTextView: TextView?): IndexBar {
        this.mPressedShowTextView = mPressedShowTextView
        return this
    }

    /** true: the bar shows only the letters the data has */
    fun setNeedRealIndex(needRealIndex: Boolean): IndexBar {
        isNeedRealIndex = needRealIndex
        return this
    }

    fun setmLayoutManager(mLayoutManager: LinearLayoutManager?): IndexBar {
        this.mLayoutManager = mLayoutManager
        return this
    }

    /** Gives each entry its pinyin and letter and sorts the list in place by pinyin, "#" last. */
    fun <T : BaseIndexPinyinBean> setmSourceDatas(mSourceDatas: MutableList<T>): IndexBar {
        for (bean in mSourceDatas) bean.makePinyin()
        // Any "#" entry sorts after every lettered one, and the rest sort by pinyin string, so
        // entries group by letter in A to Z order; makePinyin has just set both fields, so the !!
        // are non-null.
        mSourceDatas.sortWith(Comparator { a, b ->
            when {
                a.baseIndexTag == "#" && b.baseIndexTag != "#" -> 1
                a.baseIndexTag != "#" && b.baseIndexTag == "#" -> -1
                else -> a.baseIndexPinyin!!.compareTo(b.baseIndexPinyin!!)
            }
        })
        this.mSourceDatas = mSourceDatas
        if (isNeedRealIndex) {
            // Tags in sorted order with repeats removed: entries tagged B, B, D, # give the
            // letters B, D, #.
            mIndexDatas = mSourceDatas.map { it.baseIndexTag!! }.distinct().toMutableList()
        }
        // The letter count may have changed; before layout the height is 0, and onSizeChanged
        // repeats the calculation once the real size is known.
        computeGapHeight()
        return this
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        computeGapHeight()
    }

    private fun computeGapHeight() {
        val h = height - paddingTop - paddingBottom
        // With no letters the old gap is kept, which avoids dividing by zero; a padded height of
        // 540 px over 27 letters gives 20 px per slot.
        if (mIndexDatas.isNotEmpty()) mGapHeight = h.toFloat() / mIndexDatas.size
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val fm = mPaint.fontMetrics
        for (i in mIndexDatas.indices) {
            // fontMetrics.top is negative and bottom positive, so (gap - bottom - top) / 2 puts
            // the text's vertical centre in the middle of slot i.
            val baseline = paddingTop + mGapHeight * i + (mGapHeight - fm.bottom - fm.top) / 2
            canvas.drawText(mIndexDatas[i], width / 2f, baseline, mPaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // Before layout, or with no letters, the touch is still consumed so the rest of
                // the gesture keeps coming here.
                if (mIndexDatas.isEmpty() || mGapHeight <= 0f) return true
                // With a top padding of 15 and a gap of 20, y = 75 gives slot 3 ("D"); drags above
                // or below the bar are clamped to the first or last letter.
                var index = ((event.y - paddingTop) / mGapHeight).toInt()
                if (index < 0) index = 0 else if (index >= mIndexDatas.size) index = mIndexDatas.size - 1
                val text = mIndexDatas[index]
                mPressedShowTextView?.visibility = VISIBLE
                mPressedShowTextView?.text = text
                // A letter no entry has, which is possible with the full A to Z list, leaves the
                // list where it is.
                val position = mSourceDatas?.indexOfFirst { it.baseIndexTag == text } ?: -1
                if (position != -1) mLayoutManager?.scrollToPositionWithOffset(position, 0)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                mPressedShowTextView?.visibility = GONE
            }
        }
        // Returning true for every event keeps the whole gesture, including UP and CANCEL, coming
        // to this view.
        return true
    }

    companion object {
        private val INDEX_STRING = listOf("A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#")
    }
}
