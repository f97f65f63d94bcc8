/*
 * Binds the activity_main layout. bind finds six required children, including a DrawerLayout and a
 * MapView, and then builds the object with the root stored twice: once as the private rootView_
 * returned by getRoot and once as the public rootView field. Any absent child makes bind throw a
 * NullPointerException naming the first missing ID.
 */
package com.torridex.driving.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.MapView;
import com.torridex.driving.passenger.R;
import com.torridex.driving.passenger.widget.CommTitleView;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind gives it the same object as the public rootView field.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final CommTitleView commTitle;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout flStart;

  @NonNull
  public final ImageView ivOneKey;

  @NonNull
  public final ImageView ivSign;

  @NonNull
  public final MapView mapView;

  /**
   * Not a looked-up child: bind passes the cast root for this field too, so it always equals
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The first parameter fills rootView_ and the last fills rootView. bind passes one object for
   * both, so the two fields never differ.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView_,
      @NonNull CommTitleView commTitle, @NonNull DrawerLayout drawerLayout,
      @NonNull FrameLayout flStart, @NonNull ImageView ivOneKey, @NonNull ImageView ivSign,
      @NonNull MapView mapView, @NonNull ConstraintLayout rootView) {
    this.rootView_ = rootView_;
    this.commTitle = commTitle;
    this.drawerLayout = drawerLayout;
    this.flStart = flStart;
    this.ivOneKey = ivOneKey;
    this.ivSign = ivSign;
    this.mapView = mapView;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the new root comes back for bind. A true flag with a null
    // parent throws at addView below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    // Lookups stop at the first null. With drawer_layout and map_view both absent, id holds
    // drawer_layout's ID, the second in order.
    missingId: {
      id = R.id.comm_title;
      CommTitleView commTitle = rootView.findViewById(id);
      if (commTitle == null) {
        break missingId;
      }

      id = R.id.drawer_layout;
      DrawerLayout drawerLayout = rootView.findViewById(id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.fl_start;
      FrameLayout flStart = rootView.findViewById(id);
      if (flStart == null) {
        break missingId;
      }

      id = R.id.iv_one_key;
      ImageView ivOneKey = rootView.findViewById(id);
      if (ivOneKey == null) {
        break missingId;
      }

      id = R.id.iv_sign;
      ImageView ivSign = rootView.findViewById(id);
      if (ivSign == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      // No findViewById runs for this, so it can never be the missing view. The cast throws
      // ClassCastException for a root of another type.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      return new ActivityMainBinding((ConstraintLayout) rootView, commTitle, drawerLayout, flStart,
          ivOneKey, ivSign, mapView, rootView_);
    }
    // getResourceName gives a package:type/name string so the message names the view rather than
    // an int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
