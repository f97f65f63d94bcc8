// Stand-in for Android-PickerView's WheelView (com.contrarywind.view; not served here): one wheel of the
// custom picker layout; a platform NumberPicker does the scrolling and holds the value the user turns to.
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

public class WheelView extends NumberPicker {

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
