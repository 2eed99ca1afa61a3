/*
 * Binds the ly_listar_payment_methods_cabify layout with the same five fields, types and ids as
 * LyListarPaymentMethodsBinding; only the inflated layout resource differs. bind validates a
 * continue button, an included sub-layout wrapped in its own binding, two linear containers and a
 * card RecyclerView, in that order, and builds the object only after all pass.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.components.components.CustomButton;

public final class LyListarPaymentMethodsCabifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton btnContinuarMetodosPago;

  /**
   * Shares EntradaTarjetasNoDisponiblesBinding with the other payment-methods binding, so the
   * included sub-layout is reached the same way in both.
   */
  @NonNull
  public final EntradaTarjetasNoDisponiblesBinding includeTarjetasNoDisponiblesDialog;

  @NonNull
  public final LinearLayout layoutTarjetasParaSeleccionar;

  @NonNull
  public final LinearLayout lyAgregarMedioPago;

  @NonNull
  public final RecyclerView rvTarjetasPago;

  private LyListarPaymentMethodsCabifyBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButton btnContinuarMetodosPago,
      @NonNull EntradaTarjetasNoDisponiblesBinding includeTarjetasNoDisponiblesDialog,
      @NonNull LinearLayout layoutTarjetasParaSeleccionar, @NonNull LinearLayout lyAgregarMedioPago,
      @NonNull RecyclerView rvTarjetasPago) {
    this.rootView = rootView;
    this.btnContinuarMetodosPago = btnContinuarMetodosPago;
    this.includeTarjetasNoDisponiblesDialog = includeTarjetasNoDisponiblesDialog;
    this.layoutTarjetasParaSeleccionar = layoutTarjetasParaSeleccionar;
    this.lyAgregarMedioPago = lyAgregarMedioPago;
    this.rvTarjetasPago = rvTarjetasPago;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LyListarPaymentMethodsCabifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LyListarPaymentMethodsCabifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This resource name is the one difference in behavior from
    // LyListarPaymentMethodsBinding.inflate.
    View root = inflater.inflate(R.layout.ly_listar_payment_methods_cabify, parent, false);
    if (attachToParent) {
      // parent must be non-null if attachToParent is true; addView would otherwise throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LyListarPaymentMethodsCabifyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_continuar_metodos_pago;
      CustomButton btnContinuarMetodosPago = ViewBindings.findChildViewById(rootView, id);
      if (btnContinuarMetodosPago == null) {
        break missingId;
      }

      id = R.id.include_tarjetas_no_disponibles_dialog;
      // A missing include fails before its nested binding is attempted, so the error names
      // include_tarjetas_no_disponibles_dialog, not a child inside it.
      View includeTarjetasNoDisponiblesDialog = ViewBindings.findChildViewById(rootView, id);
      if (includeTarjetasNoDisponiblesDialog == null) {
        break missingId;
      }
      // Binding the include happens inside the labeled block but is not guarded by it: its
      // failures propagate as thrown, without the missingId handling below.
      EntradaTarjetasNoDisponiblesBinding binding_includeTarjetasNoDisponiblesDialog = EntradaTarjetasNoDisponiblesBinding.bind(includeTarjetasNoDisponiblesDialog);

      id = R.id.layout_tarjetas_para_seleccionar;
      LinearLayout layoutTarjetasParaSeleccionar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTarjetasParaSeleccionar == null) {
        break missingId;
      }

      id = R.id.ly_agregar_medio_pago;
      LinearLayout lyAgregarMedioPago = ViewBindings.findChildViewById(rootView, id);
      if (lyAgregarMedioPago == null) {
        break missingId;
      }

      // Last required view; passing this check is what guarantees every public field is non-null.
      id = R.id.rv_tarjetas_pago;
      RecyclerView rvTarjetasPago = ViewBindings.findChildViewById(rootView, id);
      if (rvTarjetasPago == null) {
        break missingId;
      }

      return new LyListarPaymentMethodsCabifyBinding((LinearLayout) rootView,
          btnContinuarMetodosPago, binding_includeTarjetasNoDisponiblesDialog,
          layoutTarjetasParaSeleccionar, lyAgregarMedioPago, rvTarjetasPago);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first missing id, since the block is left at the first null; restoring that
    // id may reveal the next missing one on a later run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
