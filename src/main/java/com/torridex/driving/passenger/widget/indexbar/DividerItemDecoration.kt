/*
 * Draws a thin light-grey divider after each RecyclerView item. getItemOffsets reserves the gap
 * and onDraw paints a rectangle into that gap. The divider goes below each item in a vertical list
 * and to the right of each item otherwise.
 */
package com.torridex.driving.passenger.widget.indexbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A 1px line after each item: below it for a vertical list (orientation 1), right of it for a horizontal one (0).
 */
class DividerItemDecoration(context: Context, private val orientation: Int) : RecyclerView.ItemDecoration() {
    /**
     * Half a dp in pixels, at least 1: density 3 gives 1 (1.5 truncated), and density 1 gives 0,
     * which max raises to 1.
     */
    private val mSize = Math.max(1, (context.resources.displayMetrics.density * 0.5f).toInt())
    private val mPaint = Paint().apply { color = Color.parseColor("#eeeeee") }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Any orientation other than VERTICAL is handled as horizontal.
        if (orientation == RecyclerView.VERTICAL) outRect.set(0, 0, 0, mSize) else outRect.set(0, 0, mSize, 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Only attached children get a line; in a vertical list it spans the parent's width inside
        // its padding.
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (orientation == RecyclerView.VERTICAL) {
                c.drawRect(parent.paddingLeft.toFloat(), child.bottom.toFloat(),
                    (parent.width - parent.paddingRight).toFloat(), (child.bottom + mSize).toFloat(), mPaint)
            } else {
                c.drawRect(child.right.toFloat(), parent.paddingTop.toFloat(),
                    (child.right + mSize).toFloat(), (parent.height - parent.paddingBottom).toFloat(), mPaint)
            }
        }
    }
}
