/*
 * Binds the views of the dialog_eliminar_placa layout to typed fields: a RelativeLayout root and
 * two CustomButton children. Both inflate overloads build the view tree and pass its root to bind.
 * bind finds each button by id before calling the private constructor, so a built instance holds
 * every view non-null. A missing button stops binding with a NullPointerException that names its
 * id.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.components.components.CustomButton;

public final class DialogEliminarPlacaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomButton btnCancelarEliminarPlaca;

  @NonNull
  public final CustomButton btnEliminarPlaca;

  private DialogEliminarPlacaBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomButton btnCancelarEliminarPlaca, @NonNull CustomButton btnEliminarPlaca) {
    this.rootView = rootView;
    this.btnCancelarEliminarPlaca = btnCancelarEliminarPlaca;
    this.btnEliminarPlaca = btnEliminarPlaca;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEliminarPlacaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEliminarPlacaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so a given parent only supplies layout params. The addView
    // below does the attaching and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_eliminar_placa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEliminarPlacaBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error message.
    int id;
    missingId: {
      id = R.id.btn_cancelar_eliminar_placa;
      CustomButton btnCancelarEliminarPlaca = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelarEliminarPlaca == null) {
        break missingId;
      }

      id = R.id.btn_eliminar_placa;
      CustomButton btnEliminarPlaca = ViewBindings.findChildViewById(rootView, id);
      if (btnEliminarPlaca == null) {
        break missingId;
      }

      // The cast needs the layout root to be a RelativeLayout; any other root type fails with
      // ClassCastException, not the missing-view error.
      return new DialogEliminarPlacaBinding((RelativeLayout) rootView, btnCancelarEliminarPlaca,
          btnEliminarPlaca);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
