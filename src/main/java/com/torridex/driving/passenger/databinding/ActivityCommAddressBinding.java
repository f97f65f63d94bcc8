/*
 * Binds the activity_comm_address layout to typed fields. inflate creates the tree and passes it
 * to bind, which must find eleven children before it builds the object: a title view, two
 * ConstraintLayout containers, four ImageViews and four TextViews. Every field is final and set
 * once in the constructor, and getRoot returns the root that bind was given. The first child not
 * found stops the lookups and ends in a NullPointerException naming that ID.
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
import com.torridex.driving.passenger.widget.CommTitleView;

public final class ActivityCommAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommTitleView commTitle;

  @NonNull
  public final ConstraintLayout consCompany;

  @NonNull
  public final ConstraintLayout consHome;

  @NonNull
  public final ImageView ivCompany;

  @NonNull
  public final ImageView ivCompanyDelete;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivHomeDelete;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvCompanyAddress;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final TextView tvHomeAddress;

  /**
   * Private; bind is the only caller and passes the views only after each lookup returned
   * non-null.
   */
  private ActivityCommAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommTitleView commTitle, @NonNull ConstraintLayout consCompany,
      @NonNull ConstraintLayout consHome, @NonNull ImageView ivCompany,
      @NonNull ImageView ivCompanyDelete, @NonNull ImageView ivHome,
      @NonNull ImageView ivHomeDelete, @NonNull TextView tvCompany,
      @NonNull TextView tvCompanyAddress, @NonNull TextView tvHome,
      @NonNull TextView tvHomeAddress) {
    this.rootView = rootView;
    this.commTitle = commTitle;
    this.consCompany = consCompany;
    this.consHome = consHome;
    this.ivCompany = ivCompany;
    this.ivCompanyDelete = ivCompanyDelete;
    this.ivHome = ivHome;
    this.ivHomeDelete = ivHomeDelete;
    this.tvCompany = tvCompany;
    this.tvCompanyAddress = tvCompanyAddress;
    this.tvHome = tvHome;
    this.tvHomeAddress = tvHomeAddress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the view bind received, cast to ConstraintLayout, never the parent passed to
    // inflate.
    return rootView;
  }

  @NonNull
  public static ActivityCommAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled below rather than here, so the inflater returns the new root for
    // bind to search. Parent is still passed so the root receives layout params from it.
    View root = inflater.inflate(R.layout.activity_comm_address, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommAddressBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    // Order decides which ID is reported. If iv_home and tv_home were both missing, lookups stop
    // at iv_home, the sixth of eleven, and tv_home is never searched.
    missingId: {
      id = R.id.comm_title;
      CommTitleView commTitle = rootView.findViewById(id);
      if (commTitle == null) {
        break missingId;
      }

      id = R.id.cons_company;
      ConstraintLayout consCompany = rootView.findViewById(id);
      if (consCompany == null) {
        break missingId;
      }

      id = R.id.cons_home;
      ConstraintLayout consHome = rootView.findViewById(id);
      if (consHome == null) {
        break missingId;
      }

      id = R.id.iv_company;
      ImageView ivCompany = rootView.findViewById(id);
      if (ivCompany == null) {
        break missingId;
      }

      id = R.id.iv_company_delete;
      ImageView ivCompanyDelete = rootView.findViewById(id);
      if (ivCompanyDelete == null) {
        break missingId;
      }

      id = R.id.iv_home;
      ImageView ivHome = rootView.findViewById(id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.iv_home_delete;
      ImageView ivHomeDelete = rootView.findViewById(id);
      if (ivHomeDelete == null) {
        break missingId;
      }

      id = R.id.tv_company;
      TextView tvCompany = rootView.findViewById(id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tv_company_address;
      TextView tvCompanyAddress = rootView.findViewById(id);
      if (tvCompanyAddress == null) {
        break missingId;
      }

      id = R.id.tv_home;
      TextView tvHome = rootView.findViewById(id);
      if (tvHome == null) {
        break missingId;
      }

      id = R.id.tv_home_address;
      TextView tvHomeAddress = rootView.findViewById(id);
      if (tvHomeAddress == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout; this happens
      // only after all eleven children were found.
      return new ActivityCommAddressBinding((ConstraintLayout) rootView, commTitle, consCompany,
          consHome, ivCompany, ivCompanyDelete, ivHome, ivHomeDelete, tvCompany, tvCompanyAddress,
          tvHome, tvHomeAddress);
    }
    // getResourceName turns the int ID into a package:type/name string so the message names the
    // view. It throws Resources.NotFoundException for an ID with no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
