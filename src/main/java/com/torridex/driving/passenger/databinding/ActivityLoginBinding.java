/*
 * Binds the activity_login layout. inflate creates the tree, and bind finds twelve required
 * children in declaration order; the constructor stores them, with the root cast to
 * ConstraintLayout, in final public fields. getRoot returns that root, and with no setters a
 * binding always refers to the views it was built with. Any absent child stops bind with a
 * NullPointerException naming the first missing ID.
 */
package com.torridex.driving.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torridex.driving.passenger.R;
import com.torridex.driving.passenger.widget.CommTitleView;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommTitleView commTitle;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivPhoneDelete;

  @NonNull
  public final ImageView ivRead;

  @NonNull
  public final ImageView ivWeixin;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewCode;

  @NonNull
  public final View viewPhone;

  /**
   * Private, so every instance comes from bind, which has checked all twelve views are non-null.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull CommTitleView commTitle,
      @NonNull EditText etCode, @NonNull EditText etPhone, @NonNull ImageView ivPhoneDelete,
      @NonNull ImageView ivRead, @NonNull ImageView ivWeixin, @NonNull TextView tvCode,
      @NonNull TextView tvLogin, @NonNull TextView tvRule, @NonNull TextView tvTitle,
      @NonNull View viewCode, @NonNull View viewPhone) {
    this.rootView = rootView;
    this.commTitle = commTitle;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.ivPhoneDelete = ivPhoneDelete;
    this.ivRead = ivRead;
    this.ivWeixin = ivWeixin;
    this.tvCode = tvCode;
    this.tvLogin = tvLogin;
    this.tvRule = tvRule;
    this.tvTitle = tvTitle;
    this.viewCode = viewCode;
    this.viewPhone = viewPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to bind, not the parent given to inflate.
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false here so the inflater returns the new root for bind to search. Parent is still
    // passed so the root's layout params fit it.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    // The search order below sets which ID is reported. If et_phone and tv_login were both absent,
    // lookups stop at et_phone, the third, and tv_login is never searched.
    missingId: {
      id = R.id.comm_title;
      CommTitleView commTitle = rootView.findViewById(id);
      if (commTitle == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.iv_phone_delete;
      ImageView ivPhoneDelete = rootView.findViewById(id);
      if (ivPhoneDelete == null) {
        break missingId;
      }

      id = R.id.iv_read;
      ImageView ivRead = rootView.findViewById(id);
      if (ivRead == null) {
        break missingId;
      }

      id = R.id.iv_weixin;
      ImageView ivWeixin = rootView.findViewById(id);
      if (ivWeixin == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = rootView.findViewById(id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      TextView tvRule = rootView.findViewById(id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Looked up as a plain View, so any widget type at view_code passes; the same holds for
      // view_phone below.
      id = R.id.view_code;
      View viewCode = rootView.findViewById(id);
      if (viewCode == null) {
        break missingId;
      }

      id = R.id.view_phone;
      View viewPhone = rootView.findViewById(id);
      if (viewPhone == null) {
        break missingId;
      }

      // The root cast throws ClassCastException for any other root type, and only after all twelve
      // lookups succeed.
      return new ActivityLoginBinding((ConstraintLayout) rootView, commTitle, etCode, etPhone,
          ivPhoneDelete, ivRead, ivWeixin, tvCode, tvLogin, tvRule, tvTitle, viewCode, viewPhone);
    }
    // Gives the full name, for example "com.torridex.driving.passenger:id/et_phone", rather than a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
