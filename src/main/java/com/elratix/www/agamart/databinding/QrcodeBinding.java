/*
 * Binds the views of the qrcode layout to typed fields: a SwipeRefreshLayout, two RelativeLayouts,
 * two ImageViews and the root ConstraintLayout. The inflate overloads inflate the layout and pass
 * its root to bind, which looks up each child by ID and fails on the first one missing. Bind can
 * also be called directly on a view that is already inflated. The container field is not a child
 * lookup but the root view itself.
 */
package com.elratix.www.agamart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elratix.www.agamart.R;

public final class QrcodeBinding implements ViewBinding {
  /**
   * Holds the same object as container, since both come from casting the view given to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout Barcode;

  @NonNull
  public final ImageView Barcode1d;

  @NonNull
  public final ImageView QRCode;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RelativeLayout relativelayout;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  private QrcodeBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout Barcode,
      @NonNull ImageView Barcode1d, @NonNull ImageView QRCode,
      @NonNull ConstraintLayout container, @NonNull RelativeLayout relativelayout,
      @NonNull SwipeRefreshLayout swiperefresh) {
    this.rootView = rootView;
    this.Barcode = Barcode;
    this.Barcode1d = Barcode1d;
    this.QRCode = QRCode;
    this.container = container;
    this.relativelayout = relativelayout;
    this.swiperefresh = swiperefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here; when attachToParent is true it must be
    // non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrcodeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID for the error below.
    int id;
    // Lookups run in field order and the first absent view ends the block; for example, with
    // Barcode and Barcode_1d found but QRCode absent, id holds R.id.QRCode when the error is
    // built.
    missingId: {
      id = R.id.Barcode;
      RelativeLayout Barcode = ViewBindings.findChildViewById(rootView, id);
      if (Barcode == null) {
        break missingId;
      }

      id = R.id.Barcode_1d;
      ImageView Barcode1d = ViewBindings.findChildViewById(rootView, id);
      if (Barcode1d == null) {
        break missingId;
      }

      id = R.id.QRCode;
      ImageView QRCode = ViewBindings.findChildViewById(rootView, id);
      if (QRCode == null) {
        break missingId;
      }

      // The container is the root itself, so it needs no lookup or null check; if the root is not
      // a ConstraintLayout, this cast throws a ClassCastException before the later lookups run.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.relativelayout;
      RelativeLayout relativelayout = ViewBindings.findChildViewById(rootView, id);
      if (relativelayout == null) {
        break missingId;
      }

      id = R.id.swiperefresh;
      SwipeRefreshLayout swiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (swiperefresh == null) {
        break missingId;
      }

      // Every child lookup succeeded by this point, and the root is cast again for rootView,
      // giving the same object that container holds.
      return new QrcodeBinding((ConstraintLayout) rootView, Barcode, Barcode1d, QRCode, container,
          relativelayout, swiperefresh);
    }
    // The resource name makes the message name the missing view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
