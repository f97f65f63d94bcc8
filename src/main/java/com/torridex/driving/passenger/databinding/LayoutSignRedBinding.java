/*
 * Binds the layout_sign_red layout, a LinearLayout root, to five image views and eight text views
 * held in public final fields. The inflate overloads inflate the layout and then call bind. bind
 * looks up all thirteen children by id in a fixed order: iv_rb1 to iv_rb5, then tv_count1 to
 * tv_count3, then tv_date1 to tv_date5. It either returns a complete holder or throws for the
 * first child it does not find. The private constructor is called only from bind, so every field
 * in a returned binding is non-null.
 */
package com.torridex.driving.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torridex.driving.passenger.R;

public final class LayoutSignRedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRb1;

  @NonNull
  public final ImageView ivRb2;

  @NonNull
  public final ImageView ivRb3;

  @NonNull
  public final ImageView ivRb4;

  @NonNull
  public final ImageView ivRb5;

  @NonNull
  public final TextView tvCount1;

  @NonNull
  public final TextView tvCount2;

  @NonNull
  public final TextView tvCount3;

  @NonNull
  public final TextView tvDate1;

  @NonNull
  public final TextView tvDate2;

  @NonNull
  public final TextView tvDate3;

  @NonNull
  public final TextView tvDate4;

  @NonNull
  public final TextView tvDate5;

  /**
   * All fourteen references arrive already checked by bind. The constructor only stores them and
   * does no lookups of its own.
   */
  private LayoutSignRedBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRb1,
      @NonNull ImageView ivRb2, @NonNull ImageView ivRb3, @NonNull ImageView ivRb4,
      @NonNull ImageView ivRb5, @NonNull TextView tvCount1, @NonNull TextView tvCount2,
      @NonNull TextView tvCount3, @NonNull TextView tvDate1, @NonNull TextView tvDate2,
      @NonNull TextView tvDate3, @NonNull TextView tvDate4, @NonNull TextView tvDate5) {
    this.rootView = rootView;
    this.ivRb1 = ivRb1;
    this.ivRb2 = ivRb2;
    this.ivRb3 = ivRb3;
    this.ivRb4 = ivRb4;
    this.ivRb5 = ivRb5;
    this.tvCount1 = tvCount1;
    this.tvCount2 = tvCount2;
    this.tvCount3 = tvCount3;
    this.tvDate1 = tvDate1;
    this.tvDate2 = tvDate2;
    this.tvDate3 = tvDate3;
    this.tvDate4 = tvDate4;
    this.tvDate5 = tvDate5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSignRedBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and attachToParent false. The root's own layout_width
    // and layout_height then have no parent to give them LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSignRedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to the inflater as false, and the if below does the
    // attaching. A caller asking for attachment must therefore supply a non-null parent.
    View root = inflater.inflate(R.layout.layout_sign_red, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSignRedBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    missingId: {
      // The lookups run in this order and stop at the first miss. Reordering them changes which id
      // is reported when several views are missing.
      id = R.id.iv_rb1;
      ImageView ivRb1 = rootView.findViewById(id);
      if (ivRb1 == null) {
        break missingId;
      }

      id = R.id.iv_rb2;
      ImageView ivRb2 = rootView.findViewById(id);
      if (ivRb2 == null) {
        break missingId;
      }

      id = R.id.iv_rb3;
      ImageView ivRb3 = rootView.findViewById(id);
      if (ivRb3 == null) {
        break missingId;
      }

      id = R.id.iv_rb4;
      ImageView ivRb4 = rootView.findViewById(id);
      if (ivRb4 == null) {
        break missingId;
      }

      id = R.id.iv_rb5;
      ImageView ivRb5 = rootView.findViewById(id);
      if (ivRb5 == null) {
        break missingId;
      }

      id = R.id.tv_count1;
      // findViewById infers TextView from the assignment, so a view with this id that is not a
      // TextView throws a ClassCastException here rather than taking the missing-view path.
      TextView tvCount1 = rootView.findViewById(id);
      if (tvCount1 == null) {
        break missingId;
      }

      id = R.id.tv_count2;
      TextView tvCount2 = rootView.findViewById(id);
      if (tvCount2 == null) {
        break missingId;
      }

      id = R.id.tv_count3;
      TextView tvCount3 = rootView.findViewById(id);
      if (tvCount3 == null) {
        break missingId;
      }

      id = R.id.tv_date1;
      TextView tvDate1 = rootView.findViewById(id);
      if (tvDate1 == null) {
        break missingId;
      }

      id = R.id.tv_date2;
      TextView tvDate2 = rootView.findViewById(id);
      if (tvDate2 == null) {
        break missingId;
      }

      id = R.id.tv_date3;
      TextView tvDate3 = rootView.findViewById(id);
      if (tvDate3 == null) {
        break missingId;
      }

      id = R.id.tv_date4;
      TextView tvDate4 = rootView.findViewById(id);
      if (tvDate4 == null) {
        break missingId;
      }

      id = R.id.tv_date5;
      TextView tvDate5 = rootView.findViewById(id);
      if (tvDate5 == null) {
        break missingId;
      }

      // The root is cast only after all thirteen children are found. A root of another type
      // therefore fails here, and only when every child exists.
      return new LayoutSignRedBinding((LinearLayout) rootView, ivRb1, ivRb2, ivRb3, ivRb4, ivRb5,
          tvCount1, tvCount2, tvCount3, tvDate1, tvDate2, tvDate3, tvDate4, tvDate5);
    }
    // Only one id is reported. If tv_count2 and tv_date4 are both absent, the message names
    // tv_count2, because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
