/*
 * Gives typed access to the item_open_invoice_history layout: a ConstraintLayout root with an
 * ImageView, five TextViews and two plain Views. It has the same child ids, in the same order, as
 * the mine-order item layout. Both inflate overloads pass the root to bind, which finds all eight
 * children or throws at the first one missing, and only then builds the binding.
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

public final class ItemOpenInvoiceHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDate;

  @NonNull
  public final TextView tvCompleted;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvType;

  /**
   * View-typed, so these two lookups accept a view of any class.
   */
  @NonNull
  public final View viewEnd;

  @NonNull
  public final View viewStart;

  /**
   * Private; only bind calls it, once all eight children are known to exist.
   */
  private ItemOpenInvoiceHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDate, @NonNull TextView tvCompleted, @NonNull TextView tvTime,
      @NonNull TextView tvEnd, @NonNull TextView tvStart, @NonNull TextView tvType,
      @NonNull View viewEnd, @NonNull View viewStart) {
    this.rootView = rootView;
    this.ivDate = ivDate;
    this.tvCompleted = tvCompleted;
    this.tvTime = tvTime;
    this.tvEnd = tvEnd;
    this.tvStart = tvStart;
    this.tvType = tvType;
    this.viewEnd = viewEnd;
    this.viewStart = viewStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOpenInvoiceHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOpenInvoiceHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False always goes to the inflater, and attaching happens below; a true flag with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_open_invoice_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOpenInvoiceHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookup order: iv_date, tv_completed, tv_time, tv_end, tv_start, tv_type, view_end,
      // view_start. Because id is assigned before each search, after a break it holds the first
      // child that was not found.
      id = R.id.iv_date;
      ImageView ivDate = rootView.findViewById(id);
      if (ivDate == null) {
        break missingId;
      }

      id = R.id.tv_completed;
      // A matching id on a view that is not a TextView throws ClassCastException here rather than
      // breaking out.
      TextView tvCompleted = rootView.findViewById(id);
      if (tvCompleted == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = rootView.findViewById(id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = rootView.findViewById(id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.view_end;
      View viewEnd = rootView.findViewById(id);
      if (viewEnd == null) {
        break missingId;
      }

      id = R.id.view_start;
      View viewStart = rootView.findViewById(id);
      if (viewStart == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new ItemOpenInvoiceHistoryBinding((ConstraintLayout) rootView, ivDate, tvCompleted,
          tvTime, tvEnd, tvStart, tvType, viewEnd, viewStart);
    }
    // Example: if view_end is absent but every earlier child is found, id equals R.id.view_end, so
    // its resource name appears in the message and view_start is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
