/*
 * Builds typed view references for the activity_listar_buses layout: inflate creates the view
 * tree, bind looks up each required child by id and hands them all to the private constructor, and
 * getRoot returns the top-level LinearLayout. Every public field is set once and is non-null
 * whenever a binding object exists, because bind throws instead of returning a partial binding.
 * The map, list, scroll and text views are only found here; filling them, or making any MapView
 * lifecycle call, is left to the caller.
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

/**
 * Instances come only from bind, since the constructor is private.
 */
public final class ActivityListarBusesBinding implements ViewBinding {
  /**
   * The same object as mainLlyListarBuses; both come from the view passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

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
  public final CardView cardZoom;

  @NonNull
  public final MapView fragmentMap;

  @NonNull
  public final ImageView imgAmpliarOcultar;

  @NonNull
  public final LinearLayout mainLlyListarBuses;

  @NonNull
  public final RelativeLayout rlMapa;

  @NonNull
  public final RecyclerView rvBuses;

  @NonNull
  public final NestedScrollView scrollEnd;

  @NonNull
  public final TextView tvDireccionEstacion;

  @NonNull
  public final TextView tvNombreEstacion;

  private ActivityListarBusesBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnAcercar, @NonNull ImageView btnAlejar,
      @NonNull CardView btnAmpliarMapa, @NonNull ImageView btnBack,
      @NonNull CardView btnMiUbicacion, @NonNull LinearLayout cardDatos,
      @NonNull CardView cardZoom, @NonNull MapView fragmentMap,
      @NonNull ImageView imgAmpliarOcultar, @NonNull LinearLayout mainLlyListarBuses,
      @NonNull RelativeLayout rlMapa, @NonNull RecyclerView rvBuses,
      @NonNull NestedScrollView scrollEnd, @NonNull TextView tvDireccionEstacion,
      @NonNull TextView tvNombreEstacion) {
    this.rootView = rootView;
    this.btnAcercar = btnAcercar;
    this.btnAlejar = btnAlejar;
    this.btnAmpliarMapa = btnAmpliarMapa;
    this.btnBack = btnBack;
    this.btnMiUbicacion = btnMiUbicacion;
    this.cardDatos = cardDatos;
    this.cardZoom = cardZoom;
    this.fragmentMap = fragmentMap;
    this.imgAmpliarOcultar = imgAmpliarOcultar;
    this.mainLlyListarBuses = mainLlyListarBuses;
    this.rlMapa = rlMapa;
    this.rvBuses = rvBuses;
    this.scrollEnd = scrollEnd;
    this.tvDireccionEstacion = tvDireccionEstacion;
    this.tvNombreEstacion = tvNombreEstacion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListarBusesBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, LayoutInflater cannot build layout params for the inflated root, so the
    // root's layout_ attributes are dropped and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListarBusesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root, not the parent, and that
    // root is what bind searches; the parent only supplies layout params. With attachToParent true
    // the parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_listar_buses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListarBusesBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view in "id".
    int id;
    // Lookups run in a fixed order and the first null result ends the block, so only that one id
    // is reported even if several views are missing.
    missingId: {
      id = R.id.btn_acercar;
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

      // The root is cast, not searched for, so the layout's top-level element must be a
      // LinearLayout or this throws ClassCastException; no id is stored because this step cannot
      // come back empty.
      LinearLayout mainLlyListarBuses = (LinearLayout) rootView;

      id = R.id.rl_mapa;
      RelativeLayout rlMapa = ViewBindings.findChildViewById(rootView, id);
      if (rlMapa == null) {
        break missingId;
      }

      id = R.id.rv_buses;
      RecyclerView rvBuses = ViewBindings.findChildViewById(rootView, id);
      if (rvBuses == null) {
        break missingId;
      }

      id = R.id.scroll_end;
      NestedScrollView scrollEnd = ViewBindings.findChildViewById(rootView, id);
      if (scrollEnd == null) {
        break missingId;
      }

      id = R.id.tv_direccion_estacion;
      TextView tvDireccionEstacion = ViewBindings.findChildViewById(rootView, id);
      if (tvDireccionEstacion == null) {
        break missingId;
      }

      id = R.id.tv_nombre_estacion;
      TextView tvNombreEstacion = ViewBindings.findChildViewById(rootView, id);
      if (tvNombreEstacion == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the root is passed twice, once as
      // rootView and once as mainLlyListarBuses.
      return new ActivityListarBusesBinding((LinearLayout) rootView, btnAcercar, btnAlejar,
          btnAmpliarMapa, btnBack, btnMiUbicacion, cardDatos, cardZoom, fragmentMap,
          imgAmpliarOcultar, mainLlyListarBuses, rlMapa, rvBuses, scrollEnd, tvDireccionEstacion,
          tvNombreEstacion);
    }
    // getResourceName gives the full package:type/entry form, so a missing rv_buses is reported
    // with a name ending in :id/rv_buses.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so callers never receive a
    // binding with an empty field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
