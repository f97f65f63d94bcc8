/*
 * Gives typed access to the dialog_show_appraise layout: a Button, an EditText, three ImageViews,
 * two LinearLayouts and four TextViews under a ConstraintLayout root. inflate builds the view tree
 * and delegates to bind. bind resolves the eleven IDs in a fixed order and builds the binding only
 * when all are present. The fields are public and final, so callers read and configure the views
 * directly; the binding keeps no other state.
 */
package com.torridex.driving.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torridex.driving.passenger.R;

public final class DialogShowAppraiseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAppraise;

  /**
   * Held as an EditText, so callers can read typed input directly without a cast.
   */
  @NonNull
  public final EditText etAppraise;

  @NonNull
  public final ImageView ivBad;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivGood;

  @NonNull
  public final LinearLayout layBad;

  @NonNull
  public final LinearLayout layGood;

  @NonNull
  public final TextView tvAnonymous;

  @NonNull
  public final TextView tvAppraiseCount;

  @NonNull
  public final TextView tvBad;

  @NonNull
  public final TextView tvGood;

  /**
   * Argument order must match the call in bind: several parameters share a type, so swapping two
   * ImageViews or two TextViews would still compile but wire the wrong view to a field.
   */
  private DialogShowAppraiseBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAppraise, @NonNull EditText etAppraise, @NonNull ImageView ivBad,
      @NonNull ImageView ivClose, @NonNull ImageView ivGood, @NonNull LinearLayout layBad,
      @NonNull LinearLayout layGood, @NonNull TextView tvAnonymous,
      @NonNull TextView tvAppraiseCount, @NonNull TextView tvBad, @NonNull TextView tvGood) {
    this.rootView = rootView;
    this.btnAppraise = btnAppraise;
    this.etAppraise = etAppraise;
    this.ivBad = ivBad;
    this.ivClose = ivClose;
    this.ivGood = ivGood;
    this.layBad = layBad;
    this.layGood = layGood;
    this.tvAnonymous = tvAnonymous;
    this.tvAppraiseCount = tvAppraiseCount;
    this.tvBad = tvBad;
    this.tvGood = tvGood;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShowAppraiseBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is returned unattached and without layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShowAppraiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; the false flag leaves attaching to the
    // explicit branch below.
    View root = inflater.inflate(R.layout.dialog_show_appraise, parent, false);
    // A true flag with a null parent throws a NullPointerException from addView, after inflation
    // has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShowAppraiseBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookup order decides which ID is reported when several are absent: a layout lacking both
      // btn_appraise and tv_good reports btn_appraise, since the block exits at the first null.
      id = R.id.btn_appraise;
      Button btnAppraise = rootView.findViewById(id);
      if (btnAppraise == null) {
        break missingId;
      }

      id = R.id.et_appraise;
      EditText etAppraise = rootView.findViewById(id);
      if (etAppraise == null) {
        break missingId;
      }

      id = R.id.iv_bad;
      ImageView ivBad = rootView.findViewById(id);
      if (ivBad == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_good;
      ImageView ivGood = rootView.findViewById(id);
      if (ivGood == null) {
        break missingId;
      }

      id = R.id.lay_bad;
      LinearLayout layBad = rootView.findViewById(id);
      if (layBad == null) {
        break missingId;
      }

      id = R.id.lay_good;
      LinearLayout layGood = rootView.findViewById(id);
      if (layGood == null) {
        break missingId;
      }

      id = R.id.tv_anonymous;
      TextView tvAnonymous = rootView.findViewById(id);
      if (tvAnonymous == null) {
        break missingId;
      }

      id = R.id.tv_appraise_count;
      TextView tvAppraiseCount = rootView.findViewById(id);
      if (tvAppraiseCount == null) {
        break missingId;
      }

      id = R.id.tv_bad;
      TextView tvBad = rootView.findViewById(id);
      if (tvBad == null) {
        break missingId;
      }

      id = R.id.tv_good;
      TextView tvGood = rootView.findViewById(id);
      if (tvGood == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all eleven lookups, so a root of
      // another type passes the lookups and then fails with a ClassCastException.
      return new DialogShowAppraiseBinding((ConstraintLayout) rootView, btnAppraise, etAppraise,
          ivBad, ivClose, ivGood, layBad, layGood, tvAnonymous, tvAppraiseCount, tvBad, tvGood);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
