/*
 * Binds the activity_select_city layout, under a LinearLayout root, to its nine required views: a
 * title, an EditText, a RelativeLayout, an IndexBar, a LinearLayout, two RecyclerViews and two
 * TextViews. inflate builds the tree and calls bind. bind searches for each ID in a fixed order
 * and stops at the first one missing, so an instance exists only when all nine were found. All
 * fields are final and set once in the private constructor.
 */
package com.torridex.driving.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torridex.driving.passenger.R;
import com.torridex.driving.passenger.widget.CommTitleView;
import com.torridex.driving.passenger.widget.indexbar.IndexBar;

public final class ActivitySelectCityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommTitleView commTitle;

  @NonNull
  public final EditText editText;

  @NonNull
  public final RelativeLayout employLlEdit;

  @NonNull
  public final IndexBar indexBar;

  @NonNull
  public final LinearLayout layView;

  /**
   * rv and rvSearch are two separate RecyclerViews, found under the different IDs rv and
   * rv_search.
   */
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RecyclerView rvSearch;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvSideBarHint;

  private ActivitySelectCityBinding(@NonNull LinearLayout rootView,
      @NonNull CommTitleView commTitle, @NonNull EditText editText,
      @NonNull RelativeLayout employLlEdit, @NonNull IndexBar indexBar,
      @NonNull LinearLayout layView, @NonNull RecyclerView rv, @NonNull RecyclerView rvSearch,
      @NonNull TextView tvLocation, @NonNull TextView tvSideBarHint) {
    this.rootView = rootView;
    this.commTitle = commTitle;
    this.editText = editText;
    this.employLlEdit = employLlEdit;
    this.indexBar = indexBar;
    this.layView = layView;
    this.rv = rv;
    this.rvSearch = rvSearch;
    this.tvLocation = tvLocation;
    this.tvSideBarHint = tvSideBarHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectCityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false so that the step below decides attaching; a non-null parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_select_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectCityBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the exception below can name the missing view.
    int id;
    // The ID names mix styles, with editText, indexBar and tvSideBarHint next to employ_ll_edit.
    // Each must match the layout exactly, or its lookup returns null and the bind fails.
    missingId: {
      id = R.id.comm_title;
      CommTitleView commTitle = rootView.findViewById(id);
      if (commTitle == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.employ_ll_edit;
      RelativeLayout employLlEdit = rootView.findViewById(id);
      if (employLlEdit == null) {
        break missingId;
      }

      id = R.id.indexBar;
      IndexBar indexBar = rootView.findViewById(id);
      if (indexBar == null) {
        break missingId;
      }

      id = R.id.lay_view;
      LinearLayout layView = rootView.findViewById(id);
      if (layView == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.rv_search;
      RecyclerView rvSearch = rootView.findViewById(id);
      if (rvSearch == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvSideBarHint;
      TextView tvSideBarHint = rootView.findViewById(id);
      if (tvSideBarHint == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout root is not a LinearLayout.
      return new ActivitySelectCityBinding((LinearLayout) rootView, commTitle, editText,
          employLlEdit, indexBar, layView, rv, rvSearch, tvLocation, tvSideBarHint);
    }
    // For example, when indexBar is missing, comm_title, editText and employ_ll_edit are found
    // first. The break then leaves id at R.id.indexBar, and the message ends with "id/indexBar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
