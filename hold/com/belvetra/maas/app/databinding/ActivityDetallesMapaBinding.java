/*
 * Binds the detail-map screen layout to typed fields: the back, zoom, location and close controls,
 * a start panel and the map view. inflate builds the tree from the layout resource and hands it to
 * bind. bind collects each required view in a fixed order and returns a binding only when all are
 * present. If any is absent, it throws with the resource name of the first absent id, so a layout
 * edit that drops an id fails at bind time rather than later.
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

public final class ActivityDetallesMapaBinding implements ViewBinding {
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
   * Holds the root view itself, taken by cast in bind, so it is the same object as rootView.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final MapView mapView;

  private ActivityDetallesMapaBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnAcercar, @NonNull ImageView btnAlejar, @NonNull ImageView btnBack,
      @NonNull CardView btnCerrarMapa, @NonNull CardView btnMiUbicacion,
      @NonNull CardView cardZoom, @NonNull LinearLayout lyInicio, @NonNull RelativeLayout main,
      @NonNull MapView mapView) {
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
  public static ActivityDetallesMapaBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching, leaving placement to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetallesMapaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters during inflation; attaching happens in the
    // next step, and only on request. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_detalles_mapa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetallesMapaBinding bind(@NonNull View rootView) {
    // Leaves the labelled block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_acercar;
      // The lookup skips the root and casts the match to the declared type. A view of the wrong
      // class under this id throws ClassCastException.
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

      // Taken from the root by cast, not by lookup. A non-RelativeLayout root throws
      // ClassCastException before the map view lookup.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView and once as main.
      return new ActivityDetallesMapaBinding((RelativeLayout) rootView, btnAcercar, btnAlejar,
          btnBack, btnCerrarMapa, btnMiUbicacion, cardZoom, lyInicio, main, mapView);
    }
    // id still holds the value set just before the failing lookup, so the message names exactly
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
