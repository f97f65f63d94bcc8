/*
 * Gives typed access to the item_mine_coupon layout: a ConstraintLayout root with seven TextViews
 * and one plain View. The inflate overloads inflate the layout, optionally attach it to a parent,
 * and pass the root to bind. bind looks up the eight children in a fixed order and stops at the
 * first missing one. A binding is created only when all eight exist, and it keeps them in final
 * fields.
 */
package com.torridex.driving.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torridex.driving.passenger.R;

public final class ItemMineCouponBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCouponPrice;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvPeriod;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUse;

  @NonNull
  public final TextView tvUseCity;

  @NonNull
  public final TextView tvYuan;

  /**
   * Typed as View, so a view of any class with id view_line satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  /**
   * Private; the only caller is bind, after all eight lookups succeeded, so no field is null.
   */
  private ItemMineCouponBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCouponPrice, @NonNull TextView tvHint, @NonNull TextView tvPeriod,
      @NonNull TextView tvTitle, @NonNull TextView tvUse, @NonNull TextView tvUseCity,
      @NonNull TextView tvYuan, @NonNull View viewLine) {
    this.rootView = rootView;
    this.tvCouponPrice = tvCouponPrice;
    this.tvHint = tvHint;
    this.tvPeriod = tvPeriod;
    this.tvTitle = tvTitle;
    this.tvUse = tvUse;
    this.tvUseCity = tvUseCity;
    this.tvYuan = tvYuan;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root stays detached and no container builds its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the parent only supplies layout params, and addView
    // below does the attaching. A true flag with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.item_mine_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineCouponBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookup order: tv_coupon_price, tv_hint, tv_period, tv_title, tv_use, tv_use_city, tv_yuan,
      // view_line. id is updated before each search, so after a break it names the first child
      // that was not found.
      id = R.id.tv_coupon_price;
      // A child with this id that is not a TextView throws ClassCastException here instead of
      // reaching the missing-view message; the same holds for the other six TextView lookups.
      TextView tvCouponPrice = rootView.findViewById(id);
      if (tvCouponPrice == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_period;
      TextView tvPeriod = rootView.findViewById(id);
      if (tvPeriod == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_use;
      TextView tvUse = rootView.findViewById(id);
      if (tvUse == null) {
        break missingId;
      }

      id = R.id.tv_use_city;
      TextView tvUseCity = rootView.findViewById(id);
      if (tvUseCity == null) {
        break missingId;
      }

      id = R.id.tv_yuan;
      TextView tvYuan = rootView.findViewById(id);
      if (tvYuan == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ItemMineCouponBinding((ConstraintLayout) rootView, tvCouponPrice, tvHint, tvPeriod,
          tvTitle, tvUse, tvUseCity, tvYuan, viewLine);
    }
    // Example: if the first five lookups succeed and tv_use_city is absent, id equals
    // R.id.tv_use_city. The message names that view, and tv_yuan and view_line are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
