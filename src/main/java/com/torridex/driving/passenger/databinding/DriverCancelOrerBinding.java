/*
 * Binds the driver_cancel_orer layout to a ConstraintLayout root plus two Buttons and a TextView.
 * inflate builds the tree and delegates to bind, which looks up btn_order, btn_rest and tv_title
 * in that order. The binding exists only if all three are found; a missing one produces a
 * NullPointerException naming its ID.
 */
package com.torridex.driving.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torridex.driving.passenger.R;

public final class DriverCancelOrerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOrder;

  @NonNull
  public final Button btnRest;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind, after all three lookups have returned non-null views.
   */
  private DriverCancelOrerBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnOrder,
      @NonNull Button btnRest, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnOrder = btnOrder;
    this.btnRest = btnRest;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DriverCancelOrerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriverCancelOrerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below; passing attachToParent true with a null parent throws
    // there.
    View root = inflater.inflate(R.layout.driver_cancel_orer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriverCancelOrerBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    // The cast to ConstraintLayout happens in the return, after the lookups, so an absent child is
    // reported before a root of the wrong type is noticed.
    missingId: {
      id = R.id.btn_order;
      Button btnOrder = rootView.findViewById(id);
      if (btnOrder == null) {
        break missingId;
      }

      id = R.id.btn_rest;
      Button btnRest = rootView.findViewById(id);
      if (btnRest == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DriverCancelOrerBinding((ConstraintLayout) rootView, btnOrder, btnRest, tvTitle);
    }
    // With btn_order present and btn_rest absent, id equals R.id.btn_rest here, and the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
