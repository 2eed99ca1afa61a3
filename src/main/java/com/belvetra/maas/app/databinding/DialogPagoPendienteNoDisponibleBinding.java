/*
 * Binds the dialog_pago_pendiente_no_disponible layout, whose only exposed child is one button, so
 * callers get it and the RelativeLayout root as typed references. inflate inflates the layout,
 * optionally adds it to a parent, and passes it to bind, which throws naming the button's id if it
 * is absent.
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

public final class DialogPagoPendienteNoDisponibleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomButton btnVolverAIntentar;

  private DialogPagoPendienteNoDisponibleBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomButton btnVolverAIntentar) {
    this.rootView = rootView;
    this.btnVolverAIntentar = btnVolverAIntentar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPagoPendienteNoDisponibleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPagoPendienteNoDisponibleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the return is the layout's root, not parent. parent only
    // supplies layout params, and attaching is done afterwards, which fails if parent is null.
    View root = inflater.inflate(R.layout.dialog_pago_pendiente_no_disponible, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPagoPendienteNoDisponibleBinding bind(@NonNull View rootView) {
    // Tracks the id of each lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_volver_a_intentar;
      CustomButton btnVolverAIntentar = ViewBindings.findChildViewById(rootView, id);
      if (btnVolverAIntentar == null) {
        break missingId;
      }

      // Casting requires the layout's top element to be a RelativeLayout.
      return new DialogPagoPendienteNoDisponibleBinding((RelativeLayout) rootView,
          btnVolverAIntentar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
