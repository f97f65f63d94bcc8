/*
 * Binds layout_custom_toast, whose ConstraintLayout root, also exposed as customLayout, holds an
 * icon and a text. inflate builds the tree, and bind casts the root and finds the two children.
 * The caller gets back an object whose getRoot view can be placed wherever it is to be shown.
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

public final class LayoutCustomToastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout customLayout;

  @NonNull
  public final ImageView toastIcon;

  @NonNull
  public final TextView toastTv;

  private LayoutCustomToastBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout customLayout, @NonNull ImageView toastIcon,
      @NonNull TextView toastTv) {
    this.rootView = rootView;
    this.customLayout = customLayout;
    this.toastIcon = toastIcon;
    this.toastTv = toastTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_custom_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomToastBinding bind(@NonNull View rootView) {
    // The root is cast before the labeled block, so a root that is not a ConstraintLayout fails
    // with ClassCastException before any child is searched.
    ConstraintLayout customLayout = (ConstraintLayout) rootView;

    int id;
    missingId: {
      // Lookups go icon first, then text. If both are missing, only toast_icon is named, because
      // the first failure ends the block.
      id = R.id.toast_icon;
      ImageView toastIcon = rootView.findViewById(id);
      if (toastIcon == null) {
        break missingId;
      }

      id = R.id.toast_tv;
      TextView toastTv = rootView.findViewById(id);
      if (toastTv == null) {
        break missingId;
      }

      // customLayout and rootView are the same object: the cast root is passed twice.
      return new LayoutCustomToastBinding((ConstraintLayout) rootView, customLayout, toastIcon,
          toastTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
