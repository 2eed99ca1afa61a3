/*
 * Wraps the activity_buscar_ruta layout, whose root is a LinearLayout, in an object with one final
 * field per required view, among them a Google Maps MapView, a RecyclerView and a ScrollView.
 * Callers get it through inflate, which creates the tree and may add it to a parent, or through
 * bind on a tree that is already inflated. Both paths end in the same id-by-id lookup. A failed
 * lookup aborts with the missing id's resource name, so a binding with null fields is never
 * returned.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.belvetra.maas.app.R;

/**
 * The private constructor leaves bind as the only way to build one, so each instance reflects a
 * tree that passed every lookup.
 */
public final class ActivityBuscarRutaBinding implements ViewBinding {
  /**
   * This holds the same LinearLayout as mainLlyBuscarRuta; getRoot returns it for use as the
   * activity content.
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
  public final ImageView btnBorrarTexto;

  @NonNull
  public final TextView btnLlegada;

  @NonNull
  public final CardView btnMiUbicacion;

  @NonNull
  public final TextView btnSalida;

  @NonNull
  public final LinearLayout cardDatos;

  @NonNull
  public final CardView cardEstacion;

  @NonNull
  public final CardView cardZoom;

  @NonNull
  public final EditText edPlace;

  @NonNull
  public final MapView fragmentMap;

  @NonNull
  public final ImageView imgAmpliarOcultar;

  @NonNull
  public final ImageView imgBuscar;

  /**
   * Filled by casting the root in bind, not by an id search, so it always equals getRoot().
   */
  @NonNull
  public final LinearLayout mainLlyBuscarRuta;

  @NonNull
  public final RelativeLayout rlMapa;

  @NonNull
  public final RecyclerView rvRutaBus;

  @NonNull
  public final ScrollView scrollEnd;

  /**
   * Plain assignment of the eighteen looked-up views plus the root twice; it performs no checks of
   * its own.
   */
  private ActivityBuscarRutaBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnAcercar,
      @NonNull ImageView btnAlejar, @NonNull CardView btnAmpliarMapa, @NonNull ImageView btnBack,
      @NonNull ImageView btnBorrarTexto, @NonNull TextView btnLlegada,
      @NonNull CardView btnMiUbicacion, @NonNull TextView btnSalida,
      @NonNull LinearLayout cardDatos, @NonNull CardView cardEstacion,
      @NonNull CardView cardZoom, @NonNull EditText edPlace, @NonNull MapView fragmentMap,
      @NonNull ImageView imgAmpliarOcultar, @NonNull ImageView imgBuscar,
      @NonNull LinearLayout mainLlyBuscarRuta, @NonNull RelativeLayout rlMapa,
      @NonNull RecyclerView rvRutaBus, @NonNull ScrollView scrollEnd) {
    this.rootView = rootView;
    this.btnAcercar = btnAcercar;
    this.btnAlejar = btnAlejar;
    this.btnAmpliarMapa = btnAmpliarMapa;
    this.btnBack = btnBack;
    this.btnBorrarTexto = btnBorrarTexto;
    this.btnLlegada = btnLlegada;
    this.btnMiUbicacion = btnMiUbicacion;
    this.btnSalida = btnSalida;
    this.cardDatos = cardDatos;
    this.cardEstacion = cardEstacion;
    this.cardZoom = cardZoom;
    this.edPlace = edPlace;
    this.fragmentMap = fragmentMap;
    this.imgAmpliarOcultar = imgAmpliarOcultar;
    this.imgBuscar = imgBuscar;
    this.mainLlyBuscarRuta = mainLlyBuscarRuta;
    this.rlMapa = rlMapa;
    this.rvRutaBus = rvRutaBus;
    this.scrollEnd = scrollEnd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent, so the root gets no container layout params and is not attached.
   */
  @NonNull
  public static ActivityBuscarRutaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuscarRutaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root. With true, the inflater would
    // return parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.activity_buscar_ruta, parent, false);
    // Needs a non-null parent whenever attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view but succeeds only if it is a LinearLayout whose descendants contain every
   * required id with the expected class. The lookup order fixes which id is named when more than
   * one is missing.
   */
  @NonNull
  public static ActivityBuscarRutaBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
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

      id = R.id.btn_borrar_texto;
      ImageView btnBorrarTexto = ViewBindings.findChildViewById(rootView, id);
      if (btnBorrarTexto == null) {
        break missingId;
      }

      id = R.id.btn_llegada;
      TextView btnLlegada = ViewBindings.findChildViewById(rootView, id);
      if (btnLlegada == null) {
        break missingId;
      }

      id = R.id.btn_mi_ubicacion;
      CardView btnMiUbicacion = ViewBindings.findChildViewById(rootView, id);
      if (btnMiUbicacion == null) {
        break missingId;
      }

      id = R.id.btn_salida;
      TextView btnSalida = ViewBindings.findChildViewById(rootView, id);
      if (btnSalida == null) {
        break missingId;
      }

      id = R.id.card_datos;
      LinearLayout cardDatos = ViewBindings.findChildViewById(rootView, id);
      if (cardDatos == null) {
        break missingId;
      }

      id = R.id.card_estacion;
      CardView cardEstacion = ViewBindings.findChildViewById(rootView, id);
      if (cardEstacion == null) {
        break missingId;
      }

      id = R.id.card_zoom;
      CardView cardZoom = ViewBindings.findChildViewById(rootView, id);
      if (cardZoom == null) {
        break missingId;
      }

      id = R.id.ed_place;
      EditText edPlace = ViewBindings.findChildViewById(rootView, id);
      if (edPlace == null) {
        break missingId;
      }

      // Whatever view carries this id must be a MapView; any other class fails the implicit cast
      // on assignment.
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

      id = R.id.img_buscar;
      ImageView imgBuscar = ViewBindings.findChildViewById(rootView, id);
      if (imgBuscar == null) {
        break missingId;
      }

      // The root is cast here rather than found by id, and a root of another class throws
      // ClassCastException at this point.
      LinearLayout mainLlyBuscarRuta = (LinearLayout) rootView;

      id = R.id.rl_mapa;
      RelativeLayout rlMapa = ViewBindings.findChildViewById(rootView, id);
      if (rlMapa == null) {
        break missingId;
      }

      id = R.id.rv_ruta_bus;
      RecyclerView rvRutaBus = ViewBindings.findChildViewById(rootView, id);
      if (rvRutaBus == null) {
        break missingId;
      }

      id = R.id.scroll_end;
      ScrollView scrollEnd = ViewBindings.findChildViewById(rootView, id);
      if (scrollEnd == null) {
        break missingId;
      }

      // All eighteen child lookups passed, so every argument is non-null as the constructor
      // requires.
      return new ActivityBuscarRutaBinding((LinearLayout) rootView, btnAcercar, btnAlejar,
          btnAmpliarMapa, btnBack, btnBorrarTexto, btnLlegada, btnMiUbicacion, btnSalida, cardDatos,
          cardEstacion, cardZoom, edPlace, fragmentMap, imgAmpliarOcultar, imgBuscar,
          mainLlyBuscarRuta, rlMapa, rvRutaBus, scrollEnd);
    }
    // Worked case: if cardZoom is the first missing view, the ten lookups before it succeed and id
    // is R.id.card_zoom at the break. The message then names card_zoom even when later views such
    // as rvRutaBus are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view surfaces as NullPointerException, carrying the full resource name from
    // getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
