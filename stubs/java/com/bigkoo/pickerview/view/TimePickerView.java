// Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview; not served here): shows the
// caller's custom layout over the host view and returns the kept date; it has no scrolling wheels.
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

import java.util.Calendar;

public class TimePickerView {

    private final OnTimeSelectListener timeSelectListener;
    private final Calendar date;
    private final ViewGroup decorView;
    private final FrameLayout rootView;

    public TimePickerView(Context context, OnTimeSelectListener timeSelectListener, Calendar date,
                          int layoutRes, CustomListener customListener, ViewGroup decorView) {
        this.timeSelectListener = timeSelectListener;
        this.date = date;
        this.decorView = decorView != null ? decorView
                : (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        rootView = new FrameLayout(context);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        View content = LayoutInflater.from(context).inflate(layoutRes, rootView, false);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        rootView.addView(content, params);
        if (customListener != null) customListener.customLayout(content);
    }

    public void show() {
        if (rootView.getParent() == null) decorView.addView(rootView);
    }

    public void dismiss() {
        if (rootView.getParent() != null) ((ViewGroup) rootView.getParent()).removeView(rootView);
    }

    public void returnData() {
        if (timeSelectListener != null) timeSelectListener.onTimeSelect(date.getTime(), null);
    }
}
