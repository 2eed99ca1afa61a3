/*
 * Wraps the views of the activity_detalles_ruta_bus layout, whose root is a RelativeLayout, in
 * typed final fields. The inflate overloads create the layout and hand the new root to bind, and
 * bind can also be called directly on an existing root. bind looks up twenty-two child views by id
 * in a fixed order and uses the root itself for mainLlyDetallesRuta. It constructs the instance
 * only if every lookup succeeds; otherwise it throws with the name of the first absent id. The
 * class stores references only and sets no text, listener or adapter on them.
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
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.belvetra.maas.app.R;

public final class ActivityDetallesRutaBusBinding implements ViewBinding {
  /**
   * Identical to mainLlyDetallesRuta: both are the root handed to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnAcercar;

  @NonNull
  public final ImageView btnAlejar;

  @NonNull
  public final CardView btnAmpliarMapa;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final CardView btnMiUbicacion;

  @NonNull
  public final LinearLayout cardDatos;

  @NonNull
  public final CardView cardSiguiente;

  @NonNull
  public final CardView cardZoom;

  @NonNull
  public final MapView fragmentMap;

  @NonNull
  public final ImageView imgAmpliarOcultar;

  @NonNull
  public final ImageView imgParadasBus;

  @NonNull
  public final ImageView imgTipo;

  @NonNull
  public final RelativeLayout mainLlyDetallesRuta;

  @NonNull
  public final TextView nombreDestino;

  @NonNull
  public final TextView nombreOrigen;

  @NonNull
  public final RelativeLayout rlMapa;

  @NonNull
  public final RecyclerView rvDetallesParada;

  @NonNull
  public final NestedScrollView scrollEnd;

  @NonNull
  public final TextView tvHorarioServicio;

  @NonNull
  public final TextView tvNextBus;

  @NonNull
  public final TextView tvNumeroBus;

  @NonNull
  public final TextView tvNumeroParadas;

  private ActivityDetallesRutaBusBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnAcercar, @NonNull ImageView btnAlejar,
      @NonNull CardView btnAmpliarMapa, @NonNull ImageView btnBack,
      @NonNull CardView btnMiUbicacion, @NonNull LinearLayout cardDatos,
      @NonNull CardView cardSiguiente, @NonNull CardView cardZoom, @NonNull MapView fragmentMap,
      @NonNull ImageView imgAmpliarOcultar, @NonNull ImageView imgParadasBus,
      @NonNull ImageView imgTipo, @NonNull RelativeLayout mainLlyDetallesRuta,
      @NonNull TextView nombreDestino, @NonNull TextView nombreOrigen,
      @NonNull RelativeLayout rlMapa, @NonNull RecyclerView rvDetallesParada,
      @NonNull NestedScrollView scrollEnd, @NonNull TextView tvHorarioServicio,
      @NonNull TextView tvNextBus, @NonNull TextView tvNumeroBus,
      @NonNull TextView tvNumeroParadas) {
    this.rootView = rootView;
    this.btnAcercar = btnAcercar;
    this.btnAlejar = btnAlejar;
    this.btnAmpliarMapa = btnAmpliarMapa;
    this.btnBack = btnBack;
    this.btnMiUbicacion = btnMiUbicacion;
    this.cardDatos = cardDatos;
    this.cardSiguiente = cardSiguiente;
    this.cardZoom = cardZoom;
    this.fragmentMap = fragmentMap;
    this.imgAmpliarOcultar = imgAmpliarOcultar;
    this.imgParadasBus = imgParadasBus;
    this.imgTipo = imgTipo;
    this.mainLlyDetallesRuta = mainLlyDetallesRuta;
    this.nombreDestino = nombreDestino;
    this.nombreOrigen = nombreOrigen;
    this.rlMapa = rlMapa;
    this.rvDetallesParada = rvDetallesParada;
    this.scrollEnd = scrollEnd;
    this.tvHorarioServicio = tvHorarioServicio;
    this.tvNextBus = tvNextBus;
    this.tvNumeroBus = tvNumeroBus;
    this.tvNumeroParadas = tvNumeroParadas;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is attached nowhere and its layout attributes are not
   * resolved against a container.
   */
  @NonNull
  public static ActivityDetallesRutaBusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent with attachToParent false only supplies layout params for the root.
   * attachToParent true requires a non-null parent, because addView is then called on it.
   */
  @NonNull
  public static ActivityDetallesRutaBusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root rather than the parent;
    // attaching happens afterwards, so bind still searches from that root.
    View root = inflater.inflate(R.layout.activity_detalles_ruta_bus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any inflated root; it must be a RelativeLayout, since it is cast, and must contain
   * every listed id somewhere below it.
   */
  @NonNull
  public static ActivityDetallesRutaBusBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    // Each lookup first stores its id in id, so a break leaves id on the view that failed; the
    // order of lookups below decides which id is reported when more than one is absent.
    missingId: {
      id = R.id.btn_acercar;
      // findChildViewById searches the root's descendants for the id and returns null when none
      // matches; the null check turns that into a break out of the block.
      ImageView btnAcercar = ViewBindings.findChildViewById(rootView, id);
      if (btnAcercar == null) {
        break missingId;
      }

      id = R.id.btn_alejar;
      ImageView btnAlejar = ViewBindings.findChildViewById(rootView, id);
      if (btnAlejar == null) {
        break missingId;
      }

      id = R.id.btn_ampliar_mapa;
      CardView btnAmpliarMapa = ViewBindings.findChildViewById(rootView, id);
      if (btnAmpliarMapa == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_mi_ubicacion;
      CardView btnMiUbicacion = ViewBindings.findChildViewById(rootView, id);
      if (btnMiUbicacion == null) {
        break missingId;
      }

      id = R.id.card_datos;
      LinearLayout cardDatos = ViewBindings.findChildViewById(rootView, id);
      if (cardDatos == null) {
        break missingId;
      }

      id = R.id.card_siguiente;
      CardView cardSiguiente = ViewBindings.findChildViewById(rootView, id);
      if (cardSiguiente == null) {
        break missingId;
      }

      id = R.id.card_zoom;
      CardView cardZoom = ViewBindings.findChildViewById(rootView, id);
      if (cardZoom == null) {
        break missingId;
      }

      id = R.id.fragmentMap;
      MapView fragmentMap = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMap == null) {
        break missingId;
      }

      id = R.id.img_ampliar_ocultar;
      ImageView imgAmpliarOcultar = ViewBindings.findChildViewById(rootView, id);
      if (imgAmpliarOcultar == null) {
        break missingId;
      }

      id = R.id.img_paradas_bus;
      ImageView imgParadasBus = ViewBindings.findChildViewById(rootView, id);
      if (imgParadasBus == null) {
        break missingId;
      }

      id = R.id.img_tipo;
      ImageView imgTipo = ViewBindings.findChildViewById(rootView, id);
      if (imgTipo == null) {
        break missingId;
      }

      // Not looked up: the root itself becomes mainLlyDetallesRuta, so a root of any other type
      // throws ClassCastException here, after the twelve lookups above have passed.
      RelativeLayout mainLlyDetallesRuta = (RelativeLayout) rootView;

      id = R.id.nombre_destino;
      TextView nombreDestino = ViewBindings.findChildViewById(rootView, id);
      if (nombreDestino == null) {
        break missingId;
      }

      id = R.id.nombre_origen;
      TextView nombreOrigen = ViewBindings.findChildViewById(rootView, id);
      if (nombreOrigen == null) {
        break missingId;
      }

      id = R.id.rl_mapa;
      RelativeLayout rlMapa = ViewBindings.findChildViewById(rootView, id);
      if (rlMapa == null) {
        break missingId;
      }

      id = R.id.rv_detalles_parada;
      RecyclerView rvDetallesParada = ViewBindings.findChildViewById(rootView, id);
      if (rvDetallesParada == null) {
        break missingId;
      }

      id = R.id.scroll_end;
      // The found view is assigned to a NestedScrollView local, so a view with this id of another
      // class fails at this assignment with ClassCastException rather than a break; the same holds
      // for every typed lookup here.
      NestedScrollView scrollEnd = ViewBindings.findChildViewById(rootView, id);
      if (scrollEnd == null) {
        break missingId;
      }

      id = R.id.tv_horario_servicio;
      TextView tvHorarioServicio = ViewBindings.findChildViewById(rootView, id);
      if (tvHorarioServicio == null) {
        break missingId;
      }

      id = R.id.tv_next_bus;
      TextView tvNextBus = ViewBindings.findChildViewById(rootView, id);
      if (tvNextBus == null) {
        break missingId;
      }

      id = R.id.tv_numero_bus;
      TextView tvNumeroBus = ViewBindings.findChildViewById(rootView, id);
      if (tvNumeroBus == null) {
        break missingId;
      }

      id = R.id.tv_numero_paradas;
      TextView tvNumeroParadas = ViewBindings.findChildViewById(rootView, id);
      if (tvNumeroParadas == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups found a view; the root is passed both as rootView
      // and, through the earlier cast, as mainLlyDetallesRuta.
      return new ActivityDetallesRutaBusBinding((RelativeLayout) rootView, btnAcercar, btnAlejar,
          btnAmpliarMapa, btnBack, btnMiUbicacion, cardDatos, cardSiguiente, cardZoom, fragmentMap,
          imgAmpliarOcultar, imgParadasBus, imgTipo, mainLlyDetallesRuta, nombreDestino,
          nombreOrigen, rlMapa, rvDetallesParada, scrollEnd, tvHorarioServicio, tvNextBus,
          tvNumeroBus, tvNumeroParadas);
    }
    // getResourceName returns the full package:type/entry name, so if card_siguiente were the
    // first view missing, the message would end with com.belvetra.maas.app:id/card_siguiente.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never hold an instance with missing
    // views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
