/*
 * Binds layout_annunciate, whose root is a LinearLayout that also serves as llAnnunciate, with one
 * AnnunciateTextView child. inflate creates the tree and bind resolves the single child by ID, so
 * the binding carries two references to the same root object.
 */
package com.torridex.driving.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torridex.driving.passenger.R;
import com.torridex.driving.passenger.widget.AnnunciateTextView;

public final class LayoutAnnunciateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAnnunciate;

  @NonNull
  public final AnnunciateTextView tvAnnunciate;

  private LayoutAnnunciateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAnnunciate, @NonNull AnnunciateTextView tvAnnunciate) {
    this.rootView = rootView;
    this.llAnnunciate = llAnnunciate;
    this.tvAnnunciate = tvAnnunciate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAnnunciateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAnnunciateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_annunciate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAnnunciateBinding bind(@NonNull View rootView) {
    // No lookup is needed here because llAnnunciate is the root view itself. It cannot be missing,
    // and this cast fails only if the root is not a LinearLayout.
    LinearLayout llAnnunciate = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.tv_annunciate;
      // The result is assigned to AnnunciateTextView, so a view with this ID but of another type
      // causes a ClassCastException instead of the missing-view error.
      AnnunciateTextView tvAnnunciate = rootView.findViewById(id);
      if (tvAnnunciate == null) {
        break missingId;
      }

      return new LayoutAnnunciateBinding((LinearLayout) rootView, llAnnunciate, tvAnnunciate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
