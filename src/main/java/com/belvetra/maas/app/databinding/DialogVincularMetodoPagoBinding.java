/*
 * Gives typed access to the two CustomButton fields of the dialog_vincular_metodo_pago layout,
 * rooted in a RelativeLayout. Both inflate overloads hand the inflated root to bind, which builds
 * the binding only when both buttons are found and otherwise throws with the missing id's name.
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

public final class DialogVincularMetodoPagoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomButton btnVincularAhora;

  @NonNull
  public final CustomButton btnVincularDespues;

  private DialogVincularMetodoPagoBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomButton btnVincularAhora, @NonNull CustomButton btnVincularDespues) {
    this.rootView = rootView;
    this.btnVincularAhora = btnVincularAhora;
    this.btnVincularDespues = btnVincularDespues;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVincularMetodoPagoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVincularMetodoPagoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, root is the layout's own root. Adding it to parent is done next and
    // needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_vincular_metodo_pago, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVincularMetodoPagoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checked in field order: if btn_vincular_ahora is missing, id stays at it and
      // btn_vincular_despues is not searched.
      id = R.id.btn_vincular_ahora;
      CustomButton btnVincularAhora = ViewBindings.findChildViewById(rootView, id);
      if (btnVincularAhora == null) {
        break missingId;
      }

      id = R.id.btn_vincular_despues;
      CustomButton btnVincularDespues = ViewBindings.findChildViewById(rootView, id);
      if (btnVincularDespues == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout.
      return new DialogVincularMetodoPagoBinding((RelativeLayout) rootView, btnVincularAhora,
          btnVincularDespues);
    }
    // Resolves the int id to its resource name, for example ending in id/btn_vincular_despues.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
