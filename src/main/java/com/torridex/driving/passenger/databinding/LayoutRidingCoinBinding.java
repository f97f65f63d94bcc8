/*
 * Binds layout_riding_coin: an ImageView ivRedPaper and a TextView tvCoin under a ConstraintLayout
 * root. inflate produces the tree and calls bind. bind finds the two views by id and returns a
 * binding, or throws naming the first view not found.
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

public final class LayoutRidingCoinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRedPaper;

  @NonNull
  public final TextView tvCoin;

  private LayoutRidingCoinBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivRedPaper,
      @NonNull TextView tvCoin) {
    this.rootView = rootView;
    this.ivRedPaper = ivRedPaper;
    this.tvCoin = tvCoin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRidingCoinBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached tree; the caller adds getRoot to a container when needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRidingCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the result is the layout root, which bind then casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.layout_riding_coin, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRidingCoinBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If iv_red_paper is found but tv_coin is not, the block breaks with id set to R.id.tv_coin,
    // and the code after the block turns that id into a name.
    missingId: {
      id = R.id.iv_red_paper;
      ImageView ivRedPaper = rootView.findViewById(id);
      if (ivRedPaper == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      TextView tvCoin = rootView.findViewById(id);
      if (tvCoin == null) {
        break missingId;
      }

      return new LayoutRidingCoinBinding((ConstraintLayout) rootView, ivRedPaper, tvCoin);
    }
    // Uses the resource name rather than the int id, so the message reads as the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
