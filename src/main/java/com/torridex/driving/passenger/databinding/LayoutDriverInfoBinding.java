/*
 * Collects references to the views of layout_driver_info: an image view, a LinearLayout, and text
 * views with the ids tv_call, tv_car_brand, tv_grade, tv_license_number, tv_name and tv_police.
 * bind uses the root itself as the driverInfo container and looks up the other eight views by id
 * beneath it. inflate only creates the tree and delegates to bind. As a result, rootView and
 * driverInfo point to the same ConstraintLayout.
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

public final class LayoutDriverInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This is the same object as rootView, because bind assigns the root to both.
     */
    @NonNull
    public final ConstraintLayout driverInfo;

    @NonNull
    public final ImageView ivDriver;

    @NonNull
    public final LinearLayout layGrade;

    @NonNull
    public final TextView tvCall;

    @NonNull
    public final TextView tvCarBrand;

    @NonNull
    public final TextView tvGrade;

    @NonNull
    public final TextView tvLicenseNumber;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPolice;

    private LayoutDriverInfoBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout driverInfo, @NonNull ImageView ivDriver,
            @NonNull LinearLayout layGrade, @NonNull TextView tvCall, @NonNull TextView tvCarBrand,
            @NonNull TextView tvGrade, @NonNull TextView tvLicenseNumber, @NonNull TextView tvName,
            @NonNull TextView tvPolice) {
        this.rootView = rootView;
        this.driverInfo = driverInfo;
        this.ivDriver = ivDriver;
        this.layGrade = layGrade;
        this.tvCall = tvCall;
        this.tvCarBrand = tvCarBrand;
        this.tvGrade = tvGrade;
        this.tvLicenseNumber = tvLicenseNumber;
        this.tvName = tvName;
        this.tvPolice = tvPolice;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDriverInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDriverInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching. When attachToParent is true, parent must be non-null, or
        // addView throws NullPointerException.
        View root = inflater.inflate(R.layout.layout_driver_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDriverInfoBinding bind(@NonNull View rootView) {
        int id;
        // Lookups stop at the first null result, and id keeps that view's id for the message
        // below.
        missingId: {
            // The root is cast directly, not looked up by id. Because this cast runs before any
            // lookup, a root of another class fails with ClassCastException before any missing-id
            // check.
            ConstraintLayout driverInfo = (ConstraintLayout) rootView;

            id = R.id.iv_driver;
            ImageView ivDriver = rootView.findViewById(id);
            if (ivDriver == null) {
                break missingId;
            }

            id = R.id.lay_grade;
            LinearLayout layGrade = rootView.findViewById(id);
            if (layGrade == null) {
                break missingId;
            }

            id = R.id.tv_call;
            TextView tvCall = rootView.findViewById(id);
            if (tvCall == null) {
                break missingId;
            }

            id = R.id.tv_car_brand;
            TextView tvCarBrand = rootView.findViewById(id);
            if (tvCarBrand == null) {
                break missingId;
            }

            id = R.id.tv_grade;
            TextView tvGrade = rootView.findViewById(id);
            if (tvGrade == null) {
                break missingId;
            }

            id = R.id.tv_license_number;
            TextView tvLicenseNumber = rootView.findViewById(id);
            if (tvLicenseNumber == null) {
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

            return new LayoutDriverInfoBinding((ConstraintLayout) rootView, driverInfo, ivDriver,
                    layGrade, tvCall, tvCarBrand, tvGrade, tvLicenseNumber, tvName, tvPolice);
        }
        // Example: with tv_license_number absent, the five earlier lookups succeed, id is
        // R.id.tv_license_number, and its resource name is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
