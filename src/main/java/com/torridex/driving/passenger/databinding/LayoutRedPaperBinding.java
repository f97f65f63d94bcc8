/*
 * Binds layout_red_paper, a ConstraintLayout root with two ImageViews, ivClose and ivRedPaper.
 * Both inflate overloads inflate that layout and hand the root to bind. bind looks up the two
 * images and passes them, with the root, to the private constructor, throwing if either is absent.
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

public final class LayoutRedPaperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivRedPaper;

  private LayoutRedPaperBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivRedPaper) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivRedPaper = ivRedPaper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRedPaperBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the tree stays detached and has no parent to
    // resolve root layout params against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRedPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // root is the layout's own root, because attaching is never left to the inflater.
    View root = inflater.inflate(R.layout.layout_red_paper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRedPaperBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // iv_close is checked before iv_red_paper, so if both are missing only iv_close is named in
    // the exception.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_red_paper;
      ImageView ivRedPaper = rootView.findViewById(id);
      if (ivRedPaper == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, otherwise it throws ClassCastException.
      return new LayoutRedPaperBinding((ConstraintLayout) rootView, ivClose, ivRedPaper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
