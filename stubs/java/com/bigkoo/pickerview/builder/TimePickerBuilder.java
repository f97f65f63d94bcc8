// Stand-in for Android-PickerView's TimePickerBuilder (com.bigkoo.pickerview; not served here):
// collects the picker's date, range, shown wheels, custom layout and host view, and builds a TimePickerView.
// The wheel styling setters (text size, spacing, divider colour, offsets) change nothing here.
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {

    private final Context context;
    private final OnTimeSelectListener timeSelectListener;
    private Calendar date;
    private Calendar startDate;
    private Calendar endDate;
    /**
     * This stays 0 unless setLayoutRes is called, and the stub's picker view always inflates it,
     * so a picker built without a layout has no resource to inflate. Android-PickerView uses its
     * built-in picker layout when no custom listener is given.
     */
    private int layoutRes;
    private CustomListener customListener;
    private ViewGroup decorView;
    private boolean[] type = {true, true, true, false, false, false};

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.timeSelectListener = listener;
    }

    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    public TimePickerBuilder setLayoutRes(int res, CustomListener customListener) {
        this.layoutRes = res;
        this.customListener = customListener;
        return this;
    }

    public TimePickerBuilder setDecorView(ViewGroup decorView) {
        this.decorView = decorView;
        return this;
    }

    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    public TimePickerBuilder setContentTextSize(int textSizeContent) {
        return this;
    }

    public TimePickerBuilder setLineSpacingMultiplier(float lineSpacingMultiplier) {
        return this;
    }

    public TimePickerBuilder setDividerColor(int dividerColor) {
        return this;
    }

    public TimePickerBuilder setTextXOffset(int xoffsetYear, int xoffsetMonth, int xoffsetDay,
                                            int xoffsetHours, int xoffsetMinutes, int xoffsetSeconds) {
        return this;
    }

    public TimePickerView build() {
        Calendar selected = date != null ? (Calendar) date.clone() : Calendar.getInstance();
        Calendar start = startDate, end = endDate;
        if (start == null) (start = Calendar.getInstance()).set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        if (end == null) (end = Calendar.getInstance()).set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        return new TimePickerView(context, timeSelectListener, selected, start, end, type, layoutRes, customListener, decorView);
    }
}
