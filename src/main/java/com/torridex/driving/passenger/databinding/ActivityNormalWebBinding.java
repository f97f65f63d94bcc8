/*
 * Gives typed access to the title view and WebView of the activity_normal_web layout. The tree
 * comes either from inflate or from an existing tree passed to bind. bind checks both required IDs
 * in order and throws, naming the first one that is absent; otherwise it returns an instance whose
 * final fields point into that tree.
 */
package com.torridex.driving.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torridex.driving.passenger.R;
import com.torridex.driving.passenger.widget.CommTitleView;

/**
 * Binding for R.layout.activity_normal_web. Its root must be a ConstraintLayout holding both
 * comm_title and webView.
 */
public final class ActivityNormalWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommTitleView commTitle;

  @NonNull
  public final WebView webView;

  private ActivityNormalWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommTitleView commTitle, @NonNull WebView webView) {
    this.rootView = rootView;
    this.commTitle = commTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNormalWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNormalWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout params; addView attaches
    // the view when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_normal_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNormalWebBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so the exception below reports whichever view was missing
    // first, checking comm_title before webView.
    missingId: {
      id = R.id.comm_title;
      CommTitleView commTitle = rootView.findViewById(id);
      if (commTitle == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout, even after both
      // lookups succeed.
      return new ActivityNormalWebBinding((ConstraintLayout) rootView, commTitle, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
