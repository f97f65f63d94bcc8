/*
 * TextView that always reports itself as focused. Focus-dependent behaviour, such as marquee
 * scrolling when that ellipsize mode is set, therefore keeps running without real focus.
 */
package com.torridex.driving.passenger.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class AnnunciateTextView : AppCompatTextView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) :
            super(context, attributeSet, defStyleAttr)

    override fun isFocused(): Boolean {
        return true
    }
}
