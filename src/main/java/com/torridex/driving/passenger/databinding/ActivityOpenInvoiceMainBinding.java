/*
 * Wraps the views of the activity_open_invoice_main layout in one object with typed, non-null
 * fields. A caller gets an instance in one of two ways. inflate builds the layout and hands its
 * root to bind, or bind runs directly on a view tree that already exists. bind looks up four
 * required children by ID and throws an exception naming the first one that is absent, so a
 * returned instance holds every view.
 */
package com.torridex.driving.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torridex.driving.passenger.R;
import com.torridex.driving.passenger.widget.CommTitleView;

public final class ActivityOpenInvoiceMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommTitleView commTitle;

  @NonNull
  public final RelativeLayout rlKaipiao;

  @NonNull
  public final RelativeLayout rlKaipiaoDescribtion;

  @NonNull
  public final RelativeLayout rlKaipiaoHistory;

  private ActivityOpenInvoiceMainBinding(@NonNull LinearLayout rootView,
      @NonNull CommTitleView commTitle, @NonNull RelativeLayout rlKaipiao,
      @NonNull RelativeLayout rlKaipiaoDescribtion, @NonNull RelativeLayout rlKaipiaoHistory) {
    this.rootView = rootView;
    this.commTitle = commTitle;
    this.rlKaipiao = rlKaipiao;
    this.rlKaipiaoDescribtion = rlKaipiaoDescribtion;
    this.rlKaipiaoHistory = rlKaipiaoHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpenInvoiceMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenInvoiceMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets a non-null parent supply layout params, and
    // attaching is then done by hand below. If attachToParent is true and parent is null, addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_open_invoice_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenInvoiceMainBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the exception below can name the missing view.
    int id;
    // Any break from this labeled block skips the constructor and lands on the throw, with id
    // still holding the lookup that failed; lookups after it never run.
    missingId: {
      id = R.id.comm_title;
      CommTitleView commTitle = rootView.findViewById(id);
      if (commTitle == null) {
        break missingId;
      }

      id = R.id.rl_kaipiao;
      RelativeLayout rlKaipiao = rootView.findViewById(id);
      if (rlKaipiao == null) {
        break missingId;
      }

      id = R.id.rl_kaipiao_describtion;
      RelativeLayout rlKaipiaoDescribtion = rootView.findViewById(id);
      if (rlKaipiaoDescribtion == null) {
        break missingId;
      }

      id = R.id.rl_kaipiao_history;
      RelativeLayout rlKaipiaoHistory = rootView.findViewById(id);
      if (rlKaipiaoHistory == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ActivityOpenInvoiceMainBinding((LinearLayout) rootView, commTitle, rlKaipiao,
          rlKaipiaoDescribtion, rlKaipiaoHistory);
    }
    // For example, if rl_kaipiao_describtion is absent, id holds that ID and the message reads
    // "Missing required view with ID: <package>:id/rl_kaipiao_describtion".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
