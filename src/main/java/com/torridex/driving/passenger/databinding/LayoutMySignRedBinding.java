/*
 * Holds typed references to the views of layout_my_sign_red, so callers skip repeated id lookups.
 * Both inflate overloads end in bind, which finds five ImageViews and five TextViews by id under a
 * LinearLayout root and passes them to the private constructor. getRoot returns that root. Every
 * reference is final and set once, so a binding always reflects the one view tree it was built
 * from.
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

public final class LayoutMySignRedBinding implements ViewBinding {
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
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvCount1;

  @NonNull
  public final TextView tvCount2;

  @NonNull
  public final TextView tvCount3;

  /**
   * Private, so instances come only from bind, which has already checked that each argument was
   * found.
   */
  private LayoutMySignRedBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRb1,
      @NonNull ImageView ivRb2, @NonNull ImageView ivRb3, @NonNull ImageView ivRb4,
      @NonNull ImageView ivRb5, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tvCount1, @NonNull TextView tvCount2, @NonNull TextView tvCount3) {
    this.rootView = rootView;
    this.ivRb1 = ivRb1;
    this.ivRb2 = ivRb2;
    this.ivRb3 = ivRb3;
    this.ivRb4 = ivRb4;
    this.ivRb5 = ivRb5;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvCount1 = tvCount1;
    this.tvCount2 = tvCount2;
    this.tvCount3 = tvCount3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMySignRedBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from the XML, because the inflater has no
    // container to build them for; nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMySignRedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it uses parent only to build layout params and
    // returns the inflated view itself rather than parent; any attaching is done by the addView
    // below.
    View root = inflater.inflate(R.layout.layout_my_sign_red, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMySignRedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its lookup, so on the first null result the break leaves id naming
    // that view and later ids are never searched. For example, if iv_rb1 is found but iv_rb2 is
    // not, the block exits with id equal to R.id.iv_rb2.
    missingId: {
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

      id = R.id.tv_1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_count1;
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

      // Reached only when all ten lookups succeed; the root must be a LinearLayout or the cast
      // throws ClassCastException instead of returning a binding.
      return new LayoutMySignRedBinding((LinearLayout) rootView, ivRb1, ivRb2, ivRb3, ivRb4, ivRb5,
          tv1, tv2, tvCount1, tvCount2, tvCount3);
    }
    // Turns the numeric id into its resource name, in package:id/entry form, so the message names
    // the layout entry rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
