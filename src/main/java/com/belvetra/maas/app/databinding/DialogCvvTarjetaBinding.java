/*
 * Binds the dialog_cvv_tarjeta layout, whose only required child is one CustomButton under a
 * LinearLayout root. inflate builds the tree and passes it to bind, which either returns the
 * binding or throws naming the absent button id.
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

public final class DialogCvvTarjetaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton btnContinuarYVincularCvv;

  private DialogCvvTarjetaBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButton btnContinuarYVincularCvv) {
    this.rootView = rootView;
    this.btnContinuarYVincularCvv = btnContinuarYVincularCvv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCvvTarjetaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCvvTarjetaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attaching happens separately so bind always gets
    // the root view.
    View root = inflater.inflate(R.layout.dialog_cvv_tarjeta, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCvvTarjetaBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so the error names the missing view.
    int id;
    // With a single lookup, a break here always reports btn_continuar_y_vincular_cvv.
    missingId: {
      id = R.id.btn_continuar_y_vincular_cvv;
      CustomButton btnContinuarYVincularCvv = ViewBindings.findChildViewById(rootView, id);
      if (btnContinuarYVincularCvv == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new DialogCvvTarjetaBinding((LinearLayout) rootView, btnContinuarYVincularCvv);
    }
    // Turns the int id into its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
