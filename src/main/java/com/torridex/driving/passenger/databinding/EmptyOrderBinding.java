/*
 * Gives typed access to the empty_order layout, a ConstraintLayout root with one ImageView child,
 * iv_empty. Both inflate overloads inflate the layout, optionally add it to a parent, and hand the
 * root to bind, which finds the child and wraps both views.
 */
package com.torridex.driving.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torridex.driving.passenger.R;

public final class EmptyOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEmpty;

  /**
   * Only bind calls this, after the ImageView lookup succeeded, so neither field is ever null.
   */
  private EmptyOrderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivEmpty) {
    this.rootView = rootView;
    this.ivEmpty = ivEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container and it stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed on purpose: the parent is used only for layout params, and the flag is acted
    // on separately below. A true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.empty_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyOrderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_empty;
      ImageView ivEmpty = rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      // Casting means bind accepts only a ConstraintLayout root; another view type gives
      // ClassCastException.
      return new EmptyOrderBinding((ConstraintLayout) rootView, ivEmpty);
    }
    // Only the break leads here; id then holds R.id.iv_empty, turned into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
