/*
 * Holds the five text views tv_date1 to tv_date5 from the LinearLayout root of
 * layout_my_sign_line. inflate creates the tree and hands it to bind, which finds each view by id
 * in numeric order and fails on the first one absent. getRoot returns that LinearLayout so the
 * caller can place it in a parent.
 */
package com.torridex.driving.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torridex.driving.passenger.R;

public final class LayoutMySignLineBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvDate1;

    @NonNull
    public final TextView tvDate2;

    @NonNull
    public final TextView tvDate3;

    @NonNull
    public final TextView tvDate4;

    @NonNull
    public final TextView tvDate5;

    private LayoutMySignLineBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDate1,
            @NonNull TextView tvDate2, @NonNull TextView tvDate3, @NonNull TextView tvDate4,
            @NonNull TextView tvDate5) {
        this.rootView = rootView;
        this.tvDate1 = tvDate1;
        this.tvDate2 = tvDate2;
        this.tvDate3 = tvDate3;
        this.tvDate4 = tvDate4;
        this.tvDate5 = tvDate5;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMySignLineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMySignLineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if non-null, only supplies layout params here. Attaching happens through
        // addView, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.layout_my_sign_line, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMySignLineBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so breaking out leaves the failing id in place, and the
        // lookups after it are skipped.
        missingId: {
            id = R.id.tv_date1;
            TextView tvDate1 = rootView.findViewById(id);
            if (tvDate1 == null) {
                break missingId;
            }

            id = R.id.tv_date2;
            TextView tvDate2 = rootView.findViewById(id);
            if (tvDate2 == null) {
                break missingId;
            }

            id = R.id.tv_date3;
            TextView tvDate3 = rootView.findViewById(id);
            if (tvDate3 == null) {
                break missingId;
            }

            id = R.id.tv_date4;
            TextView tvDate4 = rootView.findViewById(id);
            if (tvDate4 == null) {
                break missingId;
            }

            id = R.id.tv_date5;
            TextView tvDate5 = rootView.findViewById(id);
            if (tvDate5 == null) {
                break missingId;
            }

            // The root must itself be a LinearLayout, or this cast throws ClassCastException even
            // after all five lookups succeed.
            return new LayoutMySignLineBinding((LinearLayout) rootView, tvDate1, tvDate2, tvDate3,
                    tvDate4, tvDate5);
        }
        // Example: if tv_date1 to tv_date3 resolve and tv_date4 is absent, tv_date5 is never
        // searched and the message names tv_date4.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
