/*
 * Binds layout_pay_type: a LinearLayout root holding four ImageViews, four inner LinearLayouts and
 * three TextViews, plus llPayType. Callers go through inflate or bind. bind resolves each child by
 * id in field order, and the private constructor stores them as final fields. Unlike the other
 * children, llPayType is not searched for; it is the root view itself, so llPayType and getRoot()
 * always refer to the same object. A missing child stops binding with a NullPointerException that
 * names its resource.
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

public final class LayoutPayTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCash;

  @NonNull
  public final ImageView ivCouponInvoke;

  @NonNull
  public final ImageView ivWeixin;

  @NonNull
  public final ImageView ivZfb;

  @NonNull
  public final LinearLayout llCash;

  /**
   * Same instance as rootView; bind assigns it from the root rather than from a lookup.
   */
  @NonNull
  public final LinearLayout llPayType;

  @NonNull
  public final LinearLayout llRealPayment;

  @NonNull
  public final LinearLayout llWeixin;

  @NonNull
  public final LinearLayout llZfb;

  @NonNull
  public final TextView tvConfirmPay;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvRealPrice;

  /**
   * Receives the root twice, as rootView and as llPayType, both taken from casts of the same view
   * in bind.
   */
  private LayoutPayTypeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCash,
      @NonNull ImageView ivCouponInvoke, @NonNull ImageView ivWeixin, @NonNull ImageView ivZfb,
      @NonNull LinearLayout llCash, @NonNull LinearLayout llPayType,
      @NonNull LinearLayout llRealPayment, @NonNull LinearLayout llWeixin,
      @NonNull LinearLayout llZfb, @NonNull TextView tvConfirmPay, @NonNull TextView tvCoupon,
      @NonNull TextView tvRealPrice) {
    this.rootView = rootView;
    this.ivCash = ivCash;
    this.ivCouponInvoke = ivCouponInvoke;
    this.ivWeixin = ivWeixin;
    this.ivZfb = ivZfb;
    this.llCash = llCash;
    this.llPayType = llPayType;
    this.llRealPayment = llRealPayment;
    this.llWeixin = llWeixin;
    this.llZfb = llZfb;
    this.tvConfirmPay = tvConfirmPay;
    this.tvCoupon = tvCoupon;
    this.tvRealPrice = tvRealPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPayTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPayTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated with attach false, so the returned view is the layout root that bind
    // casts to LinearLayout.
    View root = inflater.inflate(R.layout.layout_pay_type, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPayTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is written before its lookup, so a break leaves id on the first view not found;
    // views after it are not searched.
    missingId: {
      id = R.id.iv_cash;
      ImageView ivCash = rootView.findViewById(id);
      if (ivCash == null) {
        break missingId;
      }

      id = R.id.iv_coupon_invoke;
      ImageView ivCouponInvoke = rootView.findViewById(id);
      if (ivCouponInvoke == null) {
        break missingId;
      }

      id = R.id.iv_weixin;
      ImageView ivWeixin = rootView.findViewById(id);
      if (ivWeixin == null) {
        break missingId;
      }

      id = R.id.iv_zfb;
      ImageView ivZfb = rootView.findViewById(id);
      if (ivZfb == null) {
        break missingId;
      }

      id = R.id.ll_cash;
      LinearLayout llCash = rootView.findViewById(id);
      if (llCash == null) {
        break missingId;
      }

      // Taken from the root itself instead of by id lookup, so it cannot be missing and id is not
      // updated; the cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout llPayType = (LinearLayout) rootView;

      id = R.id.ll_real_payment;
      LinearLayout llRealPayment = rootView.findViewById(id);
      if (llRealPayment == null) {
        break missingId;
      }

      id = R.id.ll_weixin;
      LinearLayout llWeixin = rootView.findViewById(id);
      if (llWeixin == null) {
        break missingId;
      }

      id = R.id.ll_zfb;
      LinearLayout llZfb = rootView.findViewById(id);
      if (llZfb == null) {
        break missingId;
      }

      id = R.id.tv_confirm_pay;
      TextView tvConfirmPay = rootView.findViewById(id);
      if (tvConfirmPay == null) {
        break missingId;
      }

      id = R.id.tv_coupon;
      TextView tvCoupon = rootView.findViewById(id);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.tv_real_price;
      TextView tvRealPrice = rootView.findViewById(id);
      if (tvRealPrice == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed.
      return new LayoutPayTypeBinding((LinearLayout) rootView, ivCash, ivCouponInvoke, ivWeixin,
          ivZfb, llCash, llPayType, llRealPayment, llWeixin, llZfb, tvConfirmPay, tvCoupon,
          tvRealPrice);
    }
    // For example, if every view through ll_cash is found but ll_real_payment is not, id is
    // R.id.ll_real_payment and the message ends with its name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
