/*
 * Gives typed access to the views of the activity_ver_rutas layout, so callers read them as fields
 * instead of searching by ID. The one-argument inflate delegates to the three-argument one. That
 * method inflates the layout, optionally attaches it to a parent and hands the root to bind. bind
 * finds every child and passes them to the private constructor, which is the only way an instance
 * is made. Each field is final and set once, so a binding keeps pointing at the view tree it was
 * built from. A layout lacking any required child yields an exception instead of a binding.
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

/**
 * Holds one reference per looked-up view plus the root; because instances come only from bind,
 * every field is non-null once construction finishes.
 */
public final class ActivityVerRutasBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; it is the same object as
   * mainRlyActivityVerRutas.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnAcercar;

  @NonNull
  public final ImageView btnAlejar;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnCambiarOrigenDestino;

  @NonNull
  public final CardView btnMiUbicacion;

  @NonNull
  public final LinearLayout cardDatos;

  @NonNull
  public final CardView cardZoom;

  @NonNull
  public final ImageView destino;

  @NonNull
  public final TextView edDestino;

  @NonNull
  public final TextView edOrigen;

  /**
   * The binding only holds this MapView reference; forwarding lifecycle calls to it is left to
   * whoever owns the binding, since nothing here does it.
   */
  @NonNull
  public final MapView fragmentMap;

  @NonNull
  public final LinearLayout imgBici;

  @NonNull
  public final LinearLayout imgCable;

  @NonNull
  public final LinearLayout imgSitp;

  @NonNull
  public final LinearLayout imgTaxi;

  @NonNull
  public final LinearLayout imgTransmi;

  @NonNull
  public final LinearLayout lyBici;

  @NonNull
  public final LinearLayout lyCable;

  @NonNull
  public final LinearLayout lyDestino;

  @NonNull
  public final LinearLayout lyFiltro;

  @NonNull
  public final CardView lyMediosTransporte;

  @NonNull
  public final LinearLayout lyOrigen;

  /**
   * The field name follows the ID ly_origen_desttino, which bind uses to look it up.
   */
  @NonNull
  public final LinearLayout lyOrigenDesttino;

  @NonNull
  public final LinearLayout lySitp;

  @NonNull
  public final LinearLayout lyTaxi;

  @NonNull
  public final LinearLayout lyTexto;

  @NonNull
  public final LinearLayout lyTransmi;

  /**
   * Not found by ID: bind casts the root view to RelativeLayout and stores it here, so this field
   * and getRoot() return the identical view.
   */
  @NonNull
  public final RelativeLayout mainRlyActivityVerRutas;

  @NonNull
  public final ImageView origen;

  @NonNull
  public final RelativeLayout rlMapa;

  @NonNull
  public final RecyclerView rvRutas;

  @NonNull
  public final TextView tvTit;

  /**
   * Private, so bind is the sole caller; it stores each argument unchanged and does no null checks
   * of its own, relying on bind having checked every lookup.
   */
  private ActivityVerRutasBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnAcercar,
      @NonNull ImageView btnAlejar, @NonNull ImageView btnBack,
      @NonNull ImageView btnCambiarOrigenDestino, @NonNull CardView btnMiUbicacion,
      @NonNull LinearLayout cardDatos, @NonNull CardView cardZoom, @NonNull ImageView destino,
      @NonNull TextView edDestino, @NonNull TextView edOrigen, @NonNull MapView fragmentMap,
      @NonNull LinearLayout imgBici, @NonNull LinearLayout imgCable, @NonNull LinearLayout imgSitp,
      @NonNull LinearLayout imgTaxi, @NonNull LinearLayout imgTransmi, @NonNull LinearLayout lyBici,
      @NonNull LinearLayout lyCable, @NonNull LinearLayout lyDestino, @NonNull LinearLayout lyFiltro,
      @NonNull CardView lyMediosTransporte, @NonNull LinearLayout lyOrigen,
      @NonNull LinearLayout lyOrigenDesttino, @NonNull LinearLayout lySitp,
      @NonNull LinearLayout lyTaxi, @NonNull LinearLayout lyTexto, @NonNull LinearLayout lyTransmi,
      @NonNull RelativeLayout mainRlyActivityVerRutas, @NonNull ImageView origen,
      @NonNull RelativeLayout rlMapa, @NonNull RecyclerView rvRutas, @NonNull TextView tvTit) {
    this.rootView = rootView;
    this.btnAcercar = btnAcercar;
    this.btnAlejar = btnAlejar;
    this.btnBack = btnBack;
    this.btnCambiarOrigenDestino = btnCambiarOrigenDestino;
    this.btnMiUbicacion = btnMiUbicacion;
    this.cardDatos = cardDatos;
    this.cardZoom = cardZoom;
    this.destino = destino;
    this.edDestino = edDestino;
    this.edOrigen = edOrigen;
    this.fragmentMap = fragmentMap;
    this.imgBici = imgBici;
    this.imgCable = imgCable;
    this.imgSitp = imgSitp;
    this.imgTaxi = imgTaxi;
    this.imgTransmi = imgTransmi;
    this.lyBici = lyBici;
    this.lyCable = lyCable;
    this.lyDestino = lyDestino;
    this.lyFiltro = lyFiltro;
    this.lyMediosTransporte = lyMediosTransporte;
    this.lyOrigen = lyOrigen;
    this.lyOrigenDesttino = lyOrigenDesttino;
    this.lySitp = lySitp;
    this.lyTaxi = lyTaxi;
    this.lyTexto = lyTexto;
    this.lyTransmi = lyTransmi;
    this.mainRlyActivityVerRutas = mainRlyActivityVerRutas;
    this.origen = origen;
    this.rlMapa = rlMapa;
    this.rvRutas = rvRutas;
    this.tvTit = tvTit;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout's own layout_* attributes on the root get no parent to be resolved
   * against, and the root is left unattached.
   */
  @NonNull
  public static ActivityVerRutasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityVerRutasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout root itself. If true were
    // passed, inflate would return parent, and bind would then search and cast the wrong view. A
    // non-null parent here only supplies layout params.
    View root = inflater.inflate(R.layout.activity_ver_rutas, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation adds the root as the last child of parent.
      parent.addView(root);
    }
    // bind throws if any required view is absent, so no partly filled binding is returned.
    return bind(root);
  }

  /**
   * Builds a binding over an already inflated tree. Each of the 31 looked-up IDs must resolve to a
   * view assignable to its declared type, or the assignment fails with ClassCastException rather
   * than the missing-view message. rootView must be a RelativeLayout.
   */
  @NonNull
  public static ActivityVerRutasBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // Labeled block: id is assigned before each lookup, so it is definitely set whenever a break
    // leaves the block. Success returns from inside, so control reaches the code after the block
    // only on a miss.
    missingId: {
      // Example: if btn_acercar is found but btn_alejar is not, the break leaves id equal to
      // R.id.btn_alejar. The message then ends with id/btn_alejar, and the later lookups never
      // run.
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

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_cambiar_origen_destino;
      ImageView btnCambiarOrigenDestino = ViewBindings.findChildViewById(rootView, id);
      if (btnCambiarOrigenDestino == null) {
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

      id = R.id.destino;
      ImageView destino = ViewBindings.findChildViewById(rootView, id);
      if (destino == null) {
        break missingId;
      }

      id = R.id.ed_destino;
      TextView edDestino = ViewBindings.findChildViewById(rootView, id);
      if (edDestino == null) {
        break missingId;
      }

      id = R.id.ed_origen;
      TextView edOrigen = ViewBindings.findChildViewById(rootView, id);
      if (edOrigen == null) {
        break missingId;
      }

      id = R.id.fragmentMap;
      MapView fragmentMap = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMap == null) {
        break missingId;
      }

      id = R.id.img_bici;
      LinearLayout imgBici = ViewBindings.findChildViewById(rootView, id);
      if (imgBici == null) {
        break missingId;
      }

      id = R.id.img_cable;
      LinearLayout imgCable = ViewBindings.findChildViewById(rootView, id);
      if (imgCable == null) {
        break missingId;
      }

      id = R.id.img_sitp;
      LinearLayout imgSitp = ViewBindings.findChildViewById(rootView, id);
      if (imgSitp == null) {
        break missingId;
      }

      id = R.id.img_taxi;
      LinearLayout imgTaxi = ViewBindings.findChildViewById(rootView, id);
      if (imgTaxi == null) {
        break missingId;
      }

      id = R.id.img_transmi;
      LinearLayout imgTransmi = ViewBindings.findChildViewById(rootView, id);
      if (imgTransmi == null) {
        break missingId;
      }

      id = R.id.ly_bici;
      LinearLayout lyBici = ViewBindings.findChildViewById(rootView, id);
      if (lyBici == null) {
        break missingId;
      }

      id = R.id.ly_cable;
      LinearLayout lyCable = ViewBindings.findChildViewById(rootView, id);
      if (lyCable == null) {
        break missingId;
      }

      id = R.id.ly_destino;
      LinearLayout lyDestino = ViewBindings.findChildViewById(rootView, id);
      if (lyDestino == null) {
        break missingId;
      }

      id = R.id.ly_filtro;
      LinearLayout lyFiltro = ViewBindings.findChildViewById(rootView, id);
      if (lyFiltro == null) {
        break missingId;
      }

      id = R.id.ly_medios_transporte;
      CardView lyMediosTransporte = ViewBindings.findChildViewById(rootView, id);
      if (lyMediosTransporte == null) {
        break missingId;
      }

      id = R.id.ly_origen;
      LinearLayout lyOrigen = ViewBindings.findChildViewById(rootView, id);
      if (lyOrigen == null) {
        break missingId;
      }

      id = R.id.ly_origen_desttino;
      LinearLayout lyOrigenDesttino = ViewBindings.findChildViewById(rootView, id);
      if (lyOrigenDesttino == null) {
        break missingId;
      }

      id = R.id.ly_sitp;
      LinearLayout lySitp = ViewBindings.findChildViewById(rootView, id);
      if (lySitp == null) {
        break missingId;
      }

      id = R.id.ly_taxi;
      LinearLayout lyTaxi = ViewBindings.findChildViewById(rootView, id);
      if (lyTaxi == null) {
        break missingId;
      }

      id = R.id.ly_texto;
      LinearLayout lyTexto = ViewBindings.findChildViewById(rootView, id);
      if (lyTexto == null) {
        break missingId;
      }

      id = R.id.ly_transmi;
      LinearLayout lyTransmi = ViewBindings.findChildViewById(rootView, id);
      if (lyTransmi == null) {
        break missingId;
      }

      // The root is cast rather than searched for, and the cast sits at this point in the
      // sequence. A missing view among the 27 lookups above is therefore reported before a
      // non-RelativeLayout root would fail here with ClassCastException.
      RelativeLayout mainRlyActivityVerRutas = (RelativeLayout) rootView;

      id = R.id.origen;
      ImageView origen = ViewBindings.findChildViewById(rootView, id);
      if (origen == null) {
        break missingId;
      }

      id = R.id.rl_mapa;
      RelativeLayout rlMapa = ViewBindings.findChildViewById(rootView, id);
      if (rlMapa == null) {
        break missingId;
      }

      id = R.id.rv_rutas;
      RecyclerView rvRutas = ViewBindings.findChildViewById(rootView, id);
      if (rvRutas == null) {
        break missingId;
      }

      id = R.id.tv_tit;
      TextView tvTit = ViewBindings.findChildViewById(rootView, id);
      if (tvTit == null) {
        break missingId;
      }

      // Reached only when all 31 lookups returned non-null; rootView and mainRlyActivityVerRutas
      // receive the same object.
      return new ActivityVerRutasBinding((RelativeLayout) rootView, btnAcercar, btnAlejar, btnBack,
          btnCambiarOrigenDestino, btnMiUbicacion, cardDatos, cardZoom, destino, edDestino,
          edOrigen, fragmentMap, imgBici, imgCable, imgSitp, imgTaxi, imgTransmi, lyBici, lyCable,
          lyDestino, lyFiltro, lyMediosTransporte, lyOrigen, lyOrigenDesttino, lySitp, lyTaxi,
          lyTexto, lyTransmi, mainRlyActivityVerRutas, origen, rlMapa, rvRutas, tvTit);
    }
    // getResourceName turns the numeric ID into its package:id/entry name, so the message names
    // the view as written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception instead of returning null keeps the non-null contract of bind and
    // both inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
