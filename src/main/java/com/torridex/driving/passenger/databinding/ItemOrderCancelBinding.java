/*
 * Wraps the item_order_cancel layout so callers reach its reason image and reason text through
 * typed fields instead of repeated lookups. Either inflate overload builds the view tree and hands
 * the root to bind, which resolves each child by ID and creates the instance. bind can also be
 * called directly on a root that is already inflated.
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

public final class ItemOrderCancelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivReason;

  @NonNull
  public final TextView tvReason;

  private ItemOrderCancelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivReason,
      @NonNull TextView tvReason) {
    this.rootView = rootView;
    this.ivReason = ivReason;
    this.tvReason = tvReason;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater take layout params from it, while false leaves attaching to
    // the next step. parent must be non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.item_order_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderCancelBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump straight to the error path, with id still holding the
    // ID that was not found.
    missingId: {
      id = R.id.iv_reason;
      ImageView ivReason = rootView.findViewById(id);
      if (ivReason == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      TextView tvReason = rootView.findViewById(id);
      if (tvReason == null) {
        break missingId;
      }

      return new ItemOrderCancelBinding((ConstraintLayout) rootView, ivReason, tvReason);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
