/*
 * Binds the city_item layout, a LinearLayout root holding one TextView with id city, to typed
 * fields.
 */
package com.torridex.driving.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torridex.driving.passenger.R;

public final class CityItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView city;

  /**
   * Points at the same LinearLayout as rootView.
   */
  @NonNull
  public final LinearLayout root;

  private CityItemBinding(@NonNull LinearLayout rootView, @NonNull TextView city,
      @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.city = city;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CityItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false returns the LinearLayout root for bind to cast.
    // Attaching is done separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.city_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CityItemBinding bind(@NonNull View rootView) {
    // With only one required view there is no labeled block: a null result throws at once with the
    // full resource name of city. The root cast below runs only after that check passes.
    TextView city = rootView.findViewById(R.id.city);
    if (city == null) {
      String missingId = rootView.getResources().getResourceName(R.id.city);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    LinearLayout root = (LinearLayout) rootView;

    return new CityItemBinding((LinearLayout) rootView, city, root);
  }
}
