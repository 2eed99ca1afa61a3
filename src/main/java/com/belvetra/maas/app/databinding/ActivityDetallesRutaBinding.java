/*
 * Wraps the views of the activity_detalles_ruta layout in typed final fields so callers reach them
 * without repeated lookups. The inflate overloads create the layout and pass its new root to bind,
 * or a caller can call bind directly on a root it already holds. bind looks up seventeen child
 * views by id in a fixed order and takes the root itself as a LinearLayout. It builds the instance
 * only when every lookup succeeds; otherwise it throws, naming the first id that was absent. The
 * instance only holds references and changes no view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.components.components.CustomButton;

public final class ActivityDetallesRutaBinding implements ViewBinding {
  /**
   * Same object as main, since both come from the one root passed to bind, so getRoot() and main
   * are interchangeable.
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
  public final CustomButton btnTerminarRuta;

  @NonNull
  public final LinearLayout cardDatos;

  @NonNull
  public final CardView cardZoom;

  @NonNull
  public final MapView fragmentMap;

  @NonNull
  public final ImageView imgAmpliarOcultar;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RelativeLayout rlMapa;

  @NonNull
  public final RecyclerView rvDetallesRuta;

  @NonNull
  public final TextView tvHoraFinRuta;

  @NonNull
  public final TextView tvHoraInicioRuta;

  @NonNull
  public final TextView tvTiempoRuta;

  @NonNull
  public final TextView tvValorCompleto;

  @NonNull
  public final TextView tvValorP;

  private ActivityDetallesRutaBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnAcercar,
      @NonNull ImageView btnAlejar, @NonNull CardView btnAmpliarMapa, @NonNull ImageView btnBack,
      @NonNull CardView btnMiUbicacion, @NonNull CustomButton btnTerminarRuta,
      @NonNull LinearLayout cardDatos, @NonNull CardView cardZoom, @NonNull MapView fragmentMap,
      @NonNull ImageView imgAmpliarOcultar, @NonNull LinearLayout main,
      @NonNull RelativeLayout rlMapa, @NonNull RecyclerView rvDetallesRuta,
      @NonNull TextView tvHoraFinRuta, @NonNull TextView tvHoraInicioRuta,
      @NonNull TextView tvTiempoRuta, @NonNull TextView tvValorCompleto, @NonNull TextView tvValorP) {
    this.rootView = rootView;
    this.btnAcercar = btnAcercar;
    this.btnAlejar = btnAlejar;
    this.btnAmpliarMapa = btnAmpliarMapa;
    this.btnBack = btnBack;
    this.btnMiUbicacion = btnMiUbicacion;
    this.btnTerminarRuta = btnTerminarRuta;
    this.cardDatos = cardDatos;
    this.cardZoom = cardZoom;
    this.fragmentMap = fragmentMap;
    this.imgAmpliarOcultar = imgAmpliarOcultar;
    this.main = main;
    this.rlMapa = rlMapa;
    this.rvDetallesRuta = rvDetallesRuta;
    this.tvHoraFinRuta = tvHoraFinRuta;
    this.tvHoraInicioRuta = tvHoraInicioRuta;
    this.tvTiempoRuta = tvTiempoRuta;
    this.tvValorCompleto = tvValorCompleto;
    this.tvValorP = tvValorP;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and the root's layout attributes are not
   * resolved against any container.
   */
  @NonNull
  public static ActivityDetallesRutaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a parent and attachToParent false, the parent only supplies layout params for the root.
   * With attachToParent true the parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ActivityDetallesRutaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed so inflate returns the layout's own root rather than the parent;
    // attaching is done separately so that bind still receives that root.
    View root = inflater.inflate(R.layout.activity_detalles_ruta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated root, which must be a LinearLayout because it is cast, and must
   * hold every listed id among its descendants.
   */
  @NonNull
  public static ActivityDetallesRutaBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    // id is overwritten before each lookup, so at a break it holds exactly the id that failed;
    // when several views are absent, this lookup order decides which one is reported.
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

      id = R.id.btn_terminar_ruta;
      CustomButton btnTerminarRuta = ViewBindings.findChildViewById(rootView, id);
      if (btnTerminarRuta == null) {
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

      // Not looked up: the root itself becomes main, so a root of another type fails here with
      // ClassCastException, but only after the ten lookups above have succeeded.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.rl_mapa;
      RelativeLayout rlMapa = ViewBindings.findChildViewById(rootView, id);
      if (rlMapa == null) {
        break missingId;
      }

      id = R.id.rv_detalles_ruta;
      RecyclerView rvDetallesRuta = ViewBindings.findChildViewById(rootView, id);
      if (rvDetallesRuta == null) {
        break missingId;
      }

      id = R.id.tv_hora_fin_ruta;
      TextView tvHoraFinRuta = ViewBindings.findChildViewById(rootView, id);
      if (tvHoraFinRuta == null) {
        break missingId;
      }

      id = R.id.tv_hora_inicio_ruta;
      TextView tvHoraInicioRuta = ViewBindings.findChildViewById(rootView, id);
      if (tvHoraInicioRuta == null) {
        break missingId;
      }

      id = R.id.tv_tiempo_ruta;
      TextView tvTiempoRuta = ViewBindings.findChildViewById(rootView, id);
      if (tvTiempoRuta == null) {
        break missingId;
      }

      id = R.id.tv_valor_completo;
      TextView tvValorCompleto = ViewBindings.findChildViewById(rootView, id);
      if (tvValorCompleto == null) {
        break missingId;
      }

      id = R.id.tv_valor_p;
      TextView tvValorP = ViewBindings.findChildViewById(rootView, id);
      if (tvValorP == null) {
        break missingId;
      }

      return new ActivityDetallesRutaBinding((LinearLayout) rootView, btnAcercar, btnAlejar,
          btnAmpliarMapa, btnBack, btnMiUbicacion, btnTerminarRuta, cardDatos, cardZoom,
          fragmentMap, imgAmpliarOcultar, main, rlMapa, rvDetallesRuta, tvHoraFinRuta,
          tvHoraInicioRuta, tvTiempoRuta, tvValorCompleto, tvValorP);
    }
    // getResourceName gives the full package:type/entry form, so if only tv_valor_p were absent
    // the message would end with com.belvetra.maas.app:id/tv_valor_p.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
