/*
 * Binds the layout_sign_bottom_new layout, whose root is a LinearLayout, to typed fields for the
 * root and its five text views. Both inflate overloads end in bind. bind looks up each child by id
 * and stops at the first one it cannot find; when all are found it builds the holder, whose fields
 * never change after construction. signBottom is not looked up on its own: it is the root view
 * itself, cast to LinearLayout, so it and getRoot return the same object.
 */
package com.torridex.driving.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torridex.driving.passenger.R;

public final class LayoutSignBottomNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout signBottom;

  @NonNull
  public final TextView tvCashMessage;

  @NonNull
  public final TextView tvDrive;

  @NonNull
  public final TextView tvInvite;

  @NonNull
  public final TextView tvInviteMessage;

  @NonNull
  public final TextView tvRiding;

  private LayoutSignBottomNewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout signBottom, @NonNull TextView tvCashMessage, @NonNull TextView tvDrive,
      @NonNull TextView tvInvite, @NonNull TextView tvInviteMessage, @NonNull TextView tvRiding) {
    this.rootView = rootView;
    this.signBottom = signBottom;
    this.tvCashMessage = tvCashMessage;
    this.tvDrive = tvDrive;
    this.tvInvite = tvInvite;
    this.tvInviteMessage = tvInviteMessage;
    this.tvRiding = tvRiding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSignBottomNewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no LayoutParams from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSignBottomNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so that the root's layout attributes become
    // LayoutParams for that parent type. Attaching is done by hand below, so passing
    // attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_sign_bottom_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSignBottomNewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    missingId: {
      // The root is cast, not looked up, so a root that is not a LinearLayout throws a
      // ClassCastException here, before any child is checked.
      LinearLayout signBottom = (LinearLayout) rootView;

      id = R.id.tv_cash_message;
      TextView tvCashMessage = rootView.findViewById(id);
      if (tvCashMessage == null) {
        break missingId;
      }

      id = R.id.tv_drive;
      TextView tvDrive = rootView.findViewById(id);
      if (tvDrive == null) {
        break missingId;
      }

      id = R.id.tv_invite;
      TextView tvInvite = rootView.findViewById(id);
      if (tvInvite == null) {
        break missingId;
      }

      id = R.id.tv_invite_message;
      TextView tvInviteMessage = rootView.findViewById(id);
      if (tvInviteMessage == null) {
        break missingId;
      }

      id = R.id.tv_riding;
      TextView tvRiding = rootView.findViewById(id);
      if (tvRiding == null) {
        break missingId;
      }

      return new LayoutSignBottomNewBinding((LinearLayout) rootView, signBottom, tvCashMessage,
          tvDrive, tvInvite, tvInviteMessage, tvRiding);
    }
    // id still holds the last id tried, so the message names the first missing view in lookup
    // order. For example, if tv_cash_message is found and tv_drive is not, the name returned ends
    // in ":id/tv_drive".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
