/*
 * Wraps the location_marker layout, a ConstraintLayout root with no child views to bind, in a
 * holder that exposes only getRoot. inflate builds the tree and bind wraps its root. bind looks up
 * no children, so the only failures are a null root or a root that is not a ConstraintLayout.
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

public final class LocationMarkerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private LocationMarkerBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to give the root LayoutParams. Attaching is done by the if below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.location_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationMarkerBinding bind(@NonNull View rootView) {
    // There are no children to look up, so bind checks the root itself for null instead. A null
    // root gives a NullPointerException whose message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LocationMarkerBinding((ConstraintLayout) rootView);
  }
}
