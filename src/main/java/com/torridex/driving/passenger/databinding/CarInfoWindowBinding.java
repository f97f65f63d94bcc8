/*
 * Maps the car_info_window layout, rooted in a ConstraintLayout, onto seven typed fields: a
 * CountDownProgress, two LinearLayouts, three TextViews and a plain View. Inflation through either
 * overload ends in bind. bind resolves the ids in a fixed order and either returns a complete
 * binding or throws NullPointerException naming the first absent id.
 */
package com.torridex.driving.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torridex.driving.passenger.R;
import com.torridex.driving.passenger.widget.CountDownProgress;

public final class CarInfoWindowBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout; that type is enforced only by the cast when the
   * binding is constructed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CountDownProgress countProgress;

  @NonNull
  public final LinearLayout layContent;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final TextView tvCostDistance;

  @NonNull
  public final TextView tvCostTime;

  @NonNull
  public final TextView tvCurrentCost;

  @NonNull
  public final View viewCostLine;

  /**
   * Only bind calls this, after every argument has passed its null check, so each public field
   * holds a non-null view for as long as the binding exists.
   */
  private CarInfoWindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull CountDownProgress countProgress, @NonNull LinearLayout layContent,
      @NonNull LinearLayout llProgress, @NonNull TextView tvCostDistance,
      @NonNull TextView tvCostTime, @NonNull TextView tvCurrentCost, @NonNull View viewCostLine) {
    this.rootView = rootView;
    this.countProgress = countProgress;
    this.layContent = layContent;
    this.llProgress = llProgress;
    this.tvCostDistance = tvCostDistance;
    this.tvCostTime = tvCostTime;
    this.tvCurrentCost = tvCurrentCost;
    this.viewCostLine = viewCostLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarInfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent, nothing is attached and the root layout params from the
    // XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root rather than parent. If
    // attachToParent is true, parent must not be null, since addView is then called on it.
    View root = inflater.inflate(R.layout.car_info_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarInfoWindowBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.count_progress;
      CountDownProgress countProgress = rootView.findViewById(id);
      if (countProgress == null) {
        break missingId;
      }

      id = R.id.lay_content;
      LinearLayout layContent = rootView.findViewById(id);
      if (layContent == null) {
        break missingId;
      }

      id = R.id.ll_progress;
      LinearLayout llProgress = rootView.findViewById(id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.tv_cost_distance;
      TextView tvCostDistance = rootView.findViewById(id);
      if (tvCostDistance == null) {
        break missingId;
      }

      id = R.id.tv_cost_time;
      TextView tvCostTime = rootView.findViewById(id);
      if (tvCostTime == null) {
        break missingId;
      }

      id = R.id.tv_current_cost;
      TextView tvCurrentCost = rootView.findViewById(id);
      if (tvCurrentCost == null) {
        break missingId;
      }

      id = R.id.view_cost_line;
      View viewCostLine = rootView.findViewById(id);
      if (viewCostLine == null) {
        break missingId;
      }

      // The cast comes after all seven lookups, so a missing view is always reported before a
      // wrong root type could raise ClassCastException.
      return new CarInfoWindowBinding((ConstraintLayout) rootView, countProgress, layContent,
          llProgress, tvCostDistance, tvCostTime, tvCurrentCost, viewCostLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
