/*
 * Wraps layout_pay_real_price, whose RelativeLayout root holds two TextViews, tvRealPrice and
 * tvRealPriceUnit. inflate builds the tree and calls bind. bind looks both views up by id and
 * either constructs the binding or throws, naming the first missing id.
 */
package com.torridex.driving.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torridex.driving.passenger.R;

public final class LayoutPayRealPriceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvRealPrice;

  @NonNull
  public final TextView tvRealPriceUnit;

  private LayoutPayRealPriceBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvRealPrice, @NonNull TextView tvRealPriceUnit) {
    this.rootView = rootView;
    this.tvRealPrice = tvRealPrice;
    this.tvRealPriceUnit = tvRealPriceUnit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPayRealPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPayRealPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached, so the result is the layout root; attaching, if requested,
    // happens next through addView.
    View root = inflater.inflate(R.layout.layout_pay_real_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPayRealPriceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If tv_real_price is missing, the block exits at once and tv_real_price_unit is never
    // searched; id then still holds R.id.tv_real_price for the message.
    missingId: {
      id = R.id.tv_real_price;
      TextView tvRealPrice = rootView.findViewById(id);
      if (tvRealPrice == null) {
        break missingId;
      }

      id = R.id.tv_real_price_unit;
      TextView tvRealPriceUnit = rootView.findViewById(id);
      if (tvRealPriceUnit == null) {
        break missingId;
      }

      // Both lookups have succeeded here; the cast fails with ClassCastException if the passed
      // view is not a RelativeLayout.
      return new LayoutPayRealPriceBinding((RelativeLayout) rootView, tvRealPrice,
          tvRealPriceUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
