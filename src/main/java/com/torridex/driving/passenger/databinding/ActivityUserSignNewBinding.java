/*
 * Binds R.layout.activity_user_sign_new, whose root is a RelativeLayout rather than the
 * ConstraintLayout used by the other bindings here, so getRoot and the cast in bind use that type.
 * bind looks up five children (the title, two image views, a frame layout and a linear layout) and
 * keeps them in final fields. It returns only when all five are found; the first missing one stops
 * the lookups and is reported by name in the exception.
 */
package com.torridex.driving.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torridex.driving.passenger.R;
import com.torridex.driving.passenger.widget.CommTitleView;

public final class ActivityUserSignNewBinding implements ViewBinding {
  /**
   * Typed RelativeLayout. If the layout's root were another class, the cast in bind would throw
   * ClassCastException after the lookups.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommTitleView commTitle;

  @NonNull
  public final ImageView iconSignBgNewH01;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final FrameLayout layTop;

  @NonNull
  public final LinearLayout llRp;

  private ActivityUserSignNewBinding(@NonNull RelativeLayout rootView,
      @NonNull CommTitleView commTitle, @NonNull ImageView iconSignBgNewH01,
      @NonNull ImageView ivBack, @NonNull FrameLayout layTop, @NonNull LinearLayout llRp) {
    this.rootView = rootView;
    this.commTitle = commTitle;
    this.iconSignBgNewH01 = iconSignBgNewH01;
    this.ivBack = ivBack;
    this.layTop = layTop;
    this.llRp = llRp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserSignNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserSignNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with the parent used only for layout params. attachToParent true needs a
    // non-null parent, and the view is added before bind can throw.
    View root = inflater.inflate(R.layout.activity_user_sign_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserSignNewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.comm_title;
      CommTitleView commTitle = rootView.findViewById(id);
      if (commTitle == null) {
        break missingId;
      }

      // The lookup order is title, background image, back image, top frame, llRp. A failure at any
      // step skips the rest, so only the first missing ID is reported even if several views are
      // absent.
      id = R.id.icon_sign_bg_new_h_01;
      ImageView iconSignBgNewH01 = rootView.findViewById(id);
      if (iconSignBgNewH01 == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.lay_top;
      FrameLayout layTop = rootView.findViewById(id);
      if (layTop == null) {
        break missingId;
      }

      id = R.id.ll_rp;
      LinearLayout llRp = rootView.findViewById(id);
      if (llRp == null) {
        break missingId;
      }

      return new ActivityUserSignNewBinding((RelativeLayout) rootView, commTitle, iconSignBgNewH01,
          ivBack, layTop, llRp);
    }
    // Reached only by a break, with id set to the ID of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
