/*
 * Wraps the view tree of the activity_home_parking layout in one object whose public final fields
 * point at its named views, so callers reach them without their own lookups. Both inflate
 * overloads inflate the layout and hand the root to bind. bind looks up each required view under
 * the root in a fixed order, then either builds the binding or throws on the first view it cannot
 * find. The root is a ConstraintLayout and is exposed twice, through getRoot and through
 * constraintHomeParking. Instances hold nothing beyond these references and are only created
 * through bind.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.components.components.CustomButton;

public final class ActivityHomeParkingBinding implements ViewBinding {
  /**
   * Top view of the inflated layout; bind fills it by casting the view it was given, so a root of
   * another class fails with ClassCastException once bind reaches that cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnAyuda;

  @NonNull
  public final ImageView btnBack;

  /**
   * Typed as the app's CustomButton, so the view with id btn_ingresar_mi_carro must be that class
   * or a subclass; any other class fails with ClassCastException inside bind instead of being
   * reported as missing.
   */
  @NonNull
  public final CustomButton btnIngresarMiCarro;

  @NonNull
  public final CardView cardLimitePlacas;

  /**
   * Not looked up like the other fields: bind takes it from the root itself, so it and rootView
   * are the same object.
   */
  @NonNull
  public final ConstraintLayout constraintHomeParking;

  @NonNull
  public final ImageView consultaRutas;

  @NonNull
  public final ImageView imgCloseToast;

  @NonNull
  public final ImageView imgFlecha;

  @NonNull
  public final ImageView imgSimbolo;

  @NonNull
  public final ImageView ivSnackbar;

  @NonNull
  public final LinearLayout lyBuscaParqueadero;

  @NonNull
  public final LinearLayout lyMetodosDePagos;

  @NonNull
  public final LinearLayout lyMisTickets;

  @NonNull
  public final CardView lyNoTienesCarrosRegistrados;

  @NonNull
  public final CardView lyPlacasListado;

  @NonNull
  public final LinearLayout lyServicioCurso;

  @NonNull
  public final ImageView parking;

  /**
   * Only the reference is held here; nothing in this class sets an adapter or layout manager on
   * the list.
   */
  @NonNull
  public final RecyclerView recyclerPlacas;

  @NonNull
  public final ImageView saldoTuLlave;

  @NonNull
  public final TextView subtituloCarrosRegistrados;

  @NonNull
  public final TextView tvFechaMensaje;

  @NonNull
  public final TextView tvLimitePlacas;

  @NonNull
  public final TextView tvNoCarrosRegistrados;

  @NonNull
  public final TextView tvServicioCurso;

  @NonNull
  public final TextView tvTituloPlacas;

  @NonNull
  public final TextView txtTile;

  @NonNull
  public final TextView verMaas;

  /**
   * Private, so bind is the only caller, and it calls this only after every lookup succeeded; that
   * is why every field can be final and non-null. Arguments are positional and many share a type,
   * so swapping two ImageView or TextView arguments in the call in bind still compiles but wires
   * the wrong views to the fields.
   */
  private ActivityHomeParkingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnAyuda, @NonNull ImageView btnBack,
      @NonNull CustomButton btnIngresarMiCarro, @NonNull CardView cardLimitePlacas,
      @NonNull ConstraintLayout constraintHomeParking, @NonNull ImageView consultaRutas,
      @NonNull ImageView imgCloseToast, @NonNull ImageView imgFlecha, @NonNull ImageView imgSimbolo,
      @NonNull ImageView ivSnackbar, @NonNull LinearLayout lyBuscaParqueadero,
      @NonNull LinearLayout lyMetodosDePagos, @NonNull LinearLayout lyMisTickets,
      @NonNull CardView lyNoTienesCarrosRegistrados, @NonNull CardView lyPlacasListado,
      @NonNull LinearLayout lyServicioCurso, @NonNull ImageView parking,
      @NonNull RecyclerView recyclerPlacas, @NonNull ImageView saldoTuLlave,
      @NonNull TextView subtituloCarrosRegistrados, @NonNull TextView tvFechaMensaje,
      @NonNull TextView tvLimitePlacas, @NonNull TextView tvNoCarrosRegistrados,
      @NonNull TextView tvServicioCurso, @NonNull TextView tvTituloPlacas,
      @NonNull TextView txtTile, @NonNull TextView verMaas) {
    this.rootView = rootView;
    this.btnAyuda = btnAyuda;
    this.btnBack = btnBack;
    this.btnIngresarMiCarro = btnIngresarMiCarro;
    this.cardLimitePlacas = cardLimitePlacas;
    this.constraintHomeParking = constraintHomeParking;
    this.consultaRutas = consultaRutas;
    this.imgCloseToast = imgCloseToast;
    this.imgFlecha = imgFlecha;
    this.imgSimbolo = imgSimbolo;
    this.ivSnackbar = ivSnackbar;
    this.lyBuscaParqueadero = lyBuscaParqueadero;
    this.lyMetodosDePagos = lyMetodosDePagos;
    this.lyMisTickets = lyMisTickets;
    this.lyNoTienesCarrosRegistrados = lyNoTienesCarrosRegistrados;
    this.lyPlacasListado = lyPlacasListado;
    this.lyServicioCurso = lyServicioCurso;
    this.parking = parking;
    this.recyclerPlacas = recyclerPlacas;
    this.saldoTuLlave = saldoTuLlave;
    this.subtituloCarrosRegistrados = subtituloCarrosRegistrados;
    this.tvFechaMensaje = tvFechaMensaje;
    this.tvLimitePlacas = tvLimitePlacas;
    this.tvNoCarrosRegistrados = tvNoCarrosRegistrados;
    this.tvServicioCurso = tvServicioCurso;
    this.tvTituloPlacas = tvTituloPlacas;
    this.txtTile = txtTile;
    this.verMaas = verMaas;
  }

  /**
   * Returns the same ConstraintLayout as constraintHomeParking; the narrowed return type lets
   * callers use it as a ConstraintLayout without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attach; with a null parent the inflater
   * builds no layout params for the root, so the root's layout_ attributes from the XML are not
   * applied.
   */
  @NonNull
  public static ActivityHomeParkingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeParkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it;
    // attaching is always done separately below, hence false here.
    View root = inflater.inflate(R.layout.activity_home_parking, parent, false);
    // parent must be non-null whenever attachToParent is true, because it is dereferenced on the
    // next line.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a required view is missing the exception is
    // thrown with the root already added to parent.
    return bind(root);
  }

  /**
   * Each lookup uses ViewBindings.findChildViewById, which searches the children of rootView and
   * their descendants but never rootView itself. The result is assigned to the field's type, so a
   * view of the wrong class throws ClassCastException rather than being skipped. If rootView is
   * not a ViewGroup, every lookup returns null and the error names btn_ayuda. Lookups follow the
   * constructor's field order, not the layout's order, so with img_flecha and tv_titulo_placas
   * both absent the exception names img_flecha.
   */
  @NonNull
  public static ActivityHomeParkingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so that, on break, it holds exactly the id that failed;
      // setting it after the lookup would report the previous view's id.
      id = R.id.btn_ayuda;
      ImageButton btnAyuda = ViewBindings.findChildViewById(rootView, id);
      if (btnAyuda == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_ingresar_mi_carro;
      CustomButton btnIngresarMiCarro = ViewBindings.findChildViewById(rootView, id);
      if (btnIngresarMiCarro == null) {
        break missingId;
      }

      id = R.id.card_limite_placas;
      CardView cardLimitePlacas = ViewBindings.findChildViewById(rootView, id);
      if (cardLimitePlacas == null) {
        break missingId;
      }

      // findChildViewById only looks below the root and cannot return it, so this field is taken
      // from rootView directly; no null check is needed because rootView is non-null.
      ConstraintLayout constraintHomeParking = (ConstraintLayout) rootView;

      id = R.id.consulta_rutas;
      ImageView consultaRutas = ViewBindings.findChildViewById(rootView, id);
      if (consultaRutas == null) {
        break missingId;
      }

      id = R.id.img_close_toast;
      ImageView imgCloseToast = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseToast == null) {
        break missingId;
      }

      id = R.id.img_flecha;
      ImageView imgFlecha = ViewBindings.findChildViewById(rootView, id);
      if (imgFlecha == null) {
        break missingId;
      }

      id = R.id.img_simbolo;
      ImageView imgSimbolo = ViewBindings.findChildViewById(rootView, id);
      if (imgSimbolo == null) {
        break missingId;
      }

      id = R.id.iv_snackbar;
      ImageView ivSnackbar = ViewBindings.findChildViewById(rootView, id);
      if (ivSnackbar == null) {
        break missingId;
      }

      id = R.id.ly_busca_parqueadero;
      LinearLayout lyBuscaParqueadero = ViewBindings.findChildViewById(rootView, id);
      if (lyBuscaParqueadero == null) {
        break missingId;
      }

      id = R.id.ly_metodos_de_pagos;
      LinearLayout lyMetodosDePagos = ViewBindings.findChildViewById(rootView, id);
      if (lyMetodosDePagos == null) {
        break missingId;
      }

      id = R.id.ly_mis_tickets;
      LinearLayout lyMisTickets = ViewBindings.findChildViewById(rootView, id);
      if (lyMisTickets == null) {
        break missingId;
      }

      id = R.id.ly_no_tienes_carros_registrados;
      CardView lyNoTienesCarrosRegistrados = ViewBindings.findChildViewById(rootView, id);
      if (lyNoTienesCarrosRegistrados == null) {
        break missingId;
      }

      id = R.id.ly_placas_listado;
      CardView lyPlacasListado = ViewBindings.findChildViewById(rootView, id);
      if (lyPlacasListado == null) {
        break missingId;
      }

      id = R.id.ly_servicio_curso;
      LinearLayout lyServicioCurso = ViewBindings.findChildViewById(rootView, id);
      if (lyServicioCurso == null) {
        break missingId;
      }

      id = R.id.parking;
      ImageView parking = ViewBindings.findChildViewById(rootView, id);
      if (parking == null) {
        break missingId;
      }

      id = R.id.recycler_placas;
      RecyclerView recyclerPlacas = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPlacas == null) {
        break missingId;
      }

      id = R.id.saldo_tu_llave;
      ImageView saldoTuLlave = ViewBindings.findChildViewById(rootView, id);
      if (saldoTuLlave == null) {
        break missingId;
      }

      id = R.id.subtitulo_carros_registrados;
      TextView subtituloCarrosRegistrados = ViewBindings.findChildViewById(rootView, id);
      if (subtituloCarrosRegistrados == null) {
        break missingId;
      }

      id = R.id.tv_fecha_mensaje;
      TextView tvFechaMensaje = ViewBindings.findChildViewById(rootView, id);
      if (tvFechaMensaje == null) {
        break missingId;
      }

      id = R.id.tv_limite_placas;
      TextView tvLimitePlacas = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitePlacas == null) {
        break missingId;
      }

      id = R.id.tv_no_carros_registrados;
      TextView tvNoCarrosRegistrados = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCarrosRegistrados == null) {
        break missingId;
      }

      id = R.id.tv_servicio_curso;
      TextView tvServicioCurso = ViewBindings.findChildViewById(rootView, id);
      if (tvServicioCurso == null) {
        break missingId;
      }

      id = R.id.tv_titulo_placas;
      TextView tvTituloPlacas = ViewBindings.findChildViewById(rootView, id);
      if (tvTituloPlacas == null) {
        break missingId;
      }

      id = R.id.txt_tile;
      TextView txtTile = ViewBindings.findChildViewById(rootView, id);
      if (txtTile == null) {
        break missingId;
      }

      id = R.id.ver_maas;
      TextView verMaas = ViewBindings.findChildViewById(rootView, id);
      if (verMaas == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; rootView is cast again for the root
      // field, so both root-typed arguments are the same object.
      return new ActivityHomeParkingBinding((ConstraintLayout) rootView, btnAyuda, btnBack,
          btnIngresarMiCarro, cardLimitePlacas, constraintHomeParking, consultaRutas,
          imgCloseToast, imgFlecha, imgSimbolo, ivSnackbar, lyBuscaParqueadero, lyMetodosDePagos,
          lyMisTickets, lyNoTienesCarrosRegistrados, lyPlacasListado, lyServicioCurso, parking,
          recyclerPlacas, saldoTuLlave, subtituloCarrosRegistrados, tvFechaMensaje, tvLimitePlacas,
          tvNoCarrosRegistrados, tvServicioCurso, tvTituloPlacas, txtTile, verMaas);
    }
    // getResourceName turns the numeric id into package:type/name form, e.g.
    // com.belvetra.maas.app:id/btn_back, so the message names the view and not a number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so neither bind nor the inflate overloads declare it, and
    // the failure propagates to whoever inflated or bound the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
