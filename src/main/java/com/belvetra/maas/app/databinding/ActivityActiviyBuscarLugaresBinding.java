/*
 * Holds typed references to the views of the activity_activiy_buscar_lugares layout, so callers
 * reach them as fields instead of repeated lookups. Callers get an instance either through
 * inflate, which builds the view tree and hands it to bind, or by calling bind on a tree they
 * already have. bind looks up every required child by id and throws a NullPointerException naming
 * the first absent one, so a returned binding has every field set. getRoot returns the top
 * RelativeLayout of that tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.components.components.CustomButton;

/**
 * Instances do not change: every field is final and assigned once in the private constructor,
 * which only bind calls.
 */
public final class ActivityActiviyBuscarLugaresBinding implements ViewBinding {
  /**
   * The inflated top-level view; getRoot exposes it, and mainRlyBuscarLugares refers to the same
   * object.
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
  public final CustomButton btnBuscar;

  @NonNull
  public final ImageView btnCambiarOrigenDestino;

  @NonNull
  public final CardView btnMiUbicacion;

  @NonNull
  public final CardView cardCalendario;

  @NonNull
  public final CardView cardZoom;

  @NonNull
  public final ImageView destino;

  @NonNull
  public final TextView edDestino;

  @NonNull
  public final TextView edOrigen;

  @NonNull
  public final MapView fragmentMap;

  @NonNull
  public final LinearLayout imgBici;

  @NonNull
  public final LinearLayout imgCable;

  @NonNull
  public final ImageView imgRutas;

  @NonNull
  public final LinearLayout imgSitp;

  @NonNull
  public final LinearLayout imgTaxi;

  @NonNull
  public final LinearLayout imgTransmi;

  @NonNull
  public final TextView inicio;

  @NonNull
  public final LinearLayout lyBici;

  @NonNull
  public final LinearLayout lyCable;

  @NonNull
  public final LinearLayout lyDestino;

  @NonNull
  public final LinearLayout lyEnd;

  @NonNull
  public final LinearLayout lyInicio;

  @NonNull
  public final LinearLayout lyNoRutas;

  @NonNull
  public final LinearLayout lyOrigen;

  @NonNull
  public final LinearLayout lySitp;

  @NonNull
  public final LinearLayout lyTaxi;

  @NonNull
  public final LinearLayout lyTransmi;

  /**
   * Unlike the other fields, this one is not found by id: bind casts the root view itself into it,
   * so it is always the same object as rootView.
   */
  @NonNull
  public final RelativeLayout mainRlyBuscarLugares;

  @NonNull
  public final ImageView origen;

  @NonNull
  public final TextView tvCalendario;

