/*
 * Binds the views of the activity_estaciones layout into one object of typed fields, so callers
 * reach each view without looking it up. Either inflate overload builds the view tree and hands
 * its root to bind, which finds every required child by id and passes them all to the private
 * constructor; bind can also be called on a tree that is already inflated. The root must be a
 * LinearLayout and every listed id must exist below it, or bind throws instead of returning a
 * partial object.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
 * Every field is final and set once by the private constructor, whose only caller is bind, so no
 * instance exists with a view left unset.
 */
public final class ActivityEstacionesBinding implements ViewBinding {
  /**
   * Returned by getRoot; mainLlyActivityEstaciones refers to this same view object.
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
  public final TextView btnEstaciones;

  @NonNull
  public final CardView btnMiUbicacion;

  @NonNull
  public final TextView btnParadero;

  @NonNull
  public final LinearLayout cardDatos;

  @NonNull
  public final CardView cardEstacion;

  @NonNull
  public final CardView cardZoom;

  @NonNull
  public final EditText edPlace;

  /**
   * A MapView only draws once the host forwards its lifecycle calls (onCreate, onResume and the
   * rest) to it, and this class does not do that.
   */
  @NonNull
  public final MapView fragmentMap;

  @NonNull
  public final ImageView imgAmpliarOcultar;

  @NonNull
  public final ImageView imgBuscar;

  @NonNull
  public final LinearLayout lyBusqueda;

  /**
   * Not a child lookup: bind fills it by casting the root itself.
   */
  @NonNull
  public final LinearLayout mainLlyActivityEstaciones;

  @NonNull
  public final RelativeLayout rlMapa;

  @NonNull
  public final RecyclerView rvEstaciones;

  @NonNull
  public final NestedScrollView scrollEnd;

  private ActivityEstacionesBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnAcercar,
      @NonNull ImageView btnAlejar, @NonNull CardView btnAmpliarMapa, @NonNull ImageView btnBack,
      @NonNull ImageView btnBorrarTexto, @NonNull TextView btnEstaciones,
      @NonNull CardView btnMiUbicacion, @NonNull TextView btnParadero,
      @NonNull LinearLayout cardDatos, @NonNull CardView cardEstacion, @NonNull CardView cardZoom,
      @NonNull EditText edPlace, @NonNull MapView fragmentMap, @NonNull ImageView imgAmpliarOcultar,
      @NonNull ImageView imgBuscar, @NonNull LinearLayout lyBusqueda,
      @NonNull LinearLayout mainLlyActivityEstaciones, @NonNull RelativeLayout rlMapa,
      @NonNull RecyclerView rvEstaciones, @NonNull NestedScrollView scrollEnd) {
    this.rootView = rootView;
    this.btnAcercar = btnAcercar;
    this.btnAlejar = btnAlejar;
    this.btnAmpliarMapa = btnAmpliarMapa;
    this.btnBack = btnBack;
    this.btnBorrarTexto = btnBorrarTexto;
    this.btnEstaciones = btnEstaciones;
    this.btnMiUbicacion = btnMiUbicacion;
    this.btnParadero = btnParadero;
    this.cardDatos = cardDatos;
    this.cardEstacion = cardEstacion;
    this.cardZoom = cardZoom;
    this.edPlace = edPlace;
    this.fragmentMap = fragmentMap;
    this.imgAmpliarOcultar = imgAmpliarOcultar;
    this.imgBuscar = imgBuscar;
    this.lyBusqueda = lyBusqueda;
    this.mainLlyActivityEstaciones = mainLlyActivityEstaciones;
    this.rlMapa = rlMapa;
    this.rvEstaciones = rvEstaciones;
    this.scrollEnd = scrollEnd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEstacionesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEstacionesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, because inflating with true would
    // return parent rather than the layout's own root, which bind needs; parent here only supplies
    // layout params.
    View root = inflater.inflate(R.layout.activity_estaciones, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, since it is
      // dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, and the first one that returns null stops the rest, so only one
   * missing view is ever reported.
   */
  @NonNull
  public static ActivityEstacionesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block used as a jump target: a break skips the constructor call and falls to the
    // error path below, and the return inside it is the only normal exit.
    missingId: {
      // The id is stored before each search, so on a break it still names the view that was not
      // found.
      id = R.id.btn_acercar;
      // Searches the views below rootView and yields null when the id is absent; a view of another
      // class under this id fails with ClassCastException instead.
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

      id = R.id.btn_estaciones;
      TextView btnEstaciones = ViewBindings.findChildViewById(rootView, id);
      if (btnEstaciones == null) {
        break missingId;
      }

      id = R.id.btn_mi_ubicacion;
      CardView btnMiUbicacion = ViewBindings.findChildViewById(rootView, id);
      if (btnMiUbicacion == null) {
        break missingId;
      }

      id = R.id.btn_paradero;
      TextView btnParadero = ViewBindings.findChildViewById(rootView, id);
      if (btnParadero == null) {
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

      id = R.id.ly_busqueda;
      LinearLayout lyBusqueda = ViewBindings.findChildViewById(rootView, id);
      if (lyBusqueda == null) {
        break missingId;
      }

      // The root is the LinearLayout itself, so it needs no lookup or null check; a root of
      // another type throws ClassCastException here.
      LinearLayout mainLlyActivityEstaciones = (LinearLayout) rootView;

      id = R.id.rl_mapa;
      RelativeLayout rlMapa = ViewBindings.findChildViewById(rootView, id);
      if (rlMapa == null) {
        break missingId;
      }

      id = R.id.rv_estaciones;
      RecyclerView rvEstaciones = ViewBindings.findChildViewById(rootView, id);
      if (rvEstaciones == null) {
        break missingId;
      }

      id = R.id.scroll_end;
      NestedScrollView scrollEnd = ViewBindings.findChildViewById(rootView, id);
      if (scrollEnd == null) {
        break missingId;
      }

      return new ActivityEstacionesBinding((LinearLayout) rootView, btnAcercar, btnAlejar,
          btnAmpliarMapa, btnBack, btnBorrarTexto, btnEstaciones, btnMiUbicacion, btnParadero,
          cardDatos, cardEstacion, cardZoom, edPlace, fragmentMap, imgAmpliarOcultar, imgBuscar,
          lyBusqueda, mainLlyActivityEstaciones, rlMapa, rvEstaciones, scrollEnd);
    }
    // Example: if btn_alejar is absent, id still holds R.id.btn_alejar, so the name resolves in
    // package:type/entry form ending in id/btn_alejar.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than building an object with null fields, keeps every @NonNull field
    // non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
