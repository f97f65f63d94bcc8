/*
 * Binds fifteen references for layout_driver_bottom: the root ConstraintLayout, three image views,
 * a LinearLayout, a ScrollTextView, eight text views and one plain View. inflate creates the tree
 * from that layout and passes it to bind. bind resolves each child id in field order and hands
 * every result to the private constructor. The object exposes only final fields and getRoot, so
 * its references stay tied to the one tree it was built from, and inflating again means creating a
 * new binding.
 */
package com.torridex.driving.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torridex.driving.passenger.R;
import com.torridex.driving.passenger.widget.ScrollTextView;

public final class LayoutDriverBottomBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivDriver;

    @NonNull
    public final ImageView ivMineLocation;

    @NonNull
    public final ImageView ivSecurity;

    @NonNull
    public final LinearLayout layTips;

    /**
     * Typed as ScrollTextView, so the assignment in bind throws ClassCastException if the view
     * under stv_security is of another class.
     */
    @NonNull
    public final ScrollTextView stvSecurity;

    @NonNull
    public final TextView tvCall;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvDriverTips;

    @NonNull
    public final TextView tvDriverTitle;

    @NonNull
    public final TextView tvDriverWaitingTime;

    @NonNull
    public final TextView tvGrade;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPolice;

    /**
     * Declared as plain View, so any view class under view_line is accepted.
     */
    @NonNull
    public final View viewLine;

    /**
     * Private, so instances come only from bind, which calls this only after every lookup has
     * returned non-null.
     */
    private LayoutDriverBottomBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDriver,
            @NonNull ImageView ivMineLocation, @NonNull ImageView ivSecurity,
            @NonNull LinearLayout layTips, @NonNull ScrollTextView stvSecurity,
            @NonNull TextView tvCall, @NonNull TextView tvCancel, @NonNull TextView tvDriverTips,
            @NonNull TextView tvDriverTitle, @NonNull TextView tvDriverWaitingTime,
            @NonNull TextView tvGrade, @NonNull TextView tvName, @NonNull TextView tvPolice,
            @NonNull View viewLine) {
        this.rootView = rootView;
        this.ivDriver = ivDriver;
        this.ivMineLocation = ivMineLocation;
        this.ivSecurity = ivSecurity;
        this.layTips = layTips;
        this.stvSecurity = stvSecurity;
        this.tvCall = tvCall;
        this.tvCancel = tvCancel;
        this.tvDriverTips = tvDriverTips;
        this.tvDriverTitle = tvDriverTitle;
        this.tvDriverWaitingTime = tvDriverWaitingTime;
        this.tvGrade = tvGrade;
        this.tvName = tvName;
        this.tvPolice = tvPolice;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDriverBottomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDriverBottomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only supplies layout params here. Because addView runs before
        // bind, a missing id throws after the view has already been added to the parent.
        View root = inflater.inflate(R.layout.layout_driver_bottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDriverBottomBinding bind(@NonNull View rootView) {
        int id;
        // This labeled block runs the fourteen lookups in field order. Any failed lookup breaks
        // out with id still holding the id that failed, so only the first missing view is
        // reported.
        missingId: {
            id = R.id.iv_driver;
            ImageView ivDriver = rootView.findViewById(id);
            if (ivDriver == null) {
                break missingId;
            }

            id = R.id.iv_mine_location;
            ImageView ivMineLocation = rootView.findViewById(id);
            if (ivMineLocation == null) {
                break missingId;
            }

            id = R.id.iv_security;
            ImageView ivSecurity = rootView.findViewById(id);
            if (ivSecurity == null) {
                break missingId;
            }

            id = R.id.lay_tips;
            LinearLayout layTips = rootView.findViewById(id);
            if (layTips == null) {
                break missingId;
            }

            id = R.id.stv_security;
            ScrollTextView stvSecurity = rootView.findViewById(id);
            if (stvSecurity == null) {
                break missingId;
            }

            id = R.id.tv_call;
            TextView tvCall = rootView.findViewById(id);
            if (tvCall == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_driver_tips;
            TextView tvDriverTips = rootView.findViewById(id);
            if (tvDriverTips == null) {
                break missingId;
            }

            id = R.id.tv_driver_title;
            TextView tvDriverTitle = rootView.findViewById(id);
            if (tvDriverTitle == null) {
                break missingId;
            }

            id = R.id.tv_driver_waiting_time;
            TextView tvDriverWaitingTime = rootView.findViewById(id);
            if (tvDriverWaitingTime == null) {
                break missingId;
            }

            id = R.id.tv_grade;
            TextView tvGrade = rootView.findViewById(id);
            if (tvGrade == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_police;
            TextView tvPolice = rootView.findViewById(id);
            if (tvPolice == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine = rootView.findViewById(id);
            if (viewLine == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups returned non-null. The root itself must also
            // be a ConstraintLayout, or the cast throws ClassCastException.
            return new LayoutDriverBottomBinding((ConstraintLayout) rootView, ivDriver,
                    ivMineLocation, ivSecurity, layTips, stvSecurity, tvCall, tvCancel,
                    tvDriverTips, tvDriverTitle, tvDriverWaitingTime, tvGrade, tvName, tvPolice,
                    viewLine);
        }
        // Example: if iv_driver through tv_police all resolve but view_line is absent, id equals
        // R.id.view_line and the NullPointerException message carries that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
