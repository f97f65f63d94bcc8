/*
 * Binds the custom_other_login layout. inflate inflates it and passes the root to bind. bind looks
 * up a RelativeLayout with ID relative and then a TextView with ID title, and wraps them and the
 * root in an immutable instance. The first lookup that returns null ends binding with a
 * NullPointerException naming that ID.
 */
package com.torridex.driving.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torridex.driving.passenger.R;

public final class CustomOtherLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Located by R.id.relative; it is a separate field from rootView, which holds the cast root.
   */
  @NonNull
  public final RelativeLayout relative;

  @NonNull
  public final TextView title;

  private CustomOtherLoginBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout relative,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.relative = relative;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomOtherLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomOtherLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false during inflation; attaching, when asked for, happens once through addView
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_other_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomOtherLoginBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.relative;
      RelativeLayout relative = rootView.findViewById(id);
      if (relative == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a missing child is reported before a
      // root of the wrong type would raise a ClassCastException.
      return new CustomOtherLoginBinding((RelativeLayout) rootView, relative, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
