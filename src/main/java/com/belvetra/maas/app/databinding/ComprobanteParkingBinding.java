/*
 * Gives typed access to the comprobante_parking layout: one CustomButton, two ImageViews, four
 * LinearLayouts and fourteen TextViews under a RelativeLayout root. inflate builds the tree and
 * passes it to bind. bind checks all twenty-one children in alphabetical order of their ID names
 * and throws at the first absent one. Unlike the web view bindings above, no public field holds
 * the root; it is reachable only through getRoot, and bind casts it only in the final constructor
 * call.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.components.components.CustomButton;

public final class ComprobanteParkingBinding implements ViewBinding {
  /**
   * Returned by getRoot. It has no public alias and is the same object bind received.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * CustomButton is the app's own view class. The layout must use it, or a subclass, at
   * btn_continuar_recarga, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CustomButton btnContinuarRecarga;

  @NonNull
  public final ImageView imageInicio;

  @NonNull
  public final ImageView imgMedioPago;

  @NonNull
  public final LinearLayout lyMetodoPago;

  @NonNull
  public final LinearLayout lyPendiente;

  @NonNull
  public final LinearLayout lyPlaca;

  @NonNull
  public final LinearLayout lyTranx;

  @NonNull
  public final TextView tvCobroMaas;

  @NonNull
  public final TextView tvCuentaPago;

  @NonNull
  public final TextView tvDuracionPark;

  @NonNull
  public final TextView tvFecha;

  @NonNull
  public final TextView tvHoraIngreso;

  @NonNull
  public final TextView tvHoraSalida;

  @NonNull
  public final TextView tvInicio;

  @NonNull
  public final TextView tvParqueadero;

  @NonNull
  public final TextView tvPlaca;

  @NonNull
  public final TextView tvTitulo;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTranx;

  @NonNull
  public final TextView tvValorParqueo;

  @NonNull
  public final TextView tvValorPendiente;

  /**
   * Fourteen TextView parameters follow each other, so two swapped in bind's call would compile
   * and bind the wrong views. The order must match the field list.
   */
  private ComprobanteParkingBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomButton btnContinuarRecarga, @NonNull ImageView imageInicio,
      @NonNull ImageView imgMedioPago, @NonNull LinearLayout lyMetodoPago,
      @NonNull LinearLayout lyPendiente, @NonNull LinearLayout lyPlaca,
      @NonNull LinearLayout lyTranx, @NonNull TextView tvCobroMaas, @NonNull TextView tvCuentaPago,
      @NonNull TextView tvDuracionPark, @NonNull TextView tvFecha, @NonNull TextView tvHoraIngreso,
      @NonNull TextView tvHoraSalida, @NonNull TextView tvInicio, @NonNull TextView tvParqueadero,
      @NonNull TextView tvPlaca, @NonNull TextView tvTitulo, @NonNull TextView tvTotal,
      @NonNull TextView tvTranx, @NonNull TextView tvValorParqueo,
      @NonNull TextView tvValorPendiente) {
    this.rootView = rootView;
    this.btnContinuarRecarga = btnContinuarRecarga;
    this.imageInicio = imageInicio;
    this.imgMedioPago = imgMedioPago;
    this.lyMetodoPago = lyMetodoPago;
    this.lyPendiente = lyPendiente;
    this.lyPlaca = lyPlaca;
    this.lyTranx = lyTranx;
    this.tvCobroMaas = tvCobroMaas;
    this.tvCuentaPago = tvCuentaPago;
    this.tvDuracionPark = tvDuracionPark;
    this.tvFecha = tvFecha;
    this.tvHoraIngreso = tvHoraIngreso;
    this.tvHoraSalida = tvHoraSalida;
    this.tvInicio = tvInicio;
    this.tvParqueadero = tvParqueadero;
    this.tvPlaca = tvPlaca;
    this.tvTitulo = tvTitulo;
    this.tvTotal = tvTotal;
    this.tvTranx = tvTranx;
    this.tvValorParqueo = tvValorParqueo;
    this.tvValorPendiente = tvValorPendiente;
  }

  /**
   * The only route to the RelativeLayout root, since no public field stores it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComprobanteParkingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached tree with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComprobanteParkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false so that bind gets the layout root. When attachToParent is true, the
    // root is added to parent afterwards, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.comprobante_parking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComprobanteParkingBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Lookups follow alphabetical order of ID names. That order decides which absence is reported
    // when several views are missing.
    missingId: {
      id = R.id.btn_continuar_recarga;
      // findChildViewById's generic result is cast to the variable's type here. A view of the
      // wrong class throws ClassCastException instead of reaching the null check.
      CustomButton btnContinuarRecarga = ViewBindings.findChildViewById(rootView, id);
      if (btnContinuarRecarga == null) {
        break missingId;
      }

      id = R.id.image_inicio;
      ImageView imageInicio = ViewBindings.findChildViewById(rootView, id);
      if (imageInicio == null) {
        break missingId;
      }

      id = R.id.img_medio_pago;
      ImageView imgMedioPago = ViewBindings.findChildViewById(rootView, id);
      if (imgMedioPago == null) {
        break missingId;
      }

      id = R.id.ly_metodo_pago;
      LinearLayout lyMetodoPago = ViewBindings.findChildViewById(rootView, id);
      if (lyMetodoPago == null) {
        break missingId;
      }

      // ly_pendiente is required like every other child here. A layout that drops it fails bind
      // instead of leaving a null field.
      id = R.id.ly_pendiente;
      LinearLayout lyPendiente = ViewBindings.findChildViewById(rootView, id);
      if (lyPendiente == null) {
        break missingId;
      }

      id = R.id.ly_placa;
      LinearLayout lyPlaca = ViewBindings.findChildViewById(rootView, id);
      if (lyPlaca == null) {
        break missingId;
      }

      id = R.id.ly_tranx;
      LinearLayout lyTranx = ViewBindings.findChildViewById(rootView, id);
      if (lyTranx == null) {
        break missingId;
      }

      id = R.id.tv_cobro_maas;
      TextView tvCobroMaas = ViewBindings.findChildViewById(rootView, id);
      if (tvCobroMaas == null) {
        break missingId;
      }

      id = R.id.tv_cuenta_pago;
      TextView tvCuentaPago = ViewBindings.findChildViewById(rootView, id);
      if (tvCuentaPago == null) {
        break missingId;
      }

      id = R.id.tv_duracion_park;
      TextView tvDuracionPark = ViewBindings.findChildViewById(rootView, id);
      if (tvDuracionPark == null) {
        break missingId;
      }

      id = R.id.tv_fecha;
      TextView tvFecha = ViewBindings.findChildViewById(rootView, id);
      if (tvFecha == null) {
        break missingId;
      }

      id = R.id.tv_hora_ingreso;
      TextView tvHoraIngreso = ViewBindings.findChildViewById(rootView, id);
      if (tvHoraIngreso == null) {
        break missingId;
      }

      id = R.id.tv_hora_salida;
      TextView tvHoraSalida = ViewBindings.findChildViewById(rootView, id);
      if (tvHoraSalida == null) {
        break missingId;
      }

      id = R.id.tv_inicio;
      TextView tvInicio = ViewBindings.findChildViewById(rootView, id);
      if (tvInicio == null) {
        break missingId;
      }

      id = R.id.tv_parqueadero;
      TextView tvParqueadero = ViewBindings.findChildViewById(rootView, id);
      if (tvParqueadero == null) {
        break missingId;
      }

      id = R.id.tv_placa;
      TextView tvPlaca = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaca == null) {
        break missingId;
      }

      id = R.id.tv_titulo;
      TextView tvTitulo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitulo == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_tranx;
      TextView tvTranx = ViewBindings.findChildViewById(rootView, id);
      if (tvTranx == null) {
        break missingId;
      }

      id = R.id.tv_valor_parqueo;
      TextView tvValorParqueo = ViewBindings.findChildViewById(rootView, id);
      if (tvValorParqueo == null) {
        break missingId;
      }

      // Last check; reaching past it means all twenty-one children exist.
      id = R.id.tv_valor_pendiente;
      TextView tvValorPendiente = ViewBindings.findChildViewById(rootView, id);
      if (tvValorPendiente == null) {
        break missingId;
      }

      // The root cast happens only here, after every lookup. A root that is not a RelativeLayout
      // is reported as ClassCastException only when no child is missing.
      return new ComprobanteParkingBinding((RelativeLayout) rootView, btnContinuarRecarga,
          imageInicio, imgMedioPago, lyMetodoPago, lyPendiente, lyPlaca, lyTranx, tvCobroMaas,
          tvCuentaPago, tvDuracionPark, tvFecha, tvHoraIngreso, tvHoraSalida, tvInicio,
          tvParqueadero, tvPlaca, tvTitulo, tvTotal, tvTranx, tvValorParqueo, tvValorPendiente);
    }
    // Worked case: if tv_total and tv_tranx are both absent, the tv_total check breaks first with
    // id at R.id.tv_total. tv_tranx is never examined, and only tv_total is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
