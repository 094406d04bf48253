/*
 * Binds the views of the layout_register layout to typed fields, so callers can reach the register
 * button and the four text fields without repeated lookups. Either inflate overload inflates the
 * layout and hands its root to bind. Bind looks up each child by ID and builds the instance. Bind
 * can also be called directly on a view that is already inflated.
 */
package com.elratix.www.agamart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elratix.www.agamart.R;

public final class LayoutRegisterBinding implements ViewBinding {
  /**
   * Bind casts the given root view to CardView, so the layout's top element must be a CardView or
   * a ClassCastException is thrown.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final EditText txtAlamat;

  @NonNull
  public final EditText txtKode;

  @NonNull
  public final EditText txtNama;

  @NonNull
  public final EditText txtRegion;

  private LayoutRegisterBinding(@NonNull CardView rootView, @NonNull Button btnRegister,
      @NonNull EditText txtAlamat, @NonNull EditText txtKode, @NonNull EditText txtNama,
      @NonNull EditText txtRegion) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.txtAlamat = txtAlamat;
    this.txtKode = txtKode;
    this.txtNama = txtNama;
    this.txtRegion = txtRegion;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params match it, and attaching happens below;
    // when attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRegisterBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID for the error below.
    int id;
    // Lookups run in field order and stop at the first missing view, so only one ID is reported;
    // for example, with btnRegister present but txtAlamat absent, id holds R.id.txtAlamat when the
    // block is left.
    missingId: {
      id = R.id.btnRegister;
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.txtAlamat;
      EditText txtAlamat = ViewBindings.findChildViewById(rootView, id);
      if (txtAlamat == null) {
        break missingId;
      }

      id = R.id.txtKode;
      EditText txtKode = ViewBindings.findChildViewById(rootView, id);
      if (txtKode == null) {
        break missingId;
      }

      id = R.id.txtNama;
      EditText txtNama = ViewBindings.findChildViewById(rootView, id);
      if (txtNama == null) {
        break missingId;
      }

      id = R.id.txtRegion;
      EditText txtRegion = ViewBindings.findChildViewById(rootView, id);
      if (txtRegion == null) {
        break missingId;
      }

      return new LayoutRegisterBinding((CardView) rootView, btnRegister, txtAlamat, txtKode, txtNama,
          txtRegion);
    }
    // Turns the numeric ID into its resource name so the message names the view, then fails rather
    // than return a binding with null fields.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
