/*
 * Binds the layout_view_start layout, a ConstraintLayout root, to its single text view. inflate
 * builds the tree and bind checks for tv_start. With only one child to find, bind needs no labeled
 * block: it checks the one result directly, throws when it is missing, and otherwise returns the
 * holder.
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

public final class LayoutViewStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvStart;

  private LayoutViewStartBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvStart) {
    this.rootView = rootView;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams for the root. A true attachToParent with a null parent
    // throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_view_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewStartBinding bind(@NonNull View rootView) {
    int id = R.id.tv_start;
    TextView tvStart = rootView.findViewById(id);
    if (tvStart == null) {
      // Converts the int id to its resource name, so the message ends in ":id/tv_start".
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast after the child check, so a root that is not a ConstraintLayout throws a
    // ClassCastException here.
    return new LayoutViewStartBinding((ConstraintLayout) rootView, tvStart);
  }
}
