/*
 * Binds the settings screen layout: it inflates R.layout.activity_setting or takes an already
 * inflated root, looks up seventeen child views by ID, and exposes them as final public fields.
 * Both inflate overloads end in bind, so every way of getting an instance runs the same lookups.
 * bind either finds all the views and builds the object, or throws naming the first view it could
 * not find, so it never returns a partly filled binding. The object holds no other state, and
 * because the fields are final each one points at the same view for the binding's whole life.
 */
package com.torridex.driving.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torridex.driving.passenger.R;
import com.torridex.driving.passenger.widget.CommTitleView;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and reached only through getRoot. It is typed
   * ConstraintLayout because bind casts the root view to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLoginout;

  @NonNull
  public final CommTitleView commTitle;

  @NonNull
  public final LinearLayout llAbout;

  @NonNull
  public final LinearLayout llAccountSafe;

  @NonNull
  public final LinearLayout llCommAddress;

  @NonNull
  public final LinearLayout llInsuranceInfo;

  @NonNull
  public final LinearLayout llLogout;

  @NonNull
  public final LinearLayout llServiceContract;

  @NonNull
  public final LinearLayout llUpdateVersion;

  @NonNull
  public final LinearLayout llWithdrawAccount;

  @NonNull
  public final TextView tvVersion;

  /**
   * All six divider views are required lookups too, so removing one from the layout makes bind
   * throw even if no code uses that field.
   */
  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewDivider1;

  @NonNull
  public final View viewDivider2;

  @NonNull
  public final View viewDivider3;

  @NonNull
  public final View viewDivider4;

  @NonNull
  public final View viewDividerAccount;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null. The constructor only stores the references and does no lookup of its own.
   */
  private ActivitySettingBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLoginout,
      @NonNull CommTitleView commTitle, @NonNull LinearLayout llAbout,
      @NonNull LinearLayout llAccountSafe, @NonNull LinearLayout llCommAddress,
      @NonNull LinearLayout llInsuranceInfo, @NonNull LinearLayout llLogout,
      @NonNull LinearLayout llServiceContract, @NonNull LinearLayout llUpdateVersion,
      @NonNull LinearLayout llWithdrawAccount, @NonNull TextView tvVersion,
      @NonNull View viewDivider, @NonNull View viewDivider1, @NonNull View viewDivider2,
      @NonNull View viewDivider3, @NonNull View viewDivider4, @NonNull View viewDividerAccount) {
    this.rootView = rootView;
    this.btnLoginout = btnLoginout;
    this.commTitle = commTitle;
    this.llAbout = llAbout;
    this.llAccountSafe = llAccountSafe;
    this.llCommAddress = llCommAddress;
    this.llInsuranceInfo = llInsuranceInfo;
    this.llLogout = llLogout;
    this.llServiceContract = llServiceContract;
    this.llUpdateVersion = llUpdateVersion;
    this.llWithdrawAccount = llWithdrawAccount;
    this.tvVersion = tvVersion;
    this.viewDivider = viewDivider;
    this.viewDivider1 = viewDivider1;
    this.viewDivider2 = viewDivider2;
    this.viewDivider3 = viewDivider3;
    this.viewDivider4 = viewDivider4;
    this.viewDividerAccount = viewDividerAccount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached
   * anywhere. The caller must place it, for example through getRoot.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always false here and is done by hand below.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly. The view is added before bind runs, so a failed lookup still leaves it inside the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // The labeled block lets each failed lookup jump past the return with id still holding that
    // view's ID. Its only normal exit is the return at its end.
    missingId: {
      // Lookups run in the order below, and id is overwritten before each one. For example, if
      // btn_loginout is found but comm_title is not, the break leaves id equal to R.id.comm_title
      // and the error names comm_title.
      id = R.id.btn_loginout;
      Button btnLoginout = rootView.findViewById(id);
      if (btnLoginout == null) {
        break missingId;
      }

      id = R.id.comm_title;
      CommTitleView commTitle = rootView.findViewById(id);
      if (commTitle == null) {
        break missingId;
      }

      id = R.id.ll_about;
      LinearLayout llAbout = rootView.findViewById(id);
      if (llAbout == null) {
        break missingId;
      }

      id = R.id.ll_account_safe;
      LinearLayout llAccountSafe = rootView.findViewById(id);
      if (llAccountSafe == null) {
        break missingId;
      }

      id = R.id.ll_comm_address;
      LinearLayout llCommAddress = rootView.findViewById(id);
      if (llCommAddress == null) {
        break missingId;
      }

      id = R.id.ll_insurance_info;
      LinearLayout llInsuranceInfo = rootView.findViewById(id);
      if (llInsuranceInfo == null) {
        break missingId;
      }

      id = R.id.ll_logout;
      LinearLayout llLogout = rootView.findViewById(id);
      if (llLogout == null) {
        break missingId;
      }

      id = R.id.ll_service_contract;
      LinearLayout llServiceContract = rootView.findViewById(id);
      if (llServiceContract == null) {
        break missingId;
      }

      id = R.id.ll_update_version;
      LinearLayout llUpdateVersion = rootView.findViewById(id);
      if (llUpdateVersion == null) {
        break missingId;
      }

      id = R.id.ll_withdraw_account;
      LinearLayout llWithdrawAccount = rootView.findViewById(id);
      if (llWithdrawAccount == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.view_divider1;
      View viewDivider1 = rootView.findViewById(id);
      if (viewDivider1 == null) {
        break missingId;
      }

      id = R.id.view_divider2;
      View viewDivider2 = rootView.findViewById(id);
      if (viewDivider2 == null) {
        break missingId;
      }

      id = R.id.view_divider3;
      View viewDivider3 = rootView.findViewById(id);
      if (viewDivider3 == null) {
        break missingId;
      }

      id = R.id.view_divider4;
      View viewDivider4 = rootView.findViewById(id);
      if (viewDivider4 == null) {
        break missingId;
      }

      id = R.id.view_divider_account;
      View viewDividerAccount = rootView.findViewById(id);
      if (viewDividerAccount == null) {
        break missingId;
      }

      // The cast runs only after all seventeen lookups succeed. A root that is not a
      // ConstraintLayout ends in a ClassCastException here rather than in the missing-view error.
      return new ActivitySettingBinding((ConstraintLayout) rootView, btnLoginout, commTitle,
          llAbout, llAccountSafe, llCommAddress, llInsuranceInfo, llLogout, llServiceContract,
          llUpdateVersion, llWithdrawAccount, tvVersion, viewDivider, viewDivider1, viewDivider2,
          viewDivider3, viewDivider4, viewDividerAccount);
    }
    // Reached only through a break, so id is the first missing view's ID. getResourceName turns
    // that int into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
