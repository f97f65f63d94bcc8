/*
 * Gives typed access to the views of the activity_my_sign layout, so callers do not need their own
 * findViewById calls. Either inflate overload builds the view tree and hands it to bind, or a
 * caller passes an already inflated tree straight to bind. bind looks up eight child views by ID
 * and throws on the first one that is missing. Otherwise it wraps the root and the children in an
 * instance whose final fields are set once.
 */
package com.torridex.driving.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torridex.driving.passenger.R;
import com.torridex.driving.passenger.widget.CommTitleView;

public final class ActivityMySignBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommTitleView commTitle;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final LinearLayout layJiameng;

  @NonNull
  public final LinearLayout layJump;

  @NonNull
  public final LinearLayout layShare;

  @NonNull
  public final RelativeLayout layTixian;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvBalance;

  private ActivityMySignBinding(@NonNull RelativeLayout rootView, @NonNull CommTitleView commTitle,
      @NonNull ImageView ivSwitch, @NonNull LinearLayout layJiameng,
      @NonNull LinearLayout layJump, @NonNull LinearLayout layShare,
      @NonNull RelativeLayout layTixian, @NonNull TextView tvAmount, @NonNull TextView tvBalance) {
    this.rootView = rootView;
    this.commTitle = commTitle;
    this.ivSwitch = ivSwitch;
    this.layJiameng = layJiameng;
    this.layJump = layJump;
    this.layShare = layShare;
    this.layTixian = layTixian;
    this.tvAmount = tvAmount;
    this.tvBalance = tvBalance;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMySignBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the tree is returned detached and without a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMySignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching the view, so parent only supplies layout params; the
    // addView below does the attaching instead. When attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_my_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMySignBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out leaves it holding the first missing view. For
    // example, if comm_title is found but iv_switch is absent, the exception names the iv_switch
    // resource.
    missingId: {
      id = R.id.comm_title;
      CommTitleView commTitle = rootView.findViewById(id);
      if (commTitle == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      ImageView ivSwitch = rootView.findViewById(id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.lay_jiameng;
      LinearLayout layJiameng = rootView.findViewById(id);
      if (layJiameng == null) {
        break missingId;
      }

      id = R.id.lay_jump;
      LinearLayout layJump = rootView.findViewById(id);
      if (layJump == null) {
        break missingId;
      }

      id = R.id.lay_share;
      LinearLayout layShare = rootView.findViewById(id);
      if (layShare == null) {
        break missingId;
      }

      id = R.id.lay_tixian;
      RelativeLayout layTixian = rootView.findViewById(id);
      if (layTixian == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = rootView.findViewById(id);
      if (tvBalance == null) {
        break missingId;
      }

      // Assumes the layout root is a RelativeLayout; any other root raises ClassCastException
      // here, and only after all eight lookups have passed.
      return new ActivityMySignBinding((RelativeLayout) rootView, commTitle, ivSwitch, layJiameng,
          layJump, layShare, layTixian, tvAmount, tvBalance);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the error message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
