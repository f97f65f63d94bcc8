/*
 * Adds a 30dp grey header above each item whose tag differs from the previous item's tag, and pins
 * the first visible item's header at the top of the list. getItemOffsets makes room for each
 * header, onDraw paints the headers into that room behind the items, and onDrawOver paints the
 * pinned header over them. The pinned header slides up as the next group's header arrives. mDatas
 * must follow the adapter's order and have its tags set, as IndexBar.setmSourceDatas leaves them.
 */
package com.torridex.driving.passenger.widget.indexbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The letter title above the first entry of each letter, and the current letter's title held at the top of the
 * list while it scrolls (pushed up by the next one).
 */
class SuspensionDecoration(context: Context, private val mDatas: List<BaseIndexPinyinBean>) :
    RecyclerView.ItemDecoration() {
    private val mTitleHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30f, context.resources.displayMetrics).toInt()
    private val mPaddingLeft = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, context.resources.displayMetrics)
    private val mBgPaint = Paint().apply { color = Color.parseColor("#f2f2f2") }
    private val mTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#999999")
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, context.resources.displayMetrics)
    }

    /**
     * Position 0 always starts a group; any later position does when its tag differs from the
     * entry before it.
     */
    private fun isTitle(position: Int): Boolean =
        position == 0 || mDatas[position].baseIndexTag != mDatas[position - 1].baseIndexTag

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
        // Positions outside mDatas get no header, so extra adapter rows cannot index past the
        // list.
        if (position in mDatas.indices && isTitle(position)) outRect.set(0, mTitleHeight, 0, 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = (child.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
            if (position in mDatas.indices && isTitle(position)) {
                // The header fills the offset reserved above the child, so its top is the child's
                // top minus the header height.
                drawTitle(c, parent, child.top - mTitleHeight, mDatas[position].baseIndexTag)
            }
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Without a LinearLayoutManager there is no first visible position, and no pinned header
        // is drawn.
        val position = (parent.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: return
        if (position !in mDatas.indices) return
        var top = parent.paddingTop
        val child = parent.findViewHolderForLayoutPosition(position)?.itemView
        // When the next item starts a new group and the first visible item's bottom is within one
        // header height of the top, the pinned header follows that bottom upward. With top padding
        // 0, a 90 px header and the child's bottom at 60, the header is drawn from -30 to 60.
        if (child != null && position + 1 < mDatas.size && isTitle(position + 1) && child.bottom < top + mTitleHeight) {
            top = child.bottom - mTitleHeight
        }
        drawTitle(c, parent, top, mDatas[position].baseIndexTag)
    }

    private fun drawTitle(c: Canvas, parent: RecyclerView, top: Int, tag: String?) {
        c.drawRect(parent.paddingLeft.toFloat(), top.toFloat(), (parent.width - parent.paddingRight).toFloat(),
            (top + mTitleHeight).toFloat(), mBgPaint)
        val fm = mTextPaint.fontMetrics
        // The text is indented 16dp and centred vertically in the band; a null tag draws no text.
        c.drawText(tag ?: "", parent.paddingLeft + mPaddingLeft, top + (mTitleHeight - fm.bottom - fm.top) / 2, mTextPaint)
    }
}
