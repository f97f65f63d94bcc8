/*
 * Binds layout_appraise, which holds two ConstraintLayout sections, a star row and four texts
 * under a LinearLayout root. inflate hands the root to bind, which finds each child in field order
 * and stops at the first one that is missing. The root is exposed twice: through getRoot and
 * through llAppraise.
 */
package com.torridex.driving.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torridex.driving.passenger.R;

public final class LayoutAppraiseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both sections are present on every bound instance, and nothing in this class sets their
   * visibility.
   */
  @NonNull
  public final ConstraintLayout consAlreadyAppraise;

  @NonNull
  public final ConstraintLayout consNotAppraise;

  /**
   * This is the same object as rootView, kept as its own field.
   */
  @NonNull
  public final LinearLayout llAppraise;

  @NonNull
  public final LinearLayout llAppraiseStar;

  @NonNull
  public final TextView tvAppraise;

  @NonNull
  public final TextView tvAppraiseMessage;

  @NonNull
  public final TextView tvAppraiseTitle;

  @NonNull
  public final TextView tvComment;

  private LayoutAppraiseBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout consAlreadyAppraise, @NonNull ConstraintLayout consNotAppraise,
      @NonNull LinearLayout llAppraise, @NonNull LinearLayout llAppraiseStar,
      @NonNull TextView tvAppraise, @NonNull TextView tvAppraiseMessage,
      @NonNull TextView tvAppraiseTitle, @NonNull TextView tvComment) {
    this.rootView = rootView;
    this.consAlreadyAppraise = consAlreadyAppraise;
    this.consNotAppraise = consNotAppraise;
    this.llAppraise = llAppraise;
    this.llAppraiseStar = llAppraiseStar;
    this.tvAppraise = tvAppraise;
    this.tvAppraiseMessage = tvAppraiseMessage;
    this.tvAppraiseTitle = tvAppraiseTitle;
    this.tvComment = tvComment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppraiseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppraiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_appraise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppraiseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first two lookups run before the root is cast, so a missing section is reported by
      // name even when the root type is also wrong.
      id = R.id.cons_already_appraise;
      ConstraintLayout consAlreadyAppraise = rootView.findViewById(id);
      if (consAlreadyAppraise == null) {
        break missingId;
      }

      id = R.id.cons_not_appraise;
      ConstraintLayout consNotAppraise = rootView.findViewById(id);
      if (consNotAppraise == null) {
        break missingId;
      }

      // The root stands in for ll_appraise without a findViewById call, so this step can fail only
      // with ClassCastException, never through the missing-ID path.
      LinearLayout llAppraise = (LinearLayout) rootView;

      id = R.id.ll_appraise_star;
      LinearLayout llAppraiseStar = rootView.findViewById(id);
      if (llAppraiseStar == null) {
        break missingId;
      }

      id = R.id.tv_appraise;
      TextView tvAppraise = rootView.findViewById(id);
      if (tvAppraise == null) {
        break missingId;
      }

      id = R.id.tv_appraise_message;
      TextView tvAppraiseMessage = rootView.findViewById(id);
      if (tvAppraiseMessage == null) {
        break missingId;
      }

      id = R.id.tv_appraise_title;
      TextView tvAppraiseTitle = rootView.findViewById(id);
      if (tvAppraiseTitle == null) {
        break missingId;
      }

      // tv_comment is the last lookup, so reaching the constructor means all seven ID searches
      // succeeded.
      id = R.id.tv_comment;
      TextView tvComment = rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      return new LayoutAppraiseBinding((LinearLayout) rootView, consAlreadyAppraise,
          consNotAppraise, llAppraise, llAppraiseStar, tvAppraise, tvAppraiseMessage,
          tvAppraiseTitle, tvComment);
    }
    // id names whichever of the seven lookups failed, for example R.id.tv_appraise_title when only
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
