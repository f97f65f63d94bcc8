/*
 * Binds layout_commtitle_view, a LinearLayout root that carries a button, a content container,
 * left and right icons, a view with ID status_bar_view, and title and right texts. inflate creates
 * the tree and bind collects the children. The root is reused as consTitle, so the same object is
 * reachable through getRoot and through that field.
 */
package com.torridex.driving.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torridex.driving.passenger.R;

public final class LayoutCommtitleViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ConstraintLayout consContent;

  /**
   * This is the root itself, not a separate child.
   */
  @NonNull
  public final LinearLayout consTitle;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRigth;

  /**
   * Typed as plain View, so a widget of any class can carry this ID without a cast failure.
   */
  @NonNull
  public final View statusBarView;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  private LayoutCommtitleViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnConfirm, @NonNull ConstraintLayout consContent,
      @NonNull LinearLayout consTitle, @NonNull ImageView ivLeft, @NonNull ImageView ivRigth,
      @NonNull View statusBarView, @NonNull TextView tvRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.consContent = consContent;
    this.consTitle = consTitle;
    this.ivLeft = ivLeft;
    this.ivRigth = ivRigth;
    this.statusBarView = statusBarView;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommtitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommtitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_commtitle_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommtitleViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cons_content;
      ConstraintLayout consContent = rootView.findViewById(id);
      if (consContent == null) {
        break missingId;
      }

      // Taken from the root without a lookup. Because it comes after the first two searches, a
      // missing btn_confirm or cons_content is reported before a wrong root type would surface.
      LinearLayout consTitle = (LinearLayout) rootView;

      id = R.id.iv_left;
      ImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      // The layout must use exactly the ID iv_rigth; a view with any other ID makes this lookup
      // return null, and bind then throws.
      id = R.id.iv_rigth;
      ImageView ivRigth = rootView.findViewById(id);
      if (ivRigth == null) {
        break missingId;
      }

      // status_bar_view is required like every other child, so a layout without it fails binding
      // here.
      id = R.id.status_bar_view;
      View statusBarView = rootView.findViewById(id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutCommtitleViewBinding((LinearLayout) rootView, btnConfirm, consContent,
          consTitle, ivLeft, ivRigth, statusBarView, tvRight, tvTitle);
    }
    // Example: a layout lacking tv_right breaks with id set to R.id.tv_right, the message ends
    // with that entry name, and tv_title is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
