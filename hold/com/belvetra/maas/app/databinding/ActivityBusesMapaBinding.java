/*
 * Binds the bus-map screen layout to typed fields, so callers reach its zoom buttons, back button,
 * location and close cards and map view without looking them up by id. Both inflate methods build
 * the view tree from the layout resource and pass it to bind. bind can also be called directly on
 * a tree the caller already has. It returns a binding only when every required view is present;
 * otherwise it throws and names the first one missing.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytenix.mapping.view.MapView;
import com.belvetra.maas.app.R;

public final class ActivityBusesMapaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnAcercar;

  @NonNull
  public final ImageView btnAlejar;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final CardView btnCerrarMapa;

  @NonNull
  public final CardView btnMiUbicacion;

  @NonNull
  public final CardView cardZoom;

  @NonNull
  public final LinearLayout lyInicio;

  /**
   * Never searched for: bind casts the root itself into this field, so main and getRoot() are the
   * same view.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final MapView mapView;

  private ActivityBusesMapaBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnAcercar,
      @NonNull ImageView btnAlejar, @NonNull ImageView btnBack, @NonNull CardView btnCerrarMapa,
      @NonNull CardView btnMiUbicacion, @NonNull CardView cardZoom, @NonNull LinearLayout lyInicio,
      @NonNull RelativeLayout main, @NonNull MapView mapView) {
    this.rootView = rootView;
    this.btnAcercar = btnAcercar;
    this.btnAlejar = btnAlejar;
    this.btnBack = btnBack;
    this.btnCerrarMapa = btnCerrarMapa;
    this.btnMiUbicacion = btnMiUbicacion;
    this.cardZoom = cardZoom;
    this.lyInicio = lyInicio;
    this.main = main;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBusesMapaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBusesMapaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added afterwards, so the root is attached only when
    // attachToParent is true. In that case parent must be non-null, because addView is called on
    // it directly.
    View root = inflater.inflate(R.layout.activity_buses_mapa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBusesMapaBinding bind(@NonNull View rootView) {
    // Leaves the labelled block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_acercar;
      // findChildViewById searches below rootView, not the root itself. The assignment casts the
      // result, so a view with this id but of another class throws ClassCastException rather than
      // the missing-id error.
      ImageView btnAcercar = ViewBindings.findChildViewById(rootView, id);
      if (btnAcercar == null) {
        break missingId;
      }

      id = R.id.btn_alejar;
      ImageView btnAlejar = ViewBindings.findChildViewById(rootView, id);
      if (btnAlejar == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_cerrar_mapa;
      CardView btnCerrarMapa = ViewBindings.findChildViewById(rootView, id);
      if (btnCerrarMapa == null) {
        break missingId;
      }

      id = R.id.btn_mi_ubicacion;
      CardView btnMiUbicacion = ViewBindings.findChildViewById(rootView, id);
      if (btnMiUbicacion == null) {
        break missingId;
      }

      id = R.id.card_zoom;
      CardView cardZoom = ViewBindings.findChildViewById(rootView, id);
      if (cardZoom == null) {
        break missingId;
      }

      id = R.id.ly_inicio;
      LinearLayout lyInicio = ViewBindings.findChildViewById(rootView, id);
      if (lyInicio == null) {
        break missingId;
      }

      // The root is the main view, so it is cast instead of searched for. A root that is not a
      // RelativeLayout throws ClassCastException here.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      return new ActivityBusesMapaBinding((RelativeLayout) rootView, btnAcercar, btnAlejar,
          btnBack, btnCerrarMapa, btnMiUbicacion, cardZoom, lyInicio, main, mapView);
    }
    // Reached only through a break, so id is the first lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
