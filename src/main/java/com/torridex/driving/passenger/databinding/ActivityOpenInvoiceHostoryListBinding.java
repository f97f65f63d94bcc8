/*
 * Gives typed handles for the activity_open_invoice_hostory_list layout: a CommTitleView, the
 * ll_date and tv_date views, a RecyclerView, a SmartRefreshLayout, and the root itself. inflate
 * builds the tree and calls bind. bind finds five children by ID, throws on the first one that is
 * absent, and returns an instance holding them.
 */
package com.torridex.driving.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torridex.driving.passenger.R;
import com.torridex.driving.passenger.widget.CommTitleView;

public final class ActivityOpenInvoiceHostoryListBinding implements ViewBinding {
  /**
   * Backs getRoot. The underscore keeps it apart from the public rootView field, and both hold the
   * same root object.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final CommTitleView commTitle;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Not found by ID: bind fills it with the root view cast to LinearLayout, so it is the same
   * object getRoot returns.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvDate;

  private ActivityOpenInvoiceHostoryListBinding(@NonNull LinearLayout rootView_,
      @NonNull CommTitleView commTitle, @NonNull LinearLayout llDate,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull LinearLayout rootView, @NonNull TextView tvDate) {
    this.rootView_ = rootView_;
    this.commTitle = commTitle;
    this.llDate = llDate;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rootView = rootView;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityOpenInvoiceHostoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenInvoiceHostoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_open_invoice_hostory_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenInvoiceHostoryListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.comm_title;
      CommTitleView commTitle = rootView.findViewById(id);
      if (commTitle == null) {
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

      // This cast runs before tv_date is looked up, so a root that is not a LinearLayout raises
      // ClassCastException even when tv_date is also missing.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      // The first argument and rootView_ are both the cast root. In the constructor they land in
      // rootView_ and rootView respectively, so the local and field names are swapped but the
      // values are identical.
      return new ActivityOpenInvoiceHostoryListBinding((LinearLayout) rootView, commTitle, llDate,
          recyclerView, refreshLayout, rootView_, tvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
