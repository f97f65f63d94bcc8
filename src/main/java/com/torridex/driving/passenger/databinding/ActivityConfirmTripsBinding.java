/*
 * Binds the activity_confirm_trips layout. inflate creates the tree, and bind finds its title view
 * and MapView, casts the root to ConstraintLayout and stores all three in final fields. If either
 * child is absent, bind throws a NullPointerException naming the missing ID.
 */
package com.torridex.driving.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.MapView;
import com.torridex.driving.passenger.R;
import com.torridex.driving.passenger.widget.CommTitleView;

public final class ActivityConfirmTripsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommTitleView commTitle;

  @NonNull
  public final MapView mapView;

  private ActivityConfirmTripsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommTitleView commTitle, @NonNull MapView mapView) {
    this.rootView = rootView;
    this.commTitle = commTitle;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfirmTripsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmTripsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the new root, not parent, comes back. Attaching is done by
    // hand below, and a true flag with a null parent throws there.
    View root = inflater.inflate(R.layout.activity_confirm_trips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfirmTripsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    // comm_title is checked first, so a layout missing both children reports comm_title and never
    // looks up map_view.
    missingId: {
      id = R.id.comm_title;
      CommTitleView commTitle = rootView.findViewById(id);
      if (commTitle == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is of another type.
      return new ActivityConfirmTripsBinding((ConstraintLayout) rootView, commTitle, mapView);
    }
    // getResourceName renders the ID as a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
