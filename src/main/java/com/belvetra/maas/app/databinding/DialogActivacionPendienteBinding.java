/*
 * Inflates or wraps the dialog_activacion_pendiente layout and exposes its three buttons, two
 * LinearLayout sections and instruction TextView as final fields. Both inflate overloads end in
 * bind. bind looks up all six children by ID in a fixed order and builds the binding only when
 * every one is found; otherwise it throws, naming the first ID that came back null.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.components.components.CustomButton;

public final class DialogActivacionPendienteBinding implements ViewBinding {
  private final RelativeLayout rootView;
  public final CustomButton btnActivarAhora;
  public final CustomButton btnDespues;
  public final CustomButton btnEntendido;
  public final LinearLayout menuNfc;
  public final LinearLayout menuSinNfc;
  public final TextView tvInstrucciones;

  /**
   * Private, so bind is the only way to create an instance, and it passes only non-null views.
   */
  private DialogActivacionPendienteBinding(RelativeLayout rootView, CustomButton btnActivarAhora,
      CustomButton btnDespues, CustomButton btnEntendido, LinearLayout menuNfc, LinearLayout menuSinNfc,
      TextView tvInstrucciones) {
    this.rootView = rootView;
    this.btnActivarAhora = btnActivarAhora;
    this.btnDespues = btnDespues;
    this.btnEntendido = btnEntendido;
    this.menuNfc = menuNfc;
    this.menuSinNfc = menuSinNfc;
    this.tvInstrucciones = tvInstrucciones;
  }

@NonNull
public static DialogActivacionPendienteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent here only supplies layout parameters
    // and attaching happens below; a true attachToParent with a null parent throws a
    // NullPointerException at parent.addView.
    View root = inflater.inflate(R.layout.dialog_activacion_pendiente, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}
@Override
@NonNull
public RelativeLayout getRoot() {
    return rootView;
}

public static DialogActivacionPendienteBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it still holds the ID that failed; if
    // btnActivarAhora and btnDespues are found but btnEntendido is not, the message names
    // btnEntendido.
    missingId: {
      id = R.id.btnActivarAhora;
      CustomButton btnActivarAhora = ViewBindings.findChildViewById(rootView, id);
      if (btnActivarAhora == null) {
        break missingId;
      }

      id = R.id.btnDespues;
      CustomButton btnDespues = ViewBindings.findChildViewById(rootView, id);
      if (btnDespues == null) {
        break missingId;
      }

      id = R.id.btnEntendido;
      CustomButton btnEntendido = ViewBindings.findChildViewById(rootView, id);
      if (btnEntendido == null) {
        break missingId;
      }

      id = R.id.menu_nfc;
      LinearLayout menuNfc = ViewBindings.findChildViewById(rootView, id);
      if (menuNfc == null) {
        break missingId;
      }

      id = R.id.menu_sin_nfc;
      LinearLayout menuSinNfc = ViewBindings.findChildViewById(rootView, id);
      if (menuSinNfc == null) {
        break missingId;
      }

      id = R.id.tvInstrucciones;
      TextView tvInstrucciones = ViewBindings.findChildViewById(rootView, id);
      if (tvInstrucciones == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast requires the layout root to be a
      // RelativeLayout, or a ClassCastException is thrown here.
      return new DialogActivacionPendienteBinding((RelativeLayout) rootView, btnActivarAhora,
          btnDespues, btnEntendido, menuNfc, menuSinNfc, tvInstrucciones);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}

@NonNull
public static DialogActivacionPendienteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout parameters and stays detached.
    return inflate(inflater, null, false);
}
}
