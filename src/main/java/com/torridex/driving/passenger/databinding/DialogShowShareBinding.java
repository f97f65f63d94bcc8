/*
 * Binds the dialog_show_share layout, whose root is a LinearLayout, to two LinearLayout child
 * fields. inflate creates the tree and calls bind. bind resolves the two IDs in order and returns
 * a binding only if both exist; otherwise it throws a NullPointerException naming the absent one.
 */
package com.torridex.driving.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torridex.driving.passenger.R;

public final class DialogShowShareBinding implements ViewBinding {
  /**
   * Returned by getRoot and typed as LinearLayout, so bind requires the inflated root to be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llWechatFriend;

  @NonNull
  public final LinearLayout llWechatMoment;

  private DialogShowShareBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llWechatFriend, @NonNull LinearLayout llWechatMoment) {
    this.rootView = rootView;
    this.llWechatFriend = llWechatFriend;
    this.llWechatMoment = llWechatMoment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShowShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShowShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done only by the addView branch below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_show_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShowShareBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.ll_wechat_friend;
      LinearLayout llWechatFriend = rootView.findViewById(id);
      if (llWechatFriend == null) {
        break missingId;
      }

      id = R.id.ll_wechat_moment;
      LinearLayout llWechatMoment = rootView.findViewById(id);
      if (llWechatMoment == null) {
        break missingId;
      }

      // Reaching this line means both lookups returned non-null views; the cast then requires a
      // LinearLayout root.
      return new DialogShowShareBinding((LinearLayout) rootView, llWechatFriend, llWechatMoment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
