/*
 * Binds the dialog_recarga_erronea_pse layout, exposing an ImageView field btnCerrar and a
 * CustomButton field btnVolver under a RelativeLayout root. inflate produces the view and calls
 * bind, which finds both children in that order and throws naming the first one missing.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.components.components.CustomButton;

public final class DialogRecargaErroneaPseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnCerrar;

  @NonNull
  public final CustomButton btnVolver;

  private DialogRecargaErroneaPseBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnCerrar, @NonNull CustomButton btnVolver) {
    this.rootView = rootView;
    this.btnCerrar = btnCerrar;
    this.btnVolver = btnVolver;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecargaErroneaPseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecargaErroneaPseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is never left to the inflater, so root is the layout itself. The manual addView below
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_recarga_erronea_pse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecargaErroneaPseBinding bind(@NonNull View rootView) {
    // Tracks the id of each lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_cerrar;
      // btn_cerrar is typed as an ImageView in this binding, so the view carrying that id must be
      // an ImageView or a subclass, or the assignment fails with ClassCastException.
      ImageView btnCerrar = ViewBindings.findChildViewById(rootView, id);
      if (btnCerrar == null) {
        break missingId;
      }

      id = R.id.btn_volver;
      CustomButton btnVolver = ViewBindings.findChildViewById(rootView, id);
      if (btnVolver == null) {
        break missingId;
      }

      return new DialogRecargaErroneaPseBinding((RelativeLayout) rootView, btnCerrar, btnVolver);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
