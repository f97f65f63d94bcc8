/*
 * Wraps the purple_pin layout, a ConstraintLayout root with no child views to bind, in a holder
 * that exposes only getRoot. inflate builds the tree and bind wraps its root. With no children to
 * look up, bind checks only the root.
 */
package com.torridex.driving.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torridex.driving.passenger.R;

public final class PurplePinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private PurplePinBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurplePinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurplePinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the if below, not by the inflater, and needs a non-null parent.
    View root = inflater.inflate(R.layout.purple_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurplePinBinding bind(@NonNull View rootView) {
    // A null root throws a NullPointerException with the message "rootView". A root of another
    // type throws a ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PurplePinBinding((ConstraintLayout) rootView);
  }
}
