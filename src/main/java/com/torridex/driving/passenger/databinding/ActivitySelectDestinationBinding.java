/*
 * Binds the activity_select_destination layout under a ConstraintLayout root: a title, an
 * EditText, an ImageView, a RecyclerView, two TextViews and three plain Views. inflate creates the
 * views and calls bind. bind looks up the nine children in a fixed order and, before any instance
 * is made, throws an exception naming the first absent ID. Callers reach the children through the
 * public final fields and the root through getRoot.
 */
package com.torridex.driving.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torridex.driving.passenger.R;
import com.torridex.driving.passenger.widget.CommTitleView;

public final class ActivitySelectDestinationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommTitleView commTitle;

  @NonNull
  public final EditText etDestination;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCity;

  /**
   * Held as a plain View, so callers get only View methods on it without a cast.
   */
  @NonNull
  public final View viewBg;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewLine;

  private ActivitySelectDestinationBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommTitleView commTitle, @NonNull EditText etDestination,
      @NonNull ImageView ivDelete, @NonNull RecyclerView recyclerView, @NonNull TextView tvCancel,
      @NonNull TextView tvCity, @NonNull View viewBg, @NonNull View viewDivider,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.commTitle = commTitle;
    this.etDestination = etDestination;
    this.ivDelete = ivDelete;
    this.recyclerView = recyclerView;
    this.tvCancel = tvCancel;
    this.tvCity = tvCity;
    this.viewBg = viewBg;
    this.viewDivider = viewDivider;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectDestinationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is inflated detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectDestinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the explicit addView below decides it. That call needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_select_destination, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectDestinationBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the exception below can name the missing view.
    int id;
    // Each break jumps past the return to the throw below; views after the failing one are never
    // searched.
    missingId: {
      id = R.id.comm_title;
      CommTitleView commTitle = rootView.findViewById(id);
      if (commTitle == null) {
        break missingId;
      }

      id = R.id.et_destination;
      EditText etDestination = rootView.findViewById(id);
      if (etDestination == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = rootView.findViewById(id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.view_bg;
      // findViewById is generic here, so the result is assigned as View with no cast.
      View viewBg = rootView.findViewById(id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout root is not a ConstraintLayout.
      return new ActivitySelectDestinationBinding((ConstraintLayout) rootView, commTitle,
          etDestination, ivDelete, recyclerView, tvCancel, tvCity, viewBg, viewDivider, viewLine);
    }
    // For example, if only view_line is missing, every earlier lookup succeeds and id ends as
    // R.id.view_line. The message is then "Missing required view with ID: <package>:id/view_line".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
