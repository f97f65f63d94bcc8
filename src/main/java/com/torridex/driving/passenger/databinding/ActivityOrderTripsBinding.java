/*
 * Binds the activity_order_trips layout under a ConstraintLayout root: a title, a date row, a
 * refresh layout, a list and two text views. inflate creates the tree and passes it to bind, which
 * finds eight children by ID in a fixed order and builds the instance only if all are present. The
 * root is stored twice, in a private field returned by getRoot and in the public rootView field,
 * so callers can reach it either way.
 */
package com.torridex.driving.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torridex.driving.passenger.R;
import com.torridex.driving.passenger.widget.CommTitleView;

public final class ActivityOrderTripsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final CommTitleView commTitle;

  @NonNull
  public final LinearLayout layOpenInvioce;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlDate;

  /**
   * Not a child lookup: bind fills it with the root view itself.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvFastCar;

  /**
   * Takes the root in both the first and the eighth position. The parameter named rootView here
   * feeds the public field and is not the argument of bind.
   */
  private ActivityOrderTripsBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull CommTitleView commTitle, @NonNull LinearLayout layOpenInvioce,
      @NonNull LinearLayout llDate, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rlDate,
      @NonNull ConstraintLayout rootView, @NonNull TextView tvDate, @NonNull TextView tvFastCar) {
    this.rootLayout = rootLayout;
    this.commTitle = commTitle;
    this.layOpenInvioce = layOpenInvioce;
    this.llDate = llDate;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rlDate = rlDate;
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.tvFastCar = tvFastCar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityOrderTripsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the result is detached and built without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderTripsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then adding by hand keeps the attach step optional. If
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_order_trips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderTripsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the exception below can name the missing view.
    int id;
    // A break leaves this block for the throw below, with id naming the first view not found.
    missingId: {
      id = R.id.comm_title;
      CommTitleView commTitle = rootView.findViewById(id);
      if (commTitle == null) {
        break missingId;
      }

      id = R.id.lay_open_invioce;
      LinearLayout layOpenInvioce = rootView.findViewById(id);
      if (layOpenInvioce == null) {
        break missingId;
      }

      id = R.id.ll_date;
      LinearLayout llDate = rootView.findViewById(id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_date;
      RelativeLayout rlDate = rootView.findViewById(id);
      if (rlDate == null) {
        break missingId;
      }

      // This cast runs before tv_date and tv_fast_car are looked up. A root that is not a
      // ConstraintLayout therefore throws ClassCastException even if those two views are absent.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_fast_car;
      TextView tvFastCar = rootView.findViewById(id);
      if (tvFastCar == null) {
        break missingId;
      }

      // The first argument and rootView_ are the same object, so both root fields point at the one
      // view.
      return new ActivityOrderTripsBinding((ConstraintLayout) rootView, commTitle, layOpenInvioce,
          llDate, recyclerView, refreshLayout, rlDate, rootView_, tvDate, tvFastCar);
    }
    // For example, a layout without tv_fast_car gets past every earlier lookup and ends here with
    // id set to R.id.tv_fast_car. The message is then "Missing required view with ID:
    // <package>:id/tv_fast_car".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
