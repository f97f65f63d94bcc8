/*
 * Holds typed references to the views of the confirm_trips_bottom layout, so callers can reach
 * them without their own findViewById calls. Both inflate overloads inflate the layout and pass
 * the resulting root to bind. Callers may also call bind directly on a view they inflated
 * themselves. bind resolves twenty child views by ID in a fixed order and hands them, with the
 * root, to the private constructor. Every field is final and set once, and a missing ID ends
 * binding with a NullPointerException naming it, so no partly filled binding is ever returned.
 */
package com.torridex.driving.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torridex.driving.passenger.R;

public final class ConfirmTripsBottomBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; it is the same object that is stored in
   * consTripsBottom.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View circleNumber;

  /**
   * Not looked up by ID: bind fills it by casting the root itself, so this field and getRoot()
   * refer to the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout consTripsBottom;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final RelativeLayout layPriceRole;

  @NonNull
  public final LinearLayout llEstimate;

  @NonNull
  public final LinearLayout llFaceCar;

  @NonNull
  public final TextView tvCallCar;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvEstimate;

  @NonNull
  public final TextView tvFaceCar;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvPayType;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final View viewEnd;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLine2;

  @NonNull
  public final View viewLineAsk;

  @NonNull
  public final View viewStart;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null before calling here.
   */
  private ConfirmTripsBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull View circleNumber, @NonNull ConstraintLayout consTripsBottom,
      @NonNull ImageView ivArrow, @NonNull RelativeLayout layPriceRole,
      @NonNull LinearLayout llEstimate, @NonNull LinearLayout llFaceCar,
      @NonNull TextView tvCallCar, @NonNull TextView tvDistance, @NonNull TextView tvEnd,
      @NonNull TextView tvEstimate, @NonNull TextView tvFaceCar, @NonNull TextView tvMoney,
      @NonNull TextView tvPay, @NonNull TextView tvPayType, @NonNull TextView tvStart,
      @NonNull TextView tvTip, @NonNull View viewEnd, @NonNull View viewLine,
      @NonNull View viewLine2, @NonNull View viewLineAsk, @NonNull View viewStart) {
    this.rootView = rootView;
    this.circleNumber = circleNumber;
    this.consTripsBottom = consTripsBottom;
    this.ivArrow = ivArrow;
    this.layPriceRole = layPriceRole;
    this.llEstimate = llEstimate;
    this.llFaceCar = llFaceCar;
    this.tvCallCar = tvCallCar;
    this.tvDistance = tvDistance;
    this.tvEnd = tvEnd;
    this.tvEstimate = tvEstimate;
    this.tvFaceCar = tvFaceCar;
    this.tvMoney = tvMoney;
    this.tvPay = tvPay;
    this.tvPayType = tvPayType;
    this.tvStart = tvStart;
    this.tvTip = tvTip;
    this.viewEnd = viewEnd;
    this.viewLine = viewLine;
    this.viewLine2 = viewLine2;
    this.viewLineAsk = viewLineAsk;
    this.viewStart = viewStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that was passed to bind, so adding it to a parent or window shows the views
    // held in all the fields.
    return rootView;
  }

  @NonNull
  public static ConfirmTripsBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout parameters from a parent, and
    // the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmTripsBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so inflation can build layout parameters that suit it, but attach is
    // always false here, so the addView branch below is the single place the root gets attached.
    View root = inflater.inflate(R.layout.confirm_trips_bottom, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException after inflation has already run.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmTripsBottomBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    // Each step stores the ID it is about to try in id before the lookup, so breaking out of this
    // block leaves id holding exactly the ID whose lookup returned null; reaching the return means
    // all were found.
    missingId: {
      id = R.id.circle_number;
      View circleNumber = rootView.findViewById(id);
      if (circleNumber == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or a ClassCastException is raised here, before any of
      // the later lookups run.
      ConstraintLayout consTripsBottom = (ConstraintLayout) rootView;

      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.lay_price_role;
      RelativeLayout layPriceRole = rootView.findViewById(id);
      if (layPriceRole == null) {
        break missingId;
      }

      id = R.id.ll_estimate;
      LinearLayout llEstimate = rootView.findViewById(id);
      if (llEstimate == null) {
        break missingId;
      }

      id = R.id.ll_face_car;
      LinearLayout llFaceCar = rootView.findViewById(id);
      if (llFaceCar == null) {
        break missingId;
      }

      id = R.id.tv_call_car;
      TextView tvCallCar = rootView.findViewById(id);
      if (tvCallCar == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = rootView.findViewById(id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = rootView.findViewById(id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_estimate;
      TextView tvEstimate = rootView.findViewById(id);
      if (tvEstimate == null) {
        break missingId;
      }

      id = R.id.tv_face_car;
      TextView tvFaceCar = rootView.findViewById(id);
      if (tvFaceCar == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView tvPay = rootView.findViewById(id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tv_pay_type;
      TextView tvPayType = rootView.findViewById(id);
      if (tvPayType == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = rootView.findViewById(id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.view_end;
      View viewEnd = rootView.findViewById(id);
      if (viewEnd == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_line_2;
      View viewLine2 = rootView.findViewById(id);
      if (viewLine2 == null) {
        break missingId;
      }

      id = R.id.view_line_ask;
      View viewLineAsk = rootView.findViewById(id);
      if (viewLineAsk == null) {
        break missingId;
      }

      id = R.id.view_start;
      View viewStart = rootView.findViewById(id);
      if (viewStart == null) {
        break missingId;
      }

      // Example: if tv_money is absent, the checks for circle_number through tv_face_car pass,
      // then id is set to R.id.tv_money and findViewById returns null. Control jumps past this
      // return, and the exception message ends with that ID's resource name.
      return new ConfirmTripsBottomBinding((ConstraintLayout) rootView, circleNumber,
          consTripsBottom, ivArrow, layPriceRole, llEstimate, llFaceCar, tvCallCar, tvDistance,
          tvEnd, tvEstimate, tvFaceCar, tvMoney, tvPay, tvPayType, tvStart, tvTip, viewEnd, viewLine,
          viewLine2, viewLineAsk, viewStart);
    }
    // getResourceName turns the numeric ID into its package:type/entry form for a readable
    // message; this line runs only after a failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
