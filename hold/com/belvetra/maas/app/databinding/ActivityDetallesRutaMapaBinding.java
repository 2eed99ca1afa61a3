/*
 * Binds the route-detail map layout to typed fields for its back, zoom, location and close
 * controls, the map view and the map's container layout. inflate builds the tree from the layout
 * resource and passes it to bind. bind finds each required view below the root in a fixed order.
 * Only if all are found does it cast the root and build the binding; otherwise it throws with the
 * first absent id.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytenix.mapping.view.MapView;
import com.belvetra.maas.app.R;

public final class ActivityDetallesRutaMapaBinding implements ViewBinding {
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
  public final MapView mapView;

  /**
   * Found by its own id below the root, so it is a different view from the one getRoot() returns.
   */
  @NonNull
  public final RelativeLayout rlMapa;

  private ActivityDetallesRutaMapaBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnAcercar, @NonNull ImageView btnAlejar, @NonNull ImageView btnBack,
      @NonNull CardView btnCerrarMapa, @NonNull CardView btnMiUbicacion,
      @NonNull CardView cardZoom, @NonNull MapView mapView, @NonNull RelativeLayout rlMapa) {
    this.rootView = rootView;
    this.btnAcercar = btnAcercar;
    this.btnAlejar = btnAlejar;
    this.btnBack = btnBack;
    this.btnCerrarMapa = btnCerrarMapa;
    this.btnMiUbicacion = btnMiUbicacion;
    this.cardZoom = cardZoom;
    this.mapView = mapView;
    this.rlMapa = rlMapa;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetallesRutaMapaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetallesRutaMapaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters here. The root is added to it below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_detalles_ruta_mapa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetallesRutaMapaBinding bind(@NonNull View rootView) {
    // Leaves the labelled block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_acercar;
      // The search covers the root's descendants only, and the result is cast to ImageView. A view
      // of another class under this id throws ClassCastException.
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

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      // Last required lookup. Its id is the one reported only if every earlier view was found.
      id = R.id.rl_mapa;
      RelativeLayout rlMapa = ViewBindings.findChildViewById(rootView, id);
      if (rlMapa == null) {
        break missingId;
      }

      // The root is cast here, after all lookups have succeeded. A root that is not a
      // RelativeLayout therefore throws ClassCastException only when no view is missing.
      return new ActivityDetallesRutaMapaBinding((RelativeLayout) rootView, btnAcercar, btnAlejar,
          btnBack, btnCerrarMapa, btnMiUbicacion, cardZoom, mapView, rlMapa);
    }
    // id still holds the value of the lookup that returned null. getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
