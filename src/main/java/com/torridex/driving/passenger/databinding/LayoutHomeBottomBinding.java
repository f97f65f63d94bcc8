/*
 * Wraps layout_home_bottom, whose root ConstraintLayout holds seventeen bound child views. These
 * are two plain views with circle ids, four image views, a TextView and a ScrollTextView with stv
 * ids, seven more text views and two plain views with line ids. inflate builds the tree and calls
 * bind, which looks up each child by id in field order and constructs the binding only once all
 * are found. The fields are final, so code that sets text or listeners works against this one tree
 * for the binding's lifetime.
 */
package com.torridex.driving.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torridex.driving.passenger.R;
import com.torridex.driving.passenger.widget.ScrollTextView;

public final class LayoutHomeBottomBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Plain View type, so whatever view class sits under circle_end is accepted without a cast
     * failure; the same holds for circleStart.
     */
    @NonNull
    public final View circleEnd;

    @NonNull
    public final View circleStart;

    @NonNull
    public final ImageView ivAddressHead;

    @NonNull
    public final ImageView ivMineLocation;

    @NonNull
    public final ImageView ivOrder;

    @NonNull
    public final ImageView ivSecurity;

    /**
     * Typed as TextView, unlike stvSecurity, so a TextView or any subclass under stv_order is
     * accepted.
     */
    @NonNull
    public final TextView stvOrder;

    /**
     * Typed as ScrollTextView, so a view of another class under stv_security makes the assignment
     * in bind throw ClassCastException.
     */
    @NonNull
    public final ScrollTextView stvSecurity;

    @NonNull
    public final TextView tvAsk;

    @NonNull
    public final TextView tvAskHelp;

    @NonNull
    public final TextView tvDrive;

    @NonNull
    public final TextView tvEnd;

    @NonNull
    public final TextView tvNow;

    @NonNull
    public final TextView tvStart;

    @NonNull
    public final TextView tvSubscribe;

    @NonNull
    public final View viewLine;

    @NonNull
    public final View viewLineAsk;

    /**
     * Private, so instances come only from bind, after every lookup has returned non-null.
     */
    private LayoutHomeBottomBinding(@NonNull ConstraintLayout rootView, @NonNull View circleEnd,
            @NonNull View circleStart, @NonNull ImageView ivAddressHead,
            @NonNull ImageView ivMineLocation, @NonNull ImageView ivOrder,
            @NonNull ImageView ivSecurity, @NonNull TextView stvOrder,
            @NonNull ScrollTextView stvSecurity, @NonNull TextView tvAsk,
            @NonNull TextView tvAskHelp, @NonNull TextView tvDrive, @NonNull TextView tvEnd,
            @NonNull TextView tvNow, @NonNull TextView tvStart, @NonNull TextView tvSubscribe,
            @NonNull View viewLine, @NonNull View viewLineAsk) {
        this.rootView = rootView;
        this.circleEnd = circleEnd;
        this.circleStart = circleStart;
        this.ivAddressHead = ivAddressHead;
        this.ivMineLocation = ivMineLocation;
        this.ivOrder = ivOrder;
        this.ivSecurity = ivSecurity;
        this.stvOrder = stvOrder;
        this.stvSecurity = stvSecurity;
        this.tvAsk = tvAsk;
        this.tvAskHelp = tvAskHelp;
        this.tvDrive = tvDrive;
        this.tvEnd = tvEnd;
        this.tvNow = tvNow;
        this.tvStart = tvStart;
        this.tvSubscribe = tvSubscribe;
        this.viewLine = viewLine;
        this.viewLineAsk = viewLineAsk;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutHomeBottomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutHomeBottomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself, so the parent only provides layout params.
        // addView runs before bind, so a missing id still leaves the view in the parent when bind
        // throws.
        View root = inflater.inflate(R.layout.layout_home_bottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutHomeBottomBinding bind(@NonNull View rootView) {
        int id;
        // Each step writes id before searching, so breaking out of this block leaves id on the
        // first id that was not found. Later ids are never searched.
        missingId: {
            id = R.id.circle_end;
            View circleEnd = rootView.findViewById(id);
            if (circleEnd == null) {
                break missingId;
            }

            id = R.id.circle_start;
            View circleStart = rootView.findViewById(id);
            if (circleStart == null) {
                break missingId;
            }

            id = R.id.iv_address_head;
            ImageView ivAddressHead = rootView.findViewById(id);
            if (ivAddressHead == null) {
                break missingId;
            }

            id = R.id.iv_mine_location;
            ImageView ivMineLocation = rootView.findViewById(id);
            if (ivMineLocation == null) {
                break missingId;
            }

            id = R.id.iv_order;
            ImageView ivOrder = rootView.findViewById(id);
            if (ivOrder == null) {
                break missingId;
            }

            id = R.id.iv_security;
            ImageView ivSecurity = rootView.findViewById(id);
            if (ivSecurity == null) {
                break missingId;
            }

            id = R.id.stv_order;
            TextView stvOrder = rootView.findViewById(id);
            if (stvOrder == null) {
                break missingId;
            }

            id = R.id.stv_security;
            ScrollTextView stvSecurity = rootView.findViewById(id);
            if (stvSecurity == null) {
                break missingId;
            }

            id = R.id.tv_ask;
            TextView tvAsk = rootView.findViewById(id);
            if (tvAsk == null) {
                break missingId;
            }

            id = R.id.tv_ask_help;
            TextView tvAskHelp = rootView.findViewById(id);
            if (tvAskHelp == null) {
                break missingId;
            }

            id = R.id.tv_drive;
            TextView tvDrive = rootView.findViewById(id);
            if (tvDrive == null) {
                break missingId;
            }

            id = R.id.tv_end;
            TextView tvEnd = rootView.findViewById(id);
            if (tvEnd == null) {
                break missingId;
            }

            id = R.id.tv_now;
            TextView tvNow = rootView.findViewById(id);
            if (tvNow == null) {
                break missingId;
            }

            id = R.id.tv_start;
            TextView tvStart = rootView.findViewById(id);
            if (tvStart == null) {
                break missingId;
            }

            id = R.id.tv_subscribe;
            TextView tvSubscribe = rootView.findViewById(id);
            if (tvSubscribe == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine = rootView.findViewById(id);
            if (viewLine == null) {
                break missingId;
            }

            id = R.id.view_line_ask;
            View viewLineAsk = rootView.findViewById(id);
            if (viewLineAsk == null) {
                break missingId;
            }

            // Reached only after all seventeen lookups succeed. The cast further requires the root
            // to be a ConstraintLayout.
            return new LayoutHomeBottomBinding((ConstraintLayout) rootView, circleEnd, circleStart,
                    ivAddressHead, ivMineLocation, ivOrder, ivSecurity, stvOrder, stvSecurity, tvAsk,
                    tvAskHelp, tvDrive, tvEnd, tvNow, tvStart, tvSubscribe, viewLine, viewLineAsk);
        }
        // Example: if circle_end through view_line resolve but view_line_ask does not, id is
        // R.id.view_line_ask after sixteen successful lookups, and its resource name goes into the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
