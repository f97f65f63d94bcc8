/*
 * Binds the bottom_order_detail layout, rooted in a NestedScrollView, to ten typed view fields,
 * including a RecyclerView, a ScrollTextView and several TextViews. The inflate overloads inflate
 * the layout and hand its root to bind, and bind can also take a root inflated elsewhere. Lookups
 * run in field order and stop at the first absent id, which is reported by name in a
 * NullPointerException. Only a full set of views produces a binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torridex.driving.passenger.R;
import com.torridex.driving.passenger.widget.ScrollTextView;

public final class BottomOrderDetailBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout consDetail;

  @NonNull
  public final ImageView ivSecurity;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same object as rootView: bind assigns it from the root cast rather than from findViewById, so
   * it can never be reported missing.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ScrollTextView stvSecurity;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvYuan;

  /**
   * Declared as plain View, so whatever view class carries view_driver_info in the layout
   * satisfies bind.
   */
  @NonNull
  public final View viewDriverInfo;

  private BottomOrderDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout consDetail, @NonNull ImageView ivSecurity,
      @NonNull LinearLayout llContent, @NonNull RecyclerView recyclerView,
      @NonNull NestedScrollView scrollView, @NonNull ScrollTextView stvSecurity,
      @NonNull TextView tvDetail, @NonNull TextView tvPrice, @NonNull TextView tvYuan,
      @NonNull View viewDriverInfo) {
    this.rootView = rootView;
    this.consDetail = consDetail;
    this.ivSecurity = ivSecurity;
    this.llContent = llContent;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.stvSecurity = stvSecurity;
    this.tvDetail = tvDetail;
    this.tvPrice = tvPrice;
    this.tvYuan = tvYuan;
    this.viewDriverInfo = viewDriverInfo;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing, so the root's own layout params from the XML
    // are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. attachToRoot false keeps the NestedScrollView
    // root as the return value, which bind casts, and the optional attach follows on the next
    // lines.
    View root = inflater.inflate(R.layout.bottom_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomOrderDetailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cons_detail;
      ConstraintLayout consDetail = rootView.findViewById(id);
      if (consDetail == null) {
        break missingId;
      }

      id = R.id.iv_security;
      ImageView ivSecurity = rootView.findViewById(id);
      if (ivSecurity == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // This cast sits between the recycler_view and stv_security lookups, so a root of another
      // type throws ClassCastException here, before the remaining four ids are checked.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.stv_security;
      ScrollTextView stvSecurity = rootView.findViewById(id);
      if (stvSecurity == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = rootView.findViewById(id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_yuan;
      TextView tvYuan = rootView.findViewById(id);
      if (tvYuan == null) {
        break missingId;
      }

      id = R.id.view_driver_info;
      View viewDriverInfo = rootView.findViewById(id);
      if (viewDriverInfo == null) {
        break missingId;
      }

      return new BottomOrderDetailBinding((NestedScrollView) rootView, consDetail, ivSecurity,
          llContent, recyclerView, scrollView, stvSecurity, tvDetail, tvPrice, tvYuan,
          viewDriverInfo);
    }
    // For example, if recycler_view is absent, id is R.id.recycler_view at the break, the cast
    // above never runs, and the message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
