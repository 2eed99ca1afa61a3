/*
 * Gives typed, non-null access to twenty-two views of the fragment_pago_pendiente layout,
 * including a ShimmerFrameLayout and a ScrollView nested under the ConstraintLayout root. Control
 * runs from either inflate overload into bind, or straight into bind for an existing tree. bind
 * resolves the views one by one and, only if all are present, hands them to the private
 * constructor in a fixed positional order. The resulting object holds no state other than these
 * final references.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.components.components.CustomButton;

public final class FragmentPagoPendienteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton btnCambiarMetodoPago;

  @NonNull
  public final CustomButton btnCancelar;

  @NonNull
  public final ImageButton btnHamburger;

  @NonNull
  public final CustomButton btnPagar;

  @NonNull
  public final ImageView imgTarjeta;

  @NonNull
  public final LinearLayout lyBotones;

  @NonNull
  public final LinearLayout lyDatosTarjeta;

  @NonNull
  public final LinearLayout lyDestino;

  @NonNull
  public final LinearLayout lyOrigen;

  @NonNull
  public final LinearLayout lyOrigenDestino;

  @NonNull
  public final LinearLayout lyParqueadero;

  /**
   * A ScrollView found inside the root by id, separate from rootView itself.
   */
  @NonNull
  public final ScrollView scrollContent;

  /**
   * Typed as the shimmer library's ShimmerFrameLayout. The view with id shimmer_metodo_pago must
   * be that class or a subclass, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerMetodoPago;

  @NonNull
  public final TextView tvDestino;

  @NonNull
  public final TextView tvFecha;

  @NonNull
  public final TextView tvFechaExpiracion;

  @NonNull
  public final TextView tvNoHayTarjetas;

  @NonNull
  public final TextView tvNombreParqueadero;

  @NonNull
  public final TextView tvNumeroTarjeta;

  @NonNull
  public final TextView tvOrigen;

  @NonNull
  public final TextView tvPlaca;

  @NonNull
  public final TextView tvTotalPago;

  /**
   * Several parameters share a type: three CustomButtons, six LinearLayouts and nine TextViews.
   * Swapping two same-typed arguments in bind's call still compiles but stores the wrong view in a
   * field, so this order and that call must change together.
   */
  private FragmentPagoPendienteBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton btnCambiarMetodoPago, @NonNull CustomButton btnCancelar,
      @NonNull ImageButton btnHamburger, @NonNull CustomButton btnPagar,
      @NonNull ImageView imgTarjeta, @NonNull LinearLayout lyBotones,
      @NonNull LinearLayout lyDatosTarjeta, @NonNull LinearLayout lyDestino,
      @NonNull LinearLayout lyOrigen, @NonNull LinearLayout lyOrigenDestino,
      @NonNull LinearLayout lyParqueadero, @NonNull ScrollView scrollContent,
      @NonNull ShimmerFrameLayout shimmerMetodoPago, @NonNull TextView tvDestino,
      @NonNull TextView tvFecha, @NonNull TextView tvFechaExpiracion,
      @NonNull TextView tvNoHayTarjetas, @NonNull TextView tvNombreParqueadero,
      @NonNull TextView tvNumeroTarjeta, @NonNull TextView tvOrigen, @NonNull TextView tvPlaca,
      @NonNull TextView tvTotalPago) {
    this.rootView = rootView;
    this.btnCambiarMetodoPago = btnCambiarMetodoPago;
    this.btnCancelar = btnCancelar;
    this.btnHamburger = btnHamburger;
    this.btnPagar = btnPagar;
    this.imgTarjeta = imgTarjeta;
    this.lyBotones = lyBotones;
    this.lyDatosTarjeta = lyDatosTarjeta;
    this.lyDestino = lyDestino;
    this.lyOrigen = lyOrigen;
    this.lyOrigenDestino = lyOrigenDestino;
    this.lyParqueadero = lyParqueadero;
    this.scrollContent = scrollContent;
    this.shimmerMetodoPago = shimmerMetodoPago;
    this.tvDestino = tvDestino;
    this.tvFecha = tvFecha;
    this.tvFechaExpiracion = tvFechaExpiracion;
    this.tvNoHayTarjetas = tvNoHayTarjetas;
    this.tvNombreParqueadero = tvNombreParqueadero;
    this.tvNumeroTarjeta = tvNumeroTarjeta;
    this.tvOrigen = tvOrigen;
    this.tvPlaca = tvPlaca;
    this.tvTotalPago = tvTotalPago;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers get the layout type
   * without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPagoPendienteBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, leaving the root without
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPagoPendienteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root. With true, inflate would return
    // parent instead, and bind would be given the parent and cast it to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_pago_pendiente, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must supply the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPagoPendienteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // ViewBindings.findChildViewById searches the children of rootView and their subtrees, never
    // rootView itself, and returns null when nothing matches. Every null breaks out of the block
    // with id still set to the id that was looked for.
    missingId: {
      id = R.id.btn_cambiar_metodo_pago;
      CustomButton btnCambiarMetodoPago = ViewBindings.findChildViewById(rootView, id);
      if (btnCambiarMetodoPago == null) {
        break missingId;
      }

      id = R.id.btn_cancelar;
      CustomButton btnCancelar = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelar == null) {
        break missingId;
      }

      // btn_hamburger and btn_pagar are also ids in fragment_multiples_pagos_pendientes. The
      // search is limited to this rootView, so the two layouts do not clash.
      id = R.id.btn_hamburger;
      ImageButton btnHamburger = ViewBindings.findChildViewById(rootView, id);
      if (btnHamburger == null) {
        break missingId;
      }

      id = R.id.btn_pagar;
      CustomButton btnPagar = ViewBindings.findChildViewById(rootView, id);
      if (btnPagar == null) {
        break missingId;
      }

      id = R.id.img_tarjeta;
      ImageView imgTarjeta = ViewBindings.findChildViewById(rootView, id);
      if (imgTarjeta == null) {
        break missingId;
      }

      id = R.id.ly_botones;
      LinearLayout lyBotones = ViewBindings.findChildViewById(rootView, id);
      if (lyBotones == null) {
        break missingId;
      }

      id = R.id.ly_datos_tarjeta;
      LinearLayout lyDatosTarjeta = ViewBindings.findChildViewById(rootView, id);
      if (lyDatosTarjeta == null) {
        break missingId;
      }

      id = R.id.ly_destino;
      LinearLayout lyDestino = ViewBindings.findChildViewById(rootView, id);
      if (lyDestino == null) {
        break missingId;
      }

      id = R.id.ly_origen;
      LinearLayout lyOrigen = ViewBindings.findChildViewById(rootView, id);
      if (lyOrigen == null) {
        break missingId;
      }

      id = R.id.ly_origen_destino;
      LinearLayout lyOrigenDestino = ViewBindings.findChildViewById(rootView, id);
      if (lyOrigenDestino == null) {
        break missingId;
      }

      id = R.id.ly_parqueadero;
      LinearLayout lyParqueadero = ViewBindings.findChildViewById(rootView, id);
      if (lyParqueadero == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      ScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.shimmer_metodo_pago;
      // The generic return is cast to the declared variable type, so an id matching a view of
      // another class throws here instead of breaking out.
      ShimmerFrameLayout shimmerMetodoPago = ViewBindings.findChildViewById(rootView, id);
      if (shimmerMetodoPago == null) {
        break missingId;
      }

      id = R.id.tv_destino;
      TextView tvDestino = ViewBindings.findChildViewById(rootView, id);
      if (tvDestino == null) {
        break missingId;
      }

      id = R.id.tv_fecha;
      TextView tvFecha = ViewBindings.findChildViewById(rootView, id);
      if (tvFecha == null) {
        break missingId;
      }

      id = R.id.tv_fecha_expiracion;
      TextView tvFechaExpiracion = ViewBindings.findChildViewById(rootView, id);
      if (tvFechaExpiracion == null) {
        break missingId;
      }

      id = R.id.tv_no_hay_tarjetas;
      TextView tvNoHayTarjetas = ViewBindings.findChildViewById(rootView, id);
      if (tvNoHayTarjetas == null) {
        break missingId;
      }

      id = R.id.tv_nombre_parqueadero;
      TextView tvNombreParqueadero = ViewBindings.findChildViewById(rootView, id);
      if (tvNombreParqueadero == null) {
        break missingId;
      }

      id = R.id.tv_numero_tarjeta;
      TextView tvNumeroTarjeta = ViewBindings.findChildViewById(rootView, id);
      if (tvNumeroTarjeta == null) {
        break missingId;
      }

      id = R.id.tv_origen;
      TextView tvOrigen = ViewBindings.findChildViewById(rootView, id);
      if (tvOrigen == null) {
        break missingId;
      }

      id = R.id.tv_placa;
      TextView tvPlaca = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaca == null) {
        break missingId;
      }

      id = R.id.tv_total_pago;
      TextView tvTotalPago = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPago == null) {
        break missingId;
      }

      // Only reached when all twenty-two lookups found a view. The cast needs the layout root to
      // be a ConstraintLayout.
      return new FragmentPagoPendienteBinding((ConstraintLayout) rootView, btnCambiarMetodoPago,
          btnCancelar, btnHamburger, btnPagar, imgTarjeta, lyBotones, lyDatosTarjeta, lyDestino,
          lyOrigen, lyOrigenDestino, lyParqueadero, scrollContent, shimmerMetodoPago, tvDestino,
          tvFecha, tvFechaExpiracion, tvNoHayTarjetas, tvNombreParqueadero, tvNumeroTarjeta,
          tvOrigen, tvPlaca, tvTotalPago);
    }
    // Turns the id of the first absent view into its package:type/name form. For example, a
    // missing tv_placa yields a message ending in id/tv_placa, and no binding is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
