/*
 * Binds the layout_update_app layout, with a ConstraintLayout root, to one image view and four
 * text views. inflate creates the view tree and hands it to bind. bind finds the children by id in
 * the order iv_top, tv_content, tv_no_update, tv_uptate, tv_version. It returns a holder only when
 * all five are present and otherwise throws a NullPointerException that names the first id it
 * could not find.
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

public final class LayoutUpdateAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNoUpdate;

  @NonNull
  public final TextView tvUptate;

  @NonNull
  public final TextView tvVersion;

  /**
   * Reached only through bind, after every lookup has succeeded, so none of the stored views is
   * null.
   */
  private LayoutUpdateAppBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivTop,
      @NonNull TextView tvContent, @NonNull TextView tvNoUpdate, @NonNull TextView tvUptate,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.ivTop = ivTop;
    this.tvContent = tvContent;
    this.tvNoUpdate = tvNoUpdate;
    this.tvUptate = tvUptate;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUpdateAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching. The caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUpdateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the root's LayoutParams. Attaching happens in the next step,
    // and it needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_update_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUpdateAppBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.iv_top;
      // Each lookup also searches the root itself, not only its descendants. A child whose id
      // matches this one anywhere in the tree satisfies it.
      ImageView ivTop = rootView.findViewById(id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_no_update;
      TextView tvNoUpdate = rootView.findViewById(id);
      if (tvNoUpdate == null) {
        break missingId;
      }

      id = R.id.tv_uptate;
      TextView tvUptate = rootView.findViewById(id);
      if (tvUptate == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast runs after the lookups, so a root that is not a ConstraintLayout throws a
      // ClassCastException even when all children are present.
      return new LayoutUpdateAppBinding((ConstraintLayout) rootView, ivTop, tvContent, tvNoUpdate,
          tvUptate, tvVersion);
    }
    // getResourceName turns the saved int id back into its "package:type/entry" name. The message
    // therefore shows, for example, ":id/tv_version" rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
