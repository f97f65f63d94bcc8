/*
 * Binds the layout_view_end layout, with a ConstraintLayout root, to a LinearLayout and two text
 * views. Both inflate overloads inflate the layout and pass the root to bind. bind looks up
 * ll_start, tv_length and tv_time in that order, returns a holder of final references when all
 * three exist, and otherwise throws naming the first id not found.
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

public final class LayoutViewEndBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llStart;

  @NonNull
  public final TextView tvLength;

  @NonNull
  public final TextView tvTime;

  private LayoutViewEndBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llStart,
      @NonNull TextView tvLength, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.llStart = llStart;
    this.tvLength = tvLength;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewEndBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent-specific LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching below keeps inflate returning the layout's own root in both
    // cases. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_view_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewEndBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.ll_start;
      // The found view is assigned straight to LinearLayout. A view with this id of any other type
      // throws a ClassCastException instead of being reported as missing.
      LinearLayout llStart = rootView.findViewById(id);
      if (llStart == null) {
        break missingId;
      }

      id = R.id.tv_length;
      TextView tvLength = rootView.findViewById(id);
      if (tvLength == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed. A root that is not a
      // ConstraintLayout fails at this point.
      return new LayoutViewEndBinding((ConstraintLayout) rootView, llStart, tvLength, tvTime);
    }
    // id still holds the id whose lookup failed. If ll_start exists but tv_length does not, the
    // message ends in ":id/tv_length".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
