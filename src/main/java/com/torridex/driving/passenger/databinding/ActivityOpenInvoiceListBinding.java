/*
 * Wraps the activity_open_invoice_list layout in an object that exposes sixteen child views plus
 * the LinearLayout root as typed fields. The two inflate overloads produce the view tree and pass
 * it to bind, and bind can also be called on a tree inflated elsewhere. bind searches each
 * required ID in turn. It either throws, naming the first absent view, or hands all of them to the
 * private constructor, so every field of a returned instance is non-null.
 */
package com.torridex.driving.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torridex.driving.passenger.R;
import com.torridex.driving.passenger.widget.CommTitleView;

public final class ActivityOpenInvoiceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as CheckBox, so the view with ID checkbox_all must be a CheckBox or a subclass of it;
   * otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CheckBox checkboxAll;

  @NonNull
  public final CommTitleView commTitle;

  @NonNull
  public final RelativeLayout layBukekai;

  @NonNull
  public final RelativeLayout layKekai;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Only the reference is held; no refresh listener or other SmartRefreshLayout setup happens in
   * this class.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final LinearLayout topRl;

  @NonNull
  public final TextView tvAllSelect;

  @NonNull
  public final TextView tvBukekai;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvKekai;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvXingcheng;

  /**
   * Parameters follow the lookup order in bind, which is alphabetical by ID name. Adding a view
   * means updating the field, the constructor, the lookup and the return call together.
   */
  private ActivityOpenInvoiceListBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkboxAll, @NonNull CommTitleView commTitle,
      @NonNull RelativeLayout layBukekai, @NonNull RelativeLayout layKekai,
      @NonNull LinearLayout llDate, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rlBottom,
      @NonNull LinearLayout topRl, @NonNull TextView tvAllSelect, @NonNull TextView tvBukekai,
      @NonNull TextView tvDate, @NonNull TextView tvKekai, @NonNull TextView tvNext,
      @NonNull TextView tvPrice, @NonNull TextView tvXingcheng) {
    this.rootView = rootView;
    this.checkboxAll = checkboxAll;
    this.commTitle = commTitle;
    this.layBukekai = layBukekai;
    this.layKekai = layKekai;
    this.llDate = llDate;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rlBottom = rlBottom;
    this.topRl = topRl;
    this.tvAllSelect = tvAllSelect;
    this.tvBukekai = tvBukekai;
    this.tvDate = tvDate;
    this.tvKekai = tvKekai;
    this.tvNext = tvNext;
    this.tvPrice = tvPrice;
    this.tvXingcheng = tvXingcheng;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpenInvoiceListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the root comes back detached and without a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenInvoiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView rather than by the inflater; passing true with a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_open_invoice_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenInvoiceListBinding bind(@NonNull View rootView) {
    int id;
    // Worked case: if checkbox_all and comm_title exist but lay_bukekai does not, id is
    // R.id.lay_bukekai when the break runs. The exception then names lay_bukekai's resource, and
    // the later views are never searched.
    missingId: {
      id = R.id.checkbox_all;
      CheckBox checkboxAll = rootView.findViewById(id);
      if (checkboxAll == null) {
        break missingId;
      }

      id = R.id.comm_title;
      CommTitleView commTitle = rootView.findViewById(id);
      if (commTitle == null) {
        break missingId;
      }

      id = R.id.lay_bukekai;
      RelativeLayout layBukekai = rootView.findViewById(id);
      if (layBukekai == null) {
        break missingId;
      }

      id = R.id.lay_kekai;
      RelativeLayout layKekai = rootView.findViewById(id);
      if (layKekai == null) {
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

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = rootView.findViewById(id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.top_rl;
      LinearLayout topRl = rootView.findViewById(id);
      if (topRl == null) {
        break missingId;
      }

      id = R.id.tv_all_select;
      TextView tvAllSelect = rootView.findViewById(id);
      if (tvAllSelect == null) {
        break missingId;
      }

      id = R.id.tv_bukekai;
      TextView tvBukekai = rootView.findViewById(id);
      if (tvBukekai == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_kekai;
      TextView tvKekai = rootView.findViewById(id);
      if (tvKekai == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      // tv_xingcheng is the final check; reaching past it means all sixteen children were found.
      id = R.id.tv_xingcheng;
      TextView tvXingcheng = rootView.findViewById(id);
      if (tvXingcheng == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a wrong root type surfaces as
      // ClassCastException only when no view is missing.
      return new ActivityOpenInvoiceListBinding((LinearLayout) rootView, checkboxAll, commTitle,
          layBukekai, layKekai, llDate, recyclerView, refreshLayout, rlBottom, topRl, tvAllSelect,
          tvBukekai, tvDate, tvKekai, tvNext, tvPrice, tvXingcheng);
    }
    // getResourceName converts the int ID to its full package:type/entry name, so the error shows
    // a name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
