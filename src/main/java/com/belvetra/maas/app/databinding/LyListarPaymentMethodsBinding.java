/*
 * Binds the ly_listar_payment_methods layout, a LinearLayout with a continue button, two linear
 * containers, a RecyclerView of cards and an included sub-layout. The included part is not exposed
 * as a plain view: bind finds its root by the include id and wraps it in an
 * EntradaTarjetasNoDisponiblesBinding, so callers reach its children through that nested object.
 * bind is also the only path to the private constructor, reached from both inflate overloads.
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

public final class LyListarPaymentMethodsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton btnContinuarMetodosPago;

  /**
   * A nested binding rather than a View; its own root is the view found under
   * include_tarjetas_no_disponibles_dialog.
   */
  @NonNull
  public final EntradaTarjetasNoDisponiblesBinding includeTarjetasNoDisponiblesDialog;

  @NonNull
  public final LinearLayout layoutTarjetasParaSeleccionar;

  @NonNull
  public final LinearLayout lyAgregarMedioPago;

  @NonNull
  public final RecyclerView rvTarjetasPago;

  private LyListarPaymentMethodsBinding(@NonNull LinearLayout rootView,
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
  public static LyListarPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LyListarPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ly_listar_payment_methods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LyListarPaymentMethodsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_continuar_metodos_pago;
      CustomButton btnContinuarMetodosPago = ViewBindings.findChildViewById(rootView, id);
      if (btnContinuarMetodosPago == null) {
        break missingId;
      }

      id = R.id.include_tarjetas_no_disponibles_dialog;
      // Looked up as a plain View because the included layout is bound separately on the next
      // step.
      View includeTarjetasNoDisponiblesDialog = ViewBindings.findChildViewById(rootView, id);
      if (includeTarjetasNoDisponiblesDialog == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any exception it throws escapes
      // before layout_tarjetas_para_seleccionar and the later ids are checked.
      EntradaTarjetasNoDisponiblesBinding binding_includeTarjetasNoDisponiblesDialog = EntradaTarjetasNoDisponiblesBinding.bind(includeTarjetasNoDisponiblesDialog);

      // Lookups continue in field order; a missing container here leaves id on
      // layout_tarjetas_para_seleccionar for the message.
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

      id = R.id.rv_tarjetas_pago;
      RecyclerView rvTarjetasPago = ViewBindings.findChildViewById(rootView, id);
      if (rvTarjetasPago == null) {
        break missingId;
      }

      // Passes the nested binding object, not the raw included view, into the include field.
      return new LyListarPaymentMethodsBinding((LinearLayout) rootView, btnContinuarMetodosPago,
          binding_includeTarjetasNoDisponiblesDialog, layoutTarjetasParaSeleccionar,
          lyAgregarMedioPago, rvTarjetasPago);
    }
    // id still holds the failing lookup, for example rv_tarjetas_pago when only the card list is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
