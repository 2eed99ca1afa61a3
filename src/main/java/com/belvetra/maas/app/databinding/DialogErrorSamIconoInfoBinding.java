/*
 * Binds the views of the dialog_error_sam_icono_info layout to typed fields: a LinearLayout root,
 * one CustomButton and one TextView. Both inflate overloads build the view tree and hand its root
 * to bind, which looks up the two children by id. The binding is built only if both are found;
 * otherwise bind throws a NullPointerException that names the first missing id.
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

public final class DialogErrorSamIconoInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton btnEntendidoMsgErrorLsam;

  @NonNull
  public final TextView txtMensajeError;

  private DialogErrorSamIconoInfoBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButton btnEntendidoMsgErrorLsam, @NonNull TextView txtMensajeError) {
    this.rootView = rootView;
    this.btnEntendidoMsgErrorLsam = btnEntendidoMsgErrorLsam;
    this.txtMensajeError = txtMensajeError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogErrorSamIconoInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogErrorSamIconoInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a non-null parent only lends layout params.
    // addView below does the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_error_sam_icono_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogErrorSamIconoInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error message.
    int id;
    missingId: {
      id = R.id.btn_entendido_msg_error_lsam;
      CustomButton btnEntendidoMsgErrorLsam = ViewBindings.findChildViewById(rootView, id);
      if (btnEntendidoMsgErrorLsam == null) {
        break missingId;
      }

      // Checked second, so this id is reported only when the button above was found.
      id = R.id.txt_mensaje_error;
      TextView txtMensajeError = ViewBindings.findChildViewById(rootView, id);
      if (txtMensajeError == null) {
        break missingId;
      }

      return new DialogErrorSamIconoInfoBinding((LinearLayout) rootView, btnEntendidoMsgErrorLsam,
          txtMensajeError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
