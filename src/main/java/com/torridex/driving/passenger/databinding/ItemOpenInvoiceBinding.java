/*
 * Gives typed access to the item_open_invoice layout: a ConstraintLayout root holding a CheckBox,
 * an ImageView, five TextViews and two plain Views. Both inflate overloads end in bind. bind finds
 * the nine children in a fixed order, starting with the CheckBox, and stops at the first one that
 * is missing. A binding is built only when all nine exist, so each public field is non-null.
 */
package com.torridex.driving.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torridex.driving.passenger.R;

public final class ItemOpenInvoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only CheckBox among the children, and the first one bind searches for.
   */
  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView ivDate;

  @NonNull
  public final TextView tvCompleted;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvType;

  /**
   * Declared as View, so any view class carrying these ids passes the lookup.
   */
  @NonNull
  public final View viewEnd;

  @NonNull
  public final View viewStart;

  /**
   * Private; it is reached only from bind, after all nine lookups succeeded.
   */
  private ItemOpenInvoiceBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkbox,
      @NonNull ImageView ivDate, @NonNull TextView tvCompleted, @NonNull TextView tvDate,
      @NonNull TextView tvEnd, @NonNull TextView tvStart, @NonNull TextView tvType,
      @NonNull View viewEnd, @NonNull View viewStart) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.ivDate = ivDate;
    this.tvCompleted = tvCompleted;
    this.tvDate = tvDate;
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
  public static ItemOpenInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, nothing is attached and the root's layout params are not built against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOpenInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent only gives layout params, and addView below attaches
    // when asked. That call throws NullPointerException if the flag is true and the parent is
    // null.
    View root = inflater.inflate(R.layout.item_open_invoice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOpenInvoiceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookup order: checkbox, iv_date, tv_completed, tv_date, tv_end, tv_start, tv_type,
      // view_end, view_start. Each step writes id first, so after a break id names the view that
      // was not found.
      id = R.id.checkbox;
      // If the view with id checkbox is not a CheckBox, this typed assignment throws
      // ClassCastException; the later typed lookups behave the same way.
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.iv_date;
      ImageView ivDate = rootView.findViewById(id);
      if (ivDate == null) {
        break missingId;
      }

      id = R.id.tv_completed;
      TextView tvCompleted = rootView.findViewById(id);
      if (tvCompleted == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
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

      // The root must be a ConstraintLayout; any other view class fails this cast.
      return new ItemOpenInvoiceBinding((ConstraintLayout) rootView, checkbox, ivDate, tvCompleted,
          tvDate, tvEnd, tvStart, tvType, viewEnd, viewStart);
    }
    // Example: if only checkbox is missing, the very first check breaks with id equal to
    // R.id.checkbox, so that name is reported and none of the other eight are searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
