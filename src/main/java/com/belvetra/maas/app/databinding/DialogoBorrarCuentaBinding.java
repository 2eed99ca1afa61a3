/*
 * Gives typed access to the views of the dialogo_borrar_cuenta layout, rooted in a LinearLayout,
 * with three CustomButton fields, two nested LinearLayout fields and two TextView fields. Either
 * inflate overload ends in bind, which resolves the children by id in field order and creates the
 * binding only once all are found, so no public field is null. The root also appears as
 * dialogBorrarCuentaUsuario, and the first child not found ends in an exception naming its id.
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

public final class DialogoBorrarCuentaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton btnBorrar;

  @NonNull
  public final CustomButton btnEntendido;

  @NonNull
  public final CustomButton btnVolver;

  /**
   * Same object as rootView and getRoot(). bind takes it from the root, so it is never reported
   * missing.
   */
  @NonNull
  public final LinearLayout dialogBorrarCuentaUsuario;

  @NonNull
  public final LinearLayout lyBorrarCuenta;

  @NonNull
  public final LinearLayout lyTxCurso;

  @NonNull
  public final TextView tvMensaje;

  @NonNull
  public final TextView tvMensaje2;

  private DialogoBorrarCuentaBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButton btnBorrar, @NonNull CustomButton btnEntendido,
      @NonNull CustomButton btnVolver, @NonNull LinearLayout dialogBorrarCuentaUsuario,
      @NonNull LinearLayout lyBorrarCuenta, @NonNull LinearLayout lyTxCurso,
      @NonNull TextView tvMensaje, @NonNull TextView tvMensaje2) {
    this.rootView = rootView;
    this.btnBorrar = btnBorrar;
    this.btnEntendido = btnEntendido;
    this.btnVolver = btnVolver;
    this.dialogBorrarCuentaUsuario = dialogBorrarCuentaUsuario;
    this.lyBorrarCuenta = lyBorrarCuenta;
    this.lyTxCurso = lyTxCurso;
    this.tvMensaje = tvMensaje;
    this.tvMensaje2 = tvMensaje2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogoBorrarCuentaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogoBorrarCuentaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater size the root's layout params, while attachToRoot false
    // keeps root at the layout itself for bind.
    View root = inflater.inflate(R.layout.dialogo_borrar_cuenta, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogoBorrarCuentaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is updated before every lookup, so a break reports the view being searched. For
      // example, with all three buttons found but ly_borrar_cuenta absent, id is
      // R.id.ly_borrar_cuenta and the three later lookups are skipped.
      id = R.id.btn_borrar;
      CustomButton btnBorrar = ViewBindings.findChildViewById(rootView, id);
      if (btnBorrar == null) {
        break missingId;
      }

      id = R.id.btn_entendido;
      CustomButton btnEntendido = ViewBindings.findChildViewById(rootView, id);
      if (btnEntendido == null) {
        break missingId;
      }

      id = R.id.btn_volver;
      CustomButton btnVolver = ViewBindings.findChildViewById(rootView, id);
      if (btnVolver == null) {
        break missingId;
      }

      // The cast runs after the button lookups. A root that is not a LinearLayout, with all three
      // buttons present, fails here with ClassCastException rather than a missing-id message.
      LinearLayout dialogBorrarCuentaUsuario = (LinearLayout) rootView;

      id = R.id.ly_borrar_cuenta;
      LinearLayout lyBorrarCuenta = ViewBindings.findChildViewById(rootView, id);
      if (lyBorrarCuenta == null) {
        break missingId;
      }

      id = R.id.ly_tx_curso;
      LinearLayout lyTxCurso = ViewBindings.findChildViewById(rootView, id);
      if (lyTxCurso == null) {
        break missingId;
      }

      id = R.id.tv_mensaje;
      TextView tvMensaje = ViewBindings.findChildViewById(rootView, id);
      if (tvMensaje == null) {
        break missingId;
      }

      id = R.id.tv_mensaje_2;
      TextView tvMensaje2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMensaje2 == null) {
        break missingId;
      }

      return new DialogoBorrarCuentaBinding((LinearLayout) rootView, btnBorrar, btnEntendido,
          btnVolver, dialogBorrarCuentaUsuario, lyBorrarCuenta, lyTxCurso, tvMensaje, tvMensaje2);
    }
    // The message uses the resource name, for example ending in id/tv_mensaje_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
