/*
 * Binds the activity_ask_help layout to typed fields. inflate builds the view tree and hands it to
 * bind, which finds six required children in a fixed order. bind keeps them, with the root cast to
 * ConstraintLayout, in final fields. A missing child or a root of another type makes bind throw
 * instead of returning a partial binding.
 */
package com.torridex.driving.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torridex.driving.passenger.R;
import com.torridex.driving.passenger.widget.CommTitleView;

public final class ActivityAskHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommTitleView commTitle;

  @NonNull
  public final EditText etAskPhone;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llAddressBook;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so the only instances are the ones bind builds after every view was found.
   */
  private ActivityAskHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommTitleView commTitle, @NonNull EditText etAskPhone,
      @NonNull LinearLayout llAddress, @NonNull LinearLayout llAddressBook,
      @NonNull TextView tvConfirm, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.commTitle = commTitle;
    this.etAskPhone = etAskPhone;
    this.llAddress = llAddress;
    this.llAddressBook = llAddressBook;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAskHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes of the root element have no container to resolve
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAskHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because the inflater would otherwise return parent rather
    // than the new root. Parent is still given so the root gets matching layout params.
    View root = inflater.inflate(R.layout.activity_ask_help, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAskHelpBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    // A null lookup jumps past the return to the throw below, so the first absent ID in this order
    // is the one reported. If both et_ask_phone and tv_title were absent, id would still hold
    // et_ask_phone's ID.
    missingId: {
      id = R.id.comm_title;
      CommTitleView commTitle = rootView.findViewById(id);
      if (commTitle == null) {
        break missingId;
      }

      id = R.id.et_ask_phone;
      EditText etAskPhone = rootView.findViewById(id);
      if (etAskPhone == null) {
        break missingId;
      }

      id = R.id.ll_address;
      LinearLayout llAddress = rootView.findViewById(id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.ll_address_book;
      LinearLayout llAddressBook = rootView.findViewById(id);
      if (llAddressBook == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, after all six
      // lookups have passed.
      return new ActivityAskHelpBinding((ConstraintLayout) rootView, commTitle, etAskPhone,
          llAddress, llAddressBook, tvConfirm, tvTitle);
    }
    // Gives the full name, for example "com.torridex.driving.passenger:id/tv_title", rather than a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
