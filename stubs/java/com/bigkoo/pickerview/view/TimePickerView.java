// Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview; not served here): shows the
// caller's custom layout over the host view; its wheels (ids year, month, day, hour, min, second) start at
// the given date, show as the type asks, stay inside the range, and give back the date they show.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import com.contrarywind.view.WheelView;

import java.util.Calendar;

public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] IDS = {"year", "month", "day", "hour", "min", "second"};

    private final OnTimeSelectListener timeSelectListener;
    private final Calendar startDate;
    private final Calendar endDate;
    private final WheelView[] wheels = new WheelView[FIELDS.length];
    private final ViewGroup decorView;
    private final FrameLayout rootView;

    public TimePickerView(Context context, OnTimeSelectListener timeSelectListener, Calendar date,
                          Calendar startDate, Calendar endDate, boolean[] type,
                          int layoutRes, CustomListener customListener, ViewGroup decorView) {
        this.timeSelectListener = timeSelectListener;
        this.startDate = startDate;
        this.endDate = endDate;
        this.decorView = decorView != null ? decorView
                : (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        rootView = new FrameLayout(context);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        View content = LayoutInflater.from(context).inflate(layoutRes, rootView, false);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        rootView.addView(content, params);
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = content.findViewById(context.getResources().getIdentifier(IDS[i], "id", context.getPackageName()));
            wheels[i].setVisibility(type[i] ? View.VISIBLE : View.GONE);
            wheels[i].setOnValueChangedListener((wheel, oldValue, newValue) -> bound(read()));
        }
        wheels[1].setFormatter(month -> String.valueOf(month + 1));
        bound(date);
        if (customListener != null) customListener.customLayout(content);
    }

    public void show() {
        if (rootView.getParent() == null) decorView.addView(rootView);
    }

    public void dismiss() {
        if (rootView.getParent() != null) ((ViewGroup) rootView.getParent()).removeView(rootView);
    }

    public void returnData() {
        if (timeSelectListener != null) timeSelectListener.onTimeSelect(read().getTime(), null);
    }

    /** The date the wheels show; a day past the month's end becomes its last day. */
    private Calendar read() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(wheels[0].getValue(), wheels[1].getValue(), 1, wheels[3].getValue(), wheels[4].getValue(), wheels[5].getValue());
        c.set(Calendar.DAY_OF_MONTH, Math.min(wheels[2].getValue(), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return c;
    }

    /** Sets each wheel to [date] kept inside the range, bounded by the range where the wheels before it are at its ends. */
    private void bound(Calendar date) {
        Calendar c = date.before(startDate) ? startDate : date.after(endDate) ? endDate : date;
        boolean atStart = true, atEnd = true;
        for (int i = 0; i < wheels.length; i++) {
            int field = FIELDS[i];
            wheels[i].setMinValue(0);
            wheels[i].setMaxValue(atEnd ? endDate.get(field) : c.getActualMaximum(field));
            wheels[i].setMinValue(atStart ? startDate.get(field) : c.getActualMinimum(field));
            wheels[i].setValue(c.get(field));
            atStart &= c.get(field) == startDate.get(field);
            atEnd &= c.get(field) == endDate.get(field);
        }
    }
}
