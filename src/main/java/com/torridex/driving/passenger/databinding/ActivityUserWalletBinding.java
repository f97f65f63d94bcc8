/*
 * Binds the wallet layout R.layout.activity_user_wallet. inflate builds it, and bind looks up
 * eighteen child views (image, text, linear layout and divider views, plus a RecyclerView and a
 * SmartRefreshLayout). Unlike the other bindings here it has two root fields: the private
 * rootView_, which getRoot returns, and a public rootView. bind fills both with the same
 * ConstraintLayout. A binding is returned only when every lookup succeeds; otherwise bind throws
 * with the first missing view's ID.
 */
package com.torridex.driving.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torridex.driving.passenger.R;
import com.torridex.driving.passenger.widget.CommTitleView;

public final class ActivityUserWalletBinding implements ViewBinding {
  /**
   * The trailing underscore keeps this backing field apart from the public rootView field. getRoot
   * returns this one.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final CommTitleView commTitle;

  @NonNull
  public final ImageView ivAmount;

  @NonNull
  public final ImageView ivBalance;

  @NonNull
  public final ImageView ivOrderCoin;

  @NonNull
  public final ImageView ivSignCoin;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llOrderCoin;

  @NonNull
  public final LinearLayout llWithdraw;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Not found by findViewById. bind passes the root itself here, so this is the same object
   * getRoot returns, not a child view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvInviteCount;

  @NonNull
  public final TextView tvOrderCoin;

  @NonNull
  public final TextView tvSignCoin;

  @NonNull
  public final TextView tvWithdraw;

  @NonNull
  public final View viewDivider;

  /**
   * Arguments are positional: the 1st and 12th are both the root. Swapping any two arguments of
   * the same type would still compile but would wire views to the wrong fields.
   */
  private ActivityUserWalletBinding(@NonNull ConstraintLayout rootView_,
      @NonNull CommTitleView commTitle, @NonNull ImageView ivAmount, @NonNull ImageView ivBalance,
      @NonNull ImageView ivOrderCoin, @NonNull ImageView ivSignCoin, @NonNull LinearLayout llDate,
      @NonNull LinearLayout llOrderCoin, @NonNull LinearLayout llWithdraw,
      @NonNull RecyclerView mRecyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull ConstraintLayout rootView, @NonNull TextView tvAmount, @NonNull TextView tvBalance,
      @NonNull TextView tvDate, @NonNull TextView tvInviteCount, @NonNull TextView tvOrderCoin,
      @NonNull TextView tvSignCoin, @NonNull TextView tvWithdraw, @NonNull View viewDivider) {
    this.rootView_ = rootView_;
    this.commTitle = commTitle;
    this.ivAmount = ivAmount;
    this.ivBalance = ivBalance;
    this.ivOrderCoin = ivOrderCoin;
    this.ivSignCoin = ivSignCoin;
    this.llDate = llDate;
    this.llOrderCoin = llOrderCoin;
    this.llWithdraw = llWithdraw;
    this.mRecyclerView = mRecyclerView;
    this.refreshLayout = refreshLayout;
    this.rootView = rootView;
    this.tvAmount = tvAmount;
    this.tvBalance = tvBalance;
    this.tvDate = tvDate;
    this.tvInviteCount = tvInviteCount;
    this.tvOrderCoin = tvOrderCoin;
    this.tvSignCoin = tvSignCoin;
    this.tvWithdraw = tvWithdraw;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityUserWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. attachToParent true requires a non-null parent, and the
    // view is added before bind runs.
    View root = inflater.inflate(R.layout.activity_user_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserWalletBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Same break pattern as the other bindings. The one difference is that the root cast happens
    // partway through the lookups.
    missingId: {
      id = R.id.comm_title;
      CommTitleView commTitle = rootView.findViewById(id);
      if (commTitle == null) {
        break missingId;
      }

      id = R.id.iv_amount;
      ImageView ivAmount = rootView.findViewById(id);
      if (ivAmount == null) {
        break missingId;
      }

      id = R.id.iv_balance;
      ImageView ivBalance = rootView.findViewById(id);
      if (ivBalance == null) {
        break missingId;
      }

      id = R.id.iv_order_coin;
      ImageView ivOrderCoin = rootView.findViewById(id);
      if (ivOrderCoin == null) {
        break missingId;
      }

      id = R.id.iv_sign_coin;
      ImageView ivSignCoin = rootView.findViewById(id);
      if (ivSignCoin == null) {
        break missingId;
      }

      id = R.id.ll_date;
      LinearLayout llDate = rootView.findViewById(id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.ll_order_coin;
      LinearLayout llOrderCoin = rootView.findViewById(id);
      if (llOrderCoin == null) {
        break missingId;
      }

      id = R.id.ll_withdraw;
      LinearLayout llWithdraw = rootView.findViewById(id);
      if (llWithdraw == null) {
        break missingId;
      }

      // This ID constant is mRecyclerView, not snake case, so R.id.mRecyclerView has to match the
      // layout's ID exactly as written.
      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = rootView.findViewById(id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // This cast runs after the first nine lookups. A root that is not a ConstraintLayout throws
      // ClassCastException here, before tv_amount and the later views are checked. A view missing
      // among those first nine is reported instead.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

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

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_invite_count;
      TextView tvInviteCount = rootView.findViewById(id);
      if (tvInviteCount == null) {
        break missingId;
      }

      id = R.id.tv_order_coin;
      TextView tvOrderCoin = rootView.findViewById(id);
      if (tvOrderCoin == null) {
        break missingId;
      }

      id = R.id.tv_sign_coin;
      TextView tvSignCoin = rootView.findViewById(id);
      if (tvSignCoin == null) {
        break missingId;
      }

      id = R.id.tv_withdraw;
      TextView tvWithdraw = rootView.findViewById(id);
      if (tvWithdraw == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      // The first argument casts rootView again and the twelfth passes rootView_, which is the
      // same object, so both root fields hold the view given to bind.
      return new ActivityUserWalletBinding((ConstraintLayout) rootView, commTitle, ivAmount,
          ivBalance, ivOrderCoin, ivSignCoin, llDate, llOrderCoin, llWithdraw, mRecyclerView,
          refreshLayout, rootView_, tvAmount, tvBalance, tvDate, tvInviteCount, tvOrderCoin,
          tvSignCoin, tvWithdraw, viewDivider);
    }
    // id is the ID of the first lookup that failed. For example, it is R.id.tv_withdraw when every
    // view before it was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
