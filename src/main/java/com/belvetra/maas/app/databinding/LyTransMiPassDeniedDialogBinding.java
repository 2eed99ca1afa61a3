/*
 * Binds the ly_trans_mi_pass_denied_dialog layout to three typed fields. inflate builds the tree
 * and passes it to bind. bind resolves btn_entendido, tv_correo and tv_telefono in that order. It
 * throws a NullPointerException naming the first missing one, so a built instance has all three
 * views set.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.components.components.CustomButton;

public final class LyTransMiPassDeniedDialogBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so another root type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton btnEntendido;

  @NonNull
  public final TextView tvCorreo;

  @NonNull
  public final TextView tvTelefono;

  private LyTransMiPassDeniedDialogBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButton btnEntendido, @NonNull TextView tvCorreo,
      @NonNull TextView tvTelefono) {
    this.rootView = rootView;
    this.btnEntendido = btnEntendido;
    this.tvCorreo = tvCorreo;
    this.tvTelefono = tvTelefono;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LyTransMiPassDeniedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, adding getRoot to a container is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LyTransMiPassDeniedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters at this step; if attachToParent is true, the parent
    // must be non-null for the following addView.
    View root = inflater.inflate(R.layout.ly_trans_mi_pass_denied_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LyTransMiPassDeniedDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup records its id first, so a break leaves id on the failed view. If btn_entendido
    // is found but tv_correo is not, the error names tv_correo and tv_telefono is not checked.
    missingId: {
      id = R.id.btn_entendido;
      CustomButton btnEntendido = ViewBindings.findChildViewById(rootView, id);
      if (btnEntendido == null) {
        break missingId;
      }

      id = R.id.tv_correo;
      TextView tvCorreo = ViewBindings.findChildViewById(rootView, id);
      if (tvCorreo == null) {
        break missingId;
      }

      id = R.id.tv_telefono;
      TextView tvTelefono = ViewBindings.findChildViewById(rootView, id);
      if (tvTelefono == null) {
        break missingId;
      }

      return new LyTransMiPassDeniedDialogBinding((LinearLayout) rootView, btnEntendido, tvCorreo,
          tvTelefono);
    }
    // The error text names the missing id by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
