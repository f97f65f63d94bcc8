/*
 * Binds the wait-for-driver layout R.layout.activity_wait_driver: a title view, an AMap MapView
 * and four text views under a ConstraintLayout root. Both inflate paths end in bind, which checks
 * the six views in order and either builds the binding or throws with the first missing ID. The
 * binding only stores these references and sets up nothing on the map or the text views.
 */
package com.torridex.driving.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.MapView;
import com.torridex.driving.passenger.R;
import com.torridex.driving.passenger.widget.CommTitleView;

public final class ActivityWaitDriverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommTitleView commTitle;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView tvCancelOrder;

  @NonNull
  public final TextView tvPlan;

  @NonNull
  public final TextView tvWaitTime;

  @NonNull
  public final TextView tvWaitTips;

  private ActivityWaitDriverBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommTitleView commTitle, @NonNull MapView mapView, @NonNull TextView tvCancelOrder,
      @NonNull TextView tvPlan, @NonNull TextView tvWaitTime, @NonNull TextView tvWaitTips) {
    this.rootView = rootView;
    this.commTitle = commTitle;
    this.mapView = mapView;
    this.tvCancelOrder = tvCancelOrder;
    this.tvPlan = tvPlan;
    this.tvWaitTime = tvWaitTime;
    this.tvWaitTips = tvWaitTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWaitDriverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWaitDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. With attachToParent true a non-null parent is
    // required, and addView runs before bind can throw.
    View root = inflater.inflate(R.layout.activity_wait_driver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWaitDriverBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // comm_title is checked first, so if both it and map_view are absent, only comm_title is
      // named in the error.
      id = R.id.comm_title;
      CommTitleView commTitle = rootView.findViewById(id);
      if (commTitle == null) {
        break missingId;
      }

      // The ID is named map_view, and the constant must match that name exactly.
      id = R.id.map_view;
      // The assignment's type decides the cast from findViewById. A view with this ID that is not
      // a MapView throws ClassCastException rather than the missing-view error.
      MapView mapView = rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.tv_cancel_order;
      TextView tvCancelOrder = rootView.findViewById(id);
      if (tvCancelOrder == null) {
        break missingId;
      }

      id = R.id.tv_plan;
      TextView tvPlan = rootView.findViewById(id);
      if (tvPlan == null) {
        break missingId;
      }

      id = R.id.tv_wait_time;
      TextView tvWaitTime = rootView.findViewById(id);
      if (tvWaitTime == null) {
        break missingId;
      }

      id = R.id.tv_wait_tips;
      TextView tvWaitTips = rootView.findViewById(id);
      if (tvWaitTips == null) {
        break missingId;
      }

      // The root cast comes last, after all six lookups succeed.
      return new ActivityWaitDriverBinding((ConstraintLayout) rootView, commTitle, mapView,
          tvCancelOrder, tvPlan, tvWaitTime, tvWaitTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message holds the ID's resource name, not its int value. For example, it gives
    // map_view's resource name when only the map is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
