/*
 * Wraps the authorize_layout layout, whose root is a RelativeLayout, in typed fields for four
 * TextViews plus the root itself. bind checks btCancel, btOk, tv_content and tv_top_title by id
 * and throws NullPointerException naming the first one missing. The root needs no lookup.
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

public final class AuthorizeLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btCancel;

  @NonNull
  public final TextView btOk;

  /**
   * Refers to the same object as rootView; bind fills it by casting the root, not through an id
   * lookup.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTopTitle;

  private AuthorizeLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView btCancel,
      @NonNull TextView btOk, @NonNull RelativeLayout root, @NonNull TextView tvContent,
      @NonNull TextView tvTopTitle) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btOk = btOk;
    this.root = root;
    this.tvContent = tvContent;
    this.tvTopTitle = tvTopTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthorizeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthorizeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the RelativeLayout root itself. Adding it
    // to parent is done below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.authorize_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthorizeLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btCancel;
      TextView btCancel = rootView.findViewById(id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.btOk;
      TextView btOk = rootView.findViewById(id);
      if (btOk == null) {
        break missingId;
      }

      // This cast runs before the last two lookups, so a root that is not a RelativeLayout fails
      // with ClassCastException even when tv_content or tv_top_title is also missing.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_top_title;
      TextView tvTopTitle = rootView.findViewById(id);
      if (tvTopTitle == null) {
        break missingId;
      }

      return new AuthorizeLayoutBinding((RelativeLayout) rootView, btCancel, btOk, root, tvContent,
          tvTopTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
