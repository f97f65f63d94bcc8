/*
 * Gives typed access to the invoice_dialog_layout layout. Its root is a LinearLayout, not a
 * ConstraintLayout, and it holds an ImageView (iv_close) and a TextView (tv_invoice_detail). Both
 * inflate overloads hand the inflated root to bind, which looks up the two children, wraps them
 * with the root, and throws if either is absent.
 */
package com.torridex.driving.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torridex.driving.passenger.R;

public final class InvoiceDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvInvoiceDetail;

  /**
   * Private, so instances are built only from bind once both lookups succeed.
   */
  private InvoiceDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvInvoiceDetail) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvInvoiceDetail = tvInvoiceDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root stays detached and no container builds its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the flag is handled by addView below, which throws
    // NullPointerException when the flag is true and the parent is null.
    View root = inflater.inflate(R.layout.invoice_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceDialogLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // iv_close is checked before tv_invoice_detail, so if both are missing only iv_close is reported.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_invoice_detail;
      TextView tvInvoiceDetail = rootView.findViewById(id);
      if (tvInvoiceDetail == null) {
        break missingId;
      }

      // The root must be a LinearLayout; passing a view of another type, such as a
      // ConstraintLayout, throws ClassCastException here.
      return new InvoiceDialogLayoutBinding((LinearLayout) rootView, ivClose, tvInvoiceDetail);
    }
    // Example: if iv_close is found but tv_invoice_detail is not, id is R.id.tv_invoice_detail,
    // and its resource name is put into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
