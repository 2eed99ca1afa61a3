/*
 * Binds the dialog_recarga_exitosa_pse layout: an ImageView btnCerrar, a CustomButton btnVolver
 * and the text view tvSubtituloExitoPse, all under a RelativeLayout root. The two inflate
 * overloads and bind form one path: inflate creates the view, and bind resolves the three children
 * in order before building the binding. A missing child ends the lookups early and raises a
 * NullPointerException with its resource name.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.components.components.CustomButton;

public final class DialogRecargaExitosaPseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnCerrar;

  @NonNull
  public final CustomButton btnVolver;

  @NonNull
  public final TextView tvSubtituloExitoPse;

  private DialogRecargaExitosaPseBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnCerrar, @NonNull CustomButton btnVolver,
      @NonNull TextView tvSubtituloExitoPse) {
    this.rootView = rootView;
    this.btnCerrar = btnCerrar;
    this.btnVolver = btnVolver;
    this.tvSubtituloExitoPse = tvSubtituloExitoPse;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecargaExitosaPseBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the returned root is unattached and carries no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecargaExitosaPseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own top view rather than parent, because attaching is deferred to the
    // addView below; that call requires parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_recarga_exitosa_pse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecargaExitosaPseBinding bind(@NonNull View rootView) {
    // Tracks the id of each lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_cerrar;
      ImageView btnCerrar = ViewBindings.findChildViewById(rootView, id);
      if (btnCerrar == null) {
        break missingId;
      }

      id = R.id.btn_volver;
      CustomButton btnVolver = ViewBindings.findChildViewById(rootView, id);
      if (btnVolver == null) {
        break missingId;
      }

      id = R.id.tv_subtitulo_exito_pse;
      TextView tvSubtituloExitoPse = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtituloExitoPse == null) {
        break missingId;
      }

      return new DialogRecargaExitosaPseBinding((RelativeLayout) rootView, btnCerrar, btnVolver,
          tvSubtituloExitoPse);
    }
    // Only reachable via break, so id names the failing lookup. With btn_volver missing, for
    // example, the thrown message names btn_volver and tv_subtitulo_exito_pse is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
