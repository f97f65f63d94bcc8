/*
 * Binds the activity_set_address layout under a ConstraintLayout root: a title, an EditText, an
 * ImageView, a RecyclerView, two TextViews and two plain Views. inflate builds the tree and passes
 * the root to bind, which resolves the eight children in a fixed order. A missing child stops the
 * lookups and raises a NullPointerException naming it, so every returned instance has all fields
 * set.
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

public final class ActivitySetAddressBinding implements ViewBinding {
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

  @NonNull
  public final View viewBg;

  @NonNull
  public final View viewLine;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private ActivitySetAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommTitleView commTitle, @NonNull EditText etDestination,
      @NonNull ImageView ivDelete, @NonNull RecyclerView recyclerView, @NonNull TextView tvCancel,
      @NonNull TextView tvCity, @NonNull View viewBg, @NonNull View viewLine) {
    this.rootView = rootView;
    this.commTitle = commTitle;
    this.etDestination = etDestination;
    this.ivDelete = ivDelete;
    this.recyclerView = recyclerView;
    this.tvCancel = tvCancel;
    this.tvCity = tvCity;
    this.viewBg = viewBg;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here. When attachToParent is true, the addView below
    // attaches the root and needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_set_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetAddressBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the exception below can name the missing view.
    int id;
    // A break from any lookup skips the constructor and lands on the throw, with id pointing at
    // the failing view.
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
      // Kept as a plain View; the generic findViewById needs no cast for it.
      View viewBg = rootView.findViewById(id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout.
      return new ActivitySetAddressBinding((ConstraintLayout) rootView, commTitle, etDestination,
          ivDelete, recyclerView, tvCancel, tvCity, viewBg, viewLine);
    }
    // For example, a layout lacking tv_cancel passes every lookup from comm_title through
    // recycler_view, then breaks with id at R.id.tv_cancel. The message ends with "id/tv_cancel".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
