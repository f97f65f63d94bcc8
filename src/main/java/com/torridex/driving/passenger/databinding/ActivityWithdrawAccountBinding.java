/*
 * Holds typed references to the views of the activity_withdraw_account layout: a ConstraintLayout
 * root, a CommTitleView, two LinearLayouts and four TextViews. Both inflate overloads end in bind,
 * and bind can also take a root that was inflated elsewhere. bind looks up all seven views by id
 * in a fixed order and builds the object only when every one is found, so a constructed binding
 * never carries a null view. A missing view raises NullPointerException that names its resource.
 */
package com.torridex.driving.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torridex.driving.passenger.R;
import com.torridex.driving.passenger.widget.CommTitleView;

public final class ActivityWithdrawAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommTitleView commTitle;

  @NonNull
  public final LinearLayout llWeixin;

  @NonNull
  public final LinearLayout llZfb;

  @NonNull
  public final TextView tvWeixinNick;

  @NonNull
  public final TextView tvWxStatus;

  @NonNull
  public final TextView tvZfbNick;

  @NonNull
  public final TextView tvZfbStatus;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityWithdrawAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommTitleView commTitle, @NonNull LinearLayout llWeixin,
      @NonNull LinearLayout llZfb, @NonNull TextView tvWeixinNick, @NonNull TextView tvWxStatus,
      @NonNull TextView tvZfbNick, @NonNull TextView tvZfbStatus) {
    this.rootView = rootView;
    this.commTitle = commTitle;
    this.llWeixin = llWeixin;
    this.llZfb = llZfb;
    this.tvWeixinNick = tvWeixinNick;
    this.tvWxStatus = tvWxStatus;
    this.tvZfbNick = tvZfbNick;
    this.tvZfbStatus = tvZfbStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the XML are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params can be generated from it. Attaching
    // happens in the next step, so parent must be non-null when attachToParent is true, or addView
    // throws.
    View root = inflater.inflate(R.layout.activity_withdraw_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawAccountBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.comm_title;
      CommTitleView commTitle = rootView.findViewById(id);
      if (commTitle == null) {
        break missingId;
      }

      id = R.id.ll_weixin;
      LinearLayout llWeixin = rootView.findViewById(id);
      if (llWeixin == null) {
        break missingId;
      }

      id = R.id.ll_zfb;
      LinearLayout llZfb = rootView.findViewById(id);
      if (llZfb == null) {
        break missingId;
      }

      id = R.id.tv_weixin_nick;
      TextView tvWeixinNick = rootView.findViewById(id);
      if (tvWeixinNick == null) {
        break missingId;
      }

      id = R.id.tv_wx_status;
      TextView tvWxStatus = rootView.findViewById(id);
      if (tvWxStatus == null) {
        break missingId;
      }

      id = R.id.tv_zfb_nick;
      TextView tvZfbNick = rootView.findViewById(id);
      if (tvZfbNick == null) {
        break missingId;
      }

      id = R.id.tv_zfb_status;
      TextView tvZfbStatus = rootView.findViewById(id);
      if (tvZfbStatus == null) {
        break missingId;
      }

      return new ActivityWithdrawAccountBinding((ConstraintLayout) rootView, commTitle, llWeixin,
          llZfb, tvWeixinNick, tvWxStatus, tvZfbNick, tvZfbStatus);
    }
    // getResourceName turns the failing int id into its full name, such as package:id/ll_weixin
    // when ll_weixin was the first lookup to return null. The message then names the view, not
    // just a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
