/*
 * Gives typed access to the fragment_user layout: a ConstraintLayout root with three ImageViews, a
 * RecyclerView and a TextView. The inflate overloads inflate the layout, optionally add it to a
 * parent, and pass the root to bind. bind finds the five children in a fixed order and stops at
 * the first one that is missing, so a binding exists only when all five are present. The root and
 * the children are then kept in final fields.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torridex.driving.passenger.R;

public final class FragmentUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivInvite;

  @NonNull
  public final ImageView ivUser;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvUser;

  /**
   * Private; only bind calls it, after all five lookups returned non-null views.
   */
  private FragmentUserBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivInvite, @NonNull ImageView ivUser, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvUser) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivInvite = ivInvite;
    this.ivUser = ivUser;
    this.recyclerView = recyclerView;
    this.tvUser = tvUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent only supplies layout params, and the flag is
    // handled below. If the flag is true and the parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The lookups run in this order: iv_bg, iv_invite, iv_user, recycler_view, tv_user. Each one
      // overwrites id before it searches, so after a break id names the view that was not found.
      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_invite;
      ImageView ivInvite = rootView.findViewById(id);
      if (ivInvite == null) {
        break missingId;
      }

      id = R.id.iv_user;
      ImageView ivUser = rootView.findViewById(id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // findViewById infers RecyclerView from the variable type; a view with this id that is not a
      // RecyclerView throws ClassCastException instead of breaking out.
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView tvUser = rootView.findViewById(id);
      if (tvUser == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout.
      return new FragmentUserBinding((ConstraintLayout) rootView, ivBg, ivInvite, ivUser,
          recyclerView, tvUser);
    }
    // Example: if iv_bg and iv_user are found but iv_invite is not, the second check breaks with
    // id equal to R.id.iv_invite, so the message reports its resource name. iv_user is never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
