/*
 * Binds layout_sign: an ImageView ivRedPaper and a TextView tvTime beneath a ConstraintLayout
 * root. inflate creates the view tree and calls bind. bind checks both ids in order and returns
 * the binding, or throws NullPointerException naming the first absent view.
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

public final class LayoutSignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRedPaper;

  @NonNull
  public final TextView tvTime;

  private LayoutSignBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivRedPaper,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivRedPaper = ivRedPaper;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSignBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater, so the returned view is always this layout's root.
    View root = inflater.inflate(R.layout.layout_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSignBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order matters only for the message: if both views are missing, id holds R.id.iv_red_paper
    // and that name is reported.
    missingId: {
      id = R.id.iv_red_paper;
      ImageView ivRedPaper = rootView.findViewById(id);
      if (ivRedPaper == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // All lookups have succeeded here; the root must be a ConstraintLayout or the cast throws.
      return new LayoutSignBinding((ConstraintLayout) rootView, ivRedPaper, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a binding never holds a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
