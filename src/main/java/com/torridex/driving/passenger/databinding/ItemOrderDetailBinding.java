/*
 * Binds the item_order_detail layout, exposing a hint row, two hint texts, and the price, title
 * and title-hint texts as final fields. inflate builds the view tree and defers to bind. bind
 * looks up the six children in a fixed order and either returns a fully populated binding or
 * throws, so no field of a returned instance is null.
 */
package com.torridex.driving.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torridex.driving.passenger.R;

public final class ItemOrderDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llHint1;

  @NonNull
  public final TextView tvHint1;

  @NonNull
  public final TextView tvHint2;

  @NonNull
  public final TextView tvQbPrice;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleHint;

  private ItemOrderDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llHint1, @NonNull TextView tvHint1, @NonNull TextView tvHint2,
      @NonNull TextView tvQbPrice, @NonNull TextView tvTitle, @NonNull TextView tvTitleHint) {
    this.rootView = rootView;
    this.llHint1 = llHint1;
    this.tvHint1 = tvHint1;
    this.tvHint2 = tvHint2;
    this.tvQbPrice = tvQbPrice;
    this.tvTitle = tvTitle;
    this.tvTitleHint = tvTitleHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a container and is left
    // detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first missing view. For example, if tv_hint2 is
    // absent, id is R.id.tv_hint2 when the break fires, so the message names that ID and
    // tv_qb_price onward are never searched.
    missingId: {
      id = R.id.ll_hint1;
      LinearLayout llHint1 = rootView.findViewById(id);
      if (llHint1 == null) {
        break missingId;
      }

      id = R.id.tv_hint1;
      TextView tvHint1 = rootView.findViewById(id);
      if (tvHint1 == null) {
        break missingId;
      }

      id = R.id.tv_hint2;
      TextView tvHint2 = rootView.findViewById(id);
      if (tvHint2 == null) {
        break missingId;
      }

      id = R.id.tv_qb_price;
      TextView tvQbPrice = rootView.findViewById(id);
      if (tvQbPrice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_hint;
      TextView tvTitleHint = rootView.findViewById(id);
      if (tvTitleHint == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // raises ClassCastException here, after all six children were found.
      return new ItemOrderDetailBinding((ConstraintLayout) rootView, llHint1, tvHint1, tvHint2,
          tvQbPrice, tvTitle, tvTitleHint);
    }
    // getResourceName turns the numeric ID into a readable package:type/entry name for the
    // message. The exception type is NullPointerException even though no null was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
