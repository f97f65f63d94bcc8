/*
 * Binds the item_search_result layout, holding its history and location icons and its title and
 * snippet texts. inflate creates the views, and bind validates them and returns the wrapper.
 * getRoot hands back that same root view for placement in a container.
 */
package com.torridex.driving.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torridex.driving.passenger.R;

/**
 * The constructor is private, so instances come only from bind, and every field refers to a view
 * found under the same root.
 */
public final class ItemSearchResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHistory;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final TextView tvSnippet;

  @NonNull
  public final TextView tvTitle;

  private ItemSearchResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivHistory, @NonNull ImageView ivLocation, @NonNull TextView tvSnippet,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivHistory = ivHistory;
    this.ivLocation = ivLocation;
    this.tvSnippet = tvSnippet;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findViewById searches the root and its descendants, so each of these views may sit at any
      // depth below the root.
      id = R.id.iv_history;
      ImageView ivHistory = rootView.findViewById(id);
      if (ivHistory == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ImageView ivLocation = rootView.findViewById(id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.tv_snippet;
      TextView tvSnippet = rootView.findViewById(id);
      if (tvSnippet == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views.
      return new ItemSearchResultBinding((ConstraintLayout) rootView, ivHistory, ivLocation,
          tvSnippet, tvTitle);
    }
    // id still holds the last ID tried, which is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
