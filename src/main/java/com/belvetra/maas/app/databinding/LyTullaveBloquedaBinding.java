/*
 * Binds the ly_tullave_bloqueda layout, whose root is a RelativeLayout, to three typed fields.
 * inflate creates the tree and hands it to bind. bind looks up btn_entendido_tullave, tv_msj1 and
 * tv_telefono in that order. It throws a NullPointerException naming the first id it cannot find;
 * otherwise it returns an instance whose fields are all set.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.components.components.CustomButton;

public final class LyTullaveBloquedaBinding implements ViewBinding {
  /**
   * A root that is not a RelativeLayout makes bind's cast throw a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomButton btnEntendidoTullave;

  @NonNull
  public final TextView tvMsj1;

  @NonNull
  public final TextView tvTelefono;

  private LyTullaveBloquedaBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomButton btnEntendidoTullave, @NonNull TextView tvMsj1,
      @NonNull TextView tvTelefono) {
    this.rootView = rootView;
    this.btnEntendidoTullave = btnEntendidoTullave;
    this.tvMsj1 = tvMsj1;
    this.tvTelefono = tvTelefono;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LyTullaveBloquedaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is involved, so the caller adds getRoot wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LyTullaveBloquedaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent only supplies layout parameters, and a true
    // attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.ly_tullave_bloqueda, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LyTullaveBloquedaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set ahead of each lookup, so a break keeps the first missing one. With
    // btn_entendido_tullave and tv_msj1 present but tv_telefono missing, the message names
    // tv_telefono.
    missingId: {
      id = R.id.btn_entendido_tullave;
      CustomButton btnEntendidoTullave = ViewBindings.findChildViewById(rootView, id);
      if (btnEntendidoTullave == null) {
        break missingId;
      }

      id = R.id.tv_msj1;
      TextView tvMsj1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMsj1 == null) {
        break missingId;
      }

      id = R.id.tv_telefono;
      TextView tvTelefono = ViewBindings.findChildViewById(rootView, id);
      if (tvTelefono == null) {
        break missingId;
      }

      return new LyTullaveBloquedaBinding((RelativeLayout) rootView, btnEntendidoTullave, tvMsj1,
          tvTelefono);
    }
    // Looks up the resource name of id so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
