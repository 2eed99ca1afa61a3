/*
 * Binds the dialog_fecha_expiracion_tarjeta layout to a typed holder: a LinearLayout root and one
 * CustomButton. Both inflate overloads build the view tree and pass its root to bind, which finds
 * the button by id. If the button is absent, bind throws a NullPointerException that names that
 * id, so a built instance never holds a null button.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.components.components.CustomButton;

public final class DialogFechaExpiracionTarjetaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton btnContinuarYVincularTarjeta;

  private DialogFechaExpiracionTarjetaBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButton btnContinuarYVincularTarjeta) {
    this.rootView = rootView;
    this.btnContinuarYVincularTarjeta = btnContinuarYVincularTarjeta;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFechaExpiracionTarjetaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFechaExpiracionTarjetaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the addView below attaches instead, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fecha_expiracion_tarjeta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFechaExpiracionTarjetaBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error message.
    int id;
    missingId: {
      id = R.id.btn_continuar_y_vincular_tarjeta;
      CustomButton btnContinuarYVincularTarjeta = ViewBindings.findChildViewById(rootView, id);
      if (btnContinuarYVincularTarjeta == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DialogFechaExpiracionTarjetaBinding((LinearLayout) rootView,
          btnContinuarYVincularTarjeta);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