  /**
   * Private, so the only way to get an instance is through bind, which passes a non-null view for
   * every parameter after checking each one.
   */
  private ActivityActiviyBuscarLugaresBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnAcercar, @NonNull ImageView btnAlejar, @NonNull ImageView btnBack,
      @NonNull CustomButton btnBuscar, @NonNull ImageView btnCambiarOrigenDestino,
      @NonNull CardView btnMiUbicacion, @NonNull CardView cardCalendario,
      @NonNull CardView cardZoom, @NonNull ImageView destino, @NonNull TextView edDestino,
      @NonNull TextView edOrigen, @NonNull MapView fragmentMap, @NonNull LinearLayout imgBici,
      @NonNull LinearLayout imgCable, @NonNull ImageView imgRutas, @NonNull LinearLayout imgSitp,
      @NonNull LinearLayout imgTaxi, @NonNull LinearLayout imgTransmi, @NonNull TextView inicio,
      @NonNull LinearLayout lyBici, @NonNull LinearLayout lyCable, @NonNull LinearLayout lyDestino,
      @NonNull LinearLayout lyEnd, @NonNull LinearLayout lyInicio, @NonNull LinearLayout lyNoRutas,
      @NonNull LinearLayout lyOrigen, @NonNull LinearLayout lySitp, @NonNull LinearLayout lyTaxi,
      @NonNull LinearLayout lyTransmi, @NonNull RelativeLayout mainRlyBuscarLugares,
      @NonNull ImageView origen, @NonNull TextView tvCalendario) {
    this.rootView = rootView;
    this.btnAcercar = btnAcercar;
    this.btnAlejar = btnAlejar;
    this.btnBack = btnBack;
    this.btnBuscar = btnBuscar;
    this.btnCambiarOrigenDestino = btnCambiarOrigenDestino;
    this.btnMiUbicacion = btnMiUbicacion;
    this.cardCalendario = cardCalendario;
    this.cardZoom = cardZoom;
    this.destino = destino;
    this.edDestino = edDestino;
    this.edOrigen = edOrigen;
    this.fragmentMap = fragmentMap;
    this.imgBici = imgBici;
    this.imgCable = imgCable;
    this.imgRutas = imgRutas;
    this.imgSitp = imgSitp;
    this.imgTaxi = imgTaxi;
    this.imgTransmi = imgTransmi;
    this.inicio = inicio;
    this.lyBici = lyBici;
    this.lyCable = lyCable;
    this.lyDestino = lyDestino;
    this.lyEnd = lyEnd;
    this.lyInicio = lyInicio;
    this.lyNoRutas = lyNoRutas;
    this.lyOrigen = lyOrigen;
    this.lySitp = lySitp;
    this.lyTaxi = lyTaxi;
    this.lyTransmi = lyTransmi;
    this.mainRlyBuscarLugares = mainRlyBuscarLugares;
    this.origen = origen;
    this.tvCalendario = tvCalendario;
  }

  /**
   * Returns the same RelativeLayout given to the constructor, with the return type narrowed from
   * the View that ViewBinding declares.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so the root gets no layout parameters from a
   * container.
   */
  @NonNull
  public static ActivityActiviyBuscarLugaresBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a parent, the inflater can create layout parameters for the root that suit that parent;
   * attaching is handled separately below.
   */
  @NonNull
  public static ActivityActiviyBuscarLugaresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that the inflater returns the layout's own root rather
    // than the parent; bind needs that root, since it casts it to RelativeLayout and searches
    // below it.
    View root = inflater.inflate(R.layout.activity_activiy_buscar_lugares, parent, false);
    // Adding the view here keeps the returned binding rooted at the inflated layout even when that
    // layout has been placed in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds a binding over an existing view tree whose root must be a RelativeLayout, or the casts
   * below throw ClassCastException. Lookups run in field order, so when several views are absent
   * the exception names the first one in this sequence.
   */
  @NonNull
  public static ActivityActiviyBuscarLugaresBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labeled block lets every failed lookup jump to the single error path below with one
    // break, instead of repeating the throw for each view.
    missingId: {
      // id is assigned before each lookup so that, on a break, it still holds the id that was not
      // found; for example, if btn_back is absent, the checks for btn_acercar and btn_alejar pass,
      // id becomes R.id.btn_back, the lookup returns null and the break leaves id at that value.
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

      id = R.id.btn_buscar;
      CustomButton btnBuscar = ViewBindings.findChildViewById(rootView, id);
      if (btnBuscar == null) {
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

      id = R.id.card_calendario;
      CardView cardCalendario = ViewBindings.findChildViewById(rootView, id);
      if (cardCalendario == null) {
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
      // A null here means the tree has no MapView with this id; the binding only locates the map
      // and does nothing further with it.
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

      id = R.id.img_rutas;
      ImageView imgRutas = ViewBindings.findChildViewById(rootView, id);
      if (imgRutas == null) {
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

      id = R.id.inicio;
      TextView inicio = ViewBindings.findChildViewById(rootView, id);
      if (inicio == null) {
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

      id = R.id.ly_end;
      LinearLayout lyEnd = ViewBindings.findChildViewById(rootView, id);
      if (lyEnd == null) {
        break missingId;
      }

      id = R.id.ly_inicio;
      LinearLayout lyInicio = ViewBindings.findChildViewById(rootView, id);
      if (lyInicio == null) {
        break missingId;
      }

      id = R.id.ly_no_rutas;
      LinearLayout lyNoRutas = ViewBindings.findChildViewById(rootView, id);
      if (lyNoRutas == null) {
        break missingId;
      }

      id = R.id.ly_origen;
      LinearLayout lyOrigen = ViewBindings.findChildViewById(rootView, id);
      if (lyOrigen == null) {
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

      id = R.id.ly_transmi;
      LinearLayout lyTransmi = ViewBindings.findChildViewById(rootView, id);
      if (lyTransmi == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the root's own id would never be
      // matched; the root is cast directly instead, which also means this entry can never be the
      // view reported as missing.
      RelativeLayout mainRlyBuscarLugares = (RelativeLayout) rootView;

      id = R.id.origen;
      ImageView origen = ViewBindings.findChildViewById(rootView, id);
      if (origen == null) {
        break missingId;
      }

      id = R.id.tv_calendario;
      TextView tvCalendario = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendario == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null, which is what makes the @NonNull
      // annotations on the fields hold.
      return new ActivityActiviyBuscarLugaresBinding((RelativeLayout) rootView, btnAcercar,
          btnAlejar, btnBack, btnBuscar, btnCambiarOrigenDestino, btnMiUbicacion, cardCalendario,
          cardZoom, destino, edDestino, edOrigen, fragmentMap, imgBici, imgCable, imgRutas, imgSitp,
          imgTaxi, imgTransmi, inicio, lyBici, lyCable, lyDestino, lyEnd, lyInicio, lyNoRutas,
          lyOrigen, lySitp, lyTaxi, lyTransmi, mainRlyBuscarLugares, origen, tvCalendario);
    }
    // getResourceName turns the numeric id into its package-qualified resource name, such as one
    // ending in id/btn_back, so the message says which view the layout lacks rather than showing a
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception ends bind, so a partly filled binding is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
