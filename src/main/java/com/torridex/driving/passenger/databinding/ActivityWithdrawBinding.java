/*
 * Binds the activity_withdraw layout, whose root is a ConstraintLayout, to seventeen typed view
 * fields, among them a Button, two CheckBoxes, an EditText, several TextViews and three plain
 * Views. Both inflate overloads funnel into bind, which can also be called on a root inflated
 * elsewhere. bind looks the views up one by one in the same order as the constructor's parameters.
 * Only when every lookup succeeds does it cast the root and build the binding; otherwise it throws
 * with the name of the first id it could not find.
 */
package com.torridex.driving.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torridex.driving.passenger.R;
import com.torridex.driving.passenger.widget.CommTitleView;

public final class ActivityWithdrawBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnWithdraw;

  @NonNull
  public final CheckBox cbWx;

  @NonNull
  public final CheckBox cbZfb;

  @NonNull
  public final CommTitleView commTitle;

  @NonNull
  public final EditText etBalance;

  @NonNull
  public final LinearLayout llWeixin;

  @NonNull
  public final LinearLayout llZfb;

  @NonNull
  public final TextView tvAllWithdraw;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvSymbol;

  @NonNull
  public final TextView tvWeixin;

  @NonNull
  public final TextView tvWithdrawTips;

  @NonNull
  public final TextView tvWithdrawTitle;

  @NonNull
  public final TextView tvZfb;

  /**
   * viewDivider, viewLine and viewLine1 are typed only as View, so bind accepts any view class
   * under those ids.
   */
  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLine1;

  /**
   * Stores the arguments as given; bind is the only caller and has null-checked each one
   * beforehand.
   */
  private ActivityWithdrawBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnWithdraw,
      @NonNull CheckBox cbWx, @NonNull CheckBox cbZfb, @NonNull CommTitleView commTitle,
      @NonNull EditText etBalance, @NonNull LinearLayout llWeixin, @NonNull LinearLayout llZfb,
      @NonNull TextView tvAllWithdraw, @NonNull TextView tvBalance, @NonNull TextView tvSymbol,
      @NonNull TextView tvWeixin, @NonNull TextView tvWithdrawTips,
      @NonNull TextView tvWithdrawTitle, @NonNull TextView tvZfb, @NonNull View viewDivider,
      @NonNull View viewLine, @NonNull View viewLine1) {
    this.rootView = rootView;
    this.btnWithdraw = btnWithdraw;
    this.cbWx = cbWx;
    this.cbZfb = cbZfb;
    this.commTitle = commTitle;
    this.etBalance = etBalance;
    this.llWeixin = llWeixin;
    this.llZfb = llZfb;
    this.tvAllWithdraw = tvAllWithdraw;
    this.tvBalance = tvBalance;
    this.tvSymbol = tvSymbol;
    this.tvWeixin = tvWeixin;
    this.tvWithdrawTips = tvWithdrawTips;
    this.tvWithdrawTitle = tvWithdrawTitle;
    this.tvZfb = tvZfb;
    this.viewDivider = viewDivider;
    this.viewLine = viewLine;
    this.viewLine1 = viewLine1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent: the result is detached, and its root layout params
    // from the XML are not applied against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than parent, which
    // bind needs because it casts that view to ConstraintLayout. The parent still supplies the
    // layout params.
    View root = inflater.inflate(R.layout.activity_withdraw, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so a null parent in that case ends in
      // NullPointerException here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The block cannot complete normally because its last statement returns, so the code after it
    // runs only through a break, with id still set to the lookup that failed.
    missingId: {
      id = R.id.btn_withdraw;
      Button btnWithdraw = rootView.findViewById(id);
      if (btnWithdraw == null) {
        break missingId;
      }

      id = R.id.cb_wx;
      CheckBox cbWx = rootView.findViewById(id);
      if (cbWx == null) {
        break missingId;
      }

      id = R.id.cb_zfb;
      CheckBox cbZfb = rootView.findViewById(id);
      if (cbZfb == null) {
        break missingId;
      }

      id = R.id.comm_title;
      CommTitleView commTitle = rootView.findViewById(id);
      if (commTitle == null) {
        break missingId;
      }

      id = R.id.et_balance;
      EditText etBalance = rootView.findViewById(id);
      if (etBalance == null) {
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

      id = R.id.tv_all_withdraw;
      TextView tvAllWithdraw = rootView.findViewById(id);
      if (tvAllWithdraw == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = rootView.findViewById(id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_symbol;
      TextView tvSymbol = rootView.findViewById(id);
      if (tvSymbol == null) {
        break missingId;
      }

      id = R.id.tv_weixin;
      TextView tvWeixin = rootView.findViewById(id);
      if (tvWeixin == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_tips;
      TextView tvWithdrawTips = rootView.findViewById(id);
      if (tvWithdrawTips == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_title;
      TextView tvWithdrawTitle = rootView.findViewById(id);
      if (tvWithdrawTitle == null) {
        break missingId;
      }

      id = R.id.tv_zfb;
      TextView tvZfb = rootView.findViewById(id);
      if (tvZfb == null) {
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

      id = R.id.view_line1;
      View viewLine1 = rootView.findViewById(id);
      if (viewLine1 == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only here, after all seventeen lookups, so a root of
      // another type throws ClassCastException rather than the missing-view error.
      return new ActivityWithdrawBinding((ConstraintLayout) rootView, btnWithdraw, cbWx, cbZfb,
          commTitle, etBalance, llWeixin, llZfb, tvAllWithdraw, tvBalance, tvSymbol, tvWeixin,
          tvWithdrawTips, tvWithdrawTitle, tvZfb, viewDivider, viewLine, viewLine1);
    }
    // For example, if every view through tv_symbol is found but tv_weixin is not, id equals
    // R.id.tv_weixin at the break and the message ends with its full resource name. The divider
    // and line views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
