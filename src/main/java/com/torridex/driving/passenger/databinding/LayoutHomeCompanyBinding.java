/*
 * Binds layout_home_company, whose root is a LinearLayout with two ConstraintLayout views, two
 * image views and four text views beneath it. bind looks up those eight views by id and also
 * exposes the root a second time as llHomeCompany. It then passes them all to the private
 * constructor, while inflate only creates the tree and calls bind. Unlike the
 * ConstraintLayout-rooted bindings above, getRoot here returns a LinearLayout.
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

public final class LayoutHomeCompanyBinding implements ViewBinding {
    /**
     * The same object is also stored in llHomeCompany.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout consCompany;

    @NonNull
    public final ConstraintLayout consHome;

    @NonNull
    public final ImageView ivCompany;

    @NonNull
    public final ImageView ivHome;

    /**
     * This is the root view itself, taken by cast in bind rather than found by id.
     */
    @NonNull
    public final LinearLayout llHomeCompany;

    @NonNull
    public final TextView tvCompany;

    @NonNull
    public final TextView tvCompanyAddress;

    @NonNull
    public final TextView tvHome;

    @NonNull
    public final TextView tvHomeAddress;

    private LayoutHomeCompanyBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout consCompany, @NonNull ConstraintLayout consHome,
            @NonNull ImageView ivCompany, @NonNull ImageView ivHome,
            @NonNull LinearLayout llHomeCompany, @NonNull TextView tvCompany,
            @NonNull TextView tvCompanyAddress, @NonNull TextView tvHome,
            @NonNull TextView tvHomeAddress) {
        this.rootView = rootView;
        this.consCompany = consCompany;
        this.consHome = consHome;
        this.ivCompany = ivCompany;
        this.ivHome = ivHome;
        this.llHomeCompany = llHomeCompany;
        this.tvCompany = tvCompany;
        this.tvCompanyAddress = tvCompanyAddress;
        this.tvHome = tvHome;
        this.tvHomeAddress = tvHomeAddress;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutHomeCompanyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutHomeCompanyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the inflater does not attach the view, and adds it manually afterwards.
        // A null parent with attachToParent true throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.layout_home_company, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutHomeCompanyBinding bind(@NonNull View rootView) {
        int id;
        // id records the id being searched, so a break out of this block names the first missing
        // view.
        missingId: {
            id = R.id.cons_company;
            ConstraintLayout consCompany = rootView.findViewById(id);
            if (consCompany == null) {
                break missingId;
            }

            id = R.id.cons_home;
            ConstraintLayout consHome = rootView.findViewById(id);
            if (consHome == null) {
                break missingId;
            }

            id = R.id.iv_company;
            ImageView ivCompany = rootView.findViewById(id);
            if (ivCompany == null) {
                break missingId;
            }

            id = R.id.iv_home;
            ImageView ivHome = rootView.findViewById(id);
            if (ivHome == null) {
                break missingId;
            }

            // This cast runs after the first four lookups. If one of those is missing, the
            // NullPointerException below is thrown instead; otherwise a root that is not a
            // LinearLayout throws ClassCastException here.
            LinearLayout llHomeCompany = (LinearLayout) rootView;

            id = R.id.tv_company;
            TextView tvCompany = rootView.findViewById(id);
            if (tvCompany == null) {
                break missingId;
            }

            id = R.id.tv_company_address;
            TextView tvCompanyAddress = rootView.findViewById(id);
            if (tvCompanyAddress == null) {
                break missingId;
            }

            id = R.id.tv_home;
            TextView tvHome = rootView.findViewById(id);
            if (tvHome == null) {
                break missingId;
            }

            id = R.id.tv_home_address;
            TextView tvHomeAddress = rootView.findViewById(id);
            if (tvHomeAddress == null) {
                break missingId;
            }

            return new LayoutHomeCompanyBinding((LinearLayout) rootView, consCompany, consHome,
                    ivCompany, ivHome, llHomeCompany, tvCompany, tvCompanyAddress, tvHome,
                    tvHomeAddress);
        }
        // Example: if cons_company, cons_home, iv_company and iv_home are found but tv_company is
        // missing, id holds R.id.tv_company and that name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
