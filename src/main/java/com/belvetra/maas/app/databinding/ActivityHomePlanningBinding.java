/*
 * Binds the activity_home_planning layout: the inflate overloads inflate it and pass the root to
 * bind. bind finds each required view below a RelativeLayout root and returns a binding whose
 * final fields hold them, or throws naming the first missing view. One entry, lowerMenu, is an
 * included layout held as its own FooterPlanningBinding, so its views are reached through that
 * nested object. The root is exposed both by getRoot and as mainRlyHomePlanning, and the binding
 * only keeps references without calling anything on the views.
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

public final class ActivityHomePlanningBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView acBuscar;

  @NonNull
  public final CardView btnAmpliarMapa;

  @NonNull
  public final CardView btnMiUbicacion;

  @NonNull
  public final CardView cardBuscarEstacion;

  @NonNull
  public final CardView cardMapaContenedor;

  @NonNull
  public final CardView cardSigueTuBus;

  /**
   * The binding never calls the MapView's lifecycle methods, so whatever hosts this layout has to
   * forward them for the map to work.
   */
  @NonNull
  public final MapView fragmentMap;

  @NonNull
  public final LinearLayout home;

  @NonNull
  public final LinearLayout home2;

  @NonNull
  public final ImageView imgAmpliarOcultar;

  @NonNull
  public final ImageView imgAyuda;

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
  public final TextView inicio;

  /**
   * Holds a nested binding rather than a view: bind wraps the view found under lower_menu with
   * FooterPlanningBinding.bind, so the footer's views are read through lowerMenu's own fields.
   */
  @NonNull
  public final FooterPlanningBinding lowerMenu;

  @NonNull
  public final LinearLayout lyBici;

  @NonNull
  public final LinearLayout lyCable;

  @NonNull
  public final LinearLayout lyEndEnd;

  @NonNull
  public final LinearLayout lyIniIni;

  @NonNull
  public final LinearLayout lySitp;

  @NonNull
  public final LinearLayout lyTaxi;

  @NonNull
  public final LinearLayout lyTransmi;

  /**
   * Same object as rootView, set by casting the root in bind rather than by lookup.
   */
  @NonNull
  public final RelativeLayout mainRlyHomePlanning;

  /**
   * Private and called only from bind after all lookups pass, so no field is ever null. The footer
   * arrives here already bound, and the constructor does no lookups of its own.
   */
  private ActivityHomePlanningBinding(@NonNull RelativeLayout rootView, @NonNull TextView acBuscar,
      @NonNull CardView btnAmpliarMapa, @NonNull CardView btnMiUbicacion,
      @NonNull CardView cardBuscarEstacion, @NonNull CardView cardMapaContenedor,
      @NonNull CardView cardSigueTuBus, @NonNull MapView fragmentMap, @NonNull LinearLayout home,
      @NonNull LinearLayout home2, @NonNull ImageView imgAmpliarOcultar,
      @NonNull ImageView imgAyuda, @NonNull LinearLayout imgBici, @NonNull LinearLayout imgCable,
      @NonNull LinearLayout imgSitp, @NonNull LinearLayout imgTaxi,
      @NonNull LinearLayout imgTransmi, @NonNull TextView inicio,
      @NonNull FooterPlanningBinding lowerMenu, @NonNull LinearLayout lyBici,
      @NonNull LinearLayout lyCable, @NonNull LinearLayout lyEndEnd,
      @NonNull LinearLayout lyIniIni, @NonNull LinearLayout lySitp, @NonNull LinearLayout lyTaxi,
      @NonNull LinearLayout lyTransmi, @NonNull RelativeLayout mainRlyHomePlanning) {
    this.rootView = rootView;
    this.acBuscar = acBuscar;
    this.btnAmpliarMapa = btnAmpliarMapa;
    this.btnMiUbicacion = btnMiUbicacion;
    this.cardBuscarEstacion = cardBuscarEstacion;
    this.cardMapaContenedor = cardMapaContenedor;
    this.cardSigueTuBus = cardSigueTuBus;
    this.fragmentMap = fragmentMap;
    this.home = home;
    this.home2 = home2;
    this.imgAmpliarOcultar = imgAmpliarOcultar;
    this.imgAyuda = imgAyuda;
    this.imgBici = imgBici;
    this.imgCable = imgCable;
    this.imgSitp = imgSitp;
    this.imgTaxi = imgTaxi;
    this.imgTransmi = imgTransmi;
    this.inicio = inicio;
    this.lowerMenu = lowerMenu;
    this.lyBici = lyBici;
    this.lyCable = lyCable;
    this.lyEndEnd = lyEndEnd;
    this.lyIniIni = lyIniIni;
    this.lySitp = lySitp;
    this.lyTaxi = lyTaxi;
    this.lyTransmi = lyTransmi;
    this.mainRlyHomePlanning = mainRlyHomePlanning;
  }

  /**
   * Returns the RelativeLayout root, the same object as mainRlyHomePlanning.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for no parent and no attach; the inflater then builds no layout params for the root
   * from its XML attributes.
   */
  @NonNull
  public static ActivityHomePlanningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomePlanningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies the root's layout params; attaching is left to the next
    // step.
    View root = inflater.inflate(R.layout.activity_home_planning, parent, false);
    // parent must be non-null if attachToParent is true; the root is added before bind checks its
    // views, so a missing view still leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches below rootView, not rootView itself, and assigns to the field's declared
   * type, so a view of the wrong class throws ClassCastException. Order follows the constructor's
   * fields: if both ac_buscar and ly_taxi are missing, the message names ac_buscar. A rootView
   * that is not a ViewGroup makes every lookup return null, which also yields ac_buscar.
   */
  @NonNull
  public static ActivityHomePlanningBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ac_buscar;
      TextView acBuscar = ViewBindings.findChildViewById(rootView, id);
      if (acBuscar == null) {
        break missingId;
      }

      id = R.id.btn_ampliar_mapa;
      CardView btnAmpliarMapa = ViewBindings.findChildViewById(rootView, id);
      if (btnAmpliarMapa == null) {
        break missingId;
      }

      id = R.id.btn_mi_ubicacion;
      CardView btnMiUbicacion = ViewBindings.findChildViewById(rootView, id);
      if (btnMiUbicacion == null) {
        break missingId;
      }

      id = R.id.card_buscar_estacion;
      CardView cardBuscarEstacion = ViewBindings.findChildViewById(rootView, id);
      if (cardBuscarEstacion == null) {
        break missingId;
      }

      id = R.id.cardMapaContenedor;
      CardView cardMapaContenedor = ViewBindings.findChildViewById(rootView, id);
      if (cardMapaContenedor == null) {
        break missingId;
      }

      id = R.id.card_sigue_tu_bus;
      CardView cardSigueTuBus = ViewBindings.findChildViewById(rootView, id);
      if (cardSigueTuBus == null) {
        break missingId;
      }

      id = R.id.fragmentMap;
      // A view found here that is not a MapView fails the implicit cast with ClassCastException
      // rather than being reported as missing.
      MapView fragmentMap = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMap == null) {
        break missingId;
      }

      id = R.id.home;
      LinearLayout home = ViewBindings.findChildViewById(rootView, id);
      if (home == null) {
        break missingId;
      }

      id = R.id.home2;
      LinearLayout home2 = ViewBindings.findChildViewById(rootView, id);
      if (home2 == null) {
        break missingId;
      }

      id = R.id.img_ampliar_ocultar;
      ImageView imgAmpliarOcultar = ViewBindings.findChildViewById(rootView, id);
      if (imgAmpliarOcultar == null) {
        break missingId;
      }

      id = R.id.img_ayuda;
      ImageView imgAyuda = ViewBindings.findChildViewById(rootView, id);
      if (imgAyuda == null) {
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

      id = R.id.inicio;
      TextView inicio = ViewBindings.findChildViewById(rootView, id);
      if (inicio == null) {
        break missingId;
      }

      id = R.id.lower_menu;
      // Looked up as a plain View because it is the root of an included layout; only its presence
      // is checked here.
      View lowerMenu = ViewBindings.findChildViewById(rootView, id);
      if (lowerMenu == null) {
        break missingId;
      }
      // The nested bind runs right away, before the remaining lookups, so any exception it raises
      // about the footer's views comes ahead of checks for the views further down.
      FooterPlanningBinding binding_lowerMenu = FooterPlanningBinding.bind(lowerMenu);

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

      id = R.id.ly_end_end;
      LinearLayout lyEndEnd = ViewBindings.findChildViewById(rootView, id);
      if (lyEndEnd == null) {
        break missingId;
      }

      id = R.id.ly_ini_ini;
      LinearLayout lyIniIni = ViewBindings.findChildViewById(rootView, id);
      if (lyIniIni == null) {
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

      // Taken from the root directly because findChildViewById never returns the root; this cast
      // comes after every lookup, so a root of the wrong class only shows up once all views were
      // found.
      RelativeLayout mainRlyHomePlanning = (RelativeLayout) rootView;

      // Both root-typed arguments are rootView cast to RelativeLayout, so getRoot and
      // mainRlyHomePlanning return the same object.
      return new ActivityHomePlanningBinding((RelativeLayout) rootView, acBuscar, btnAmpliarMapa,
          btnMiUbicacion, cardBuscarEstacion, cardMapaContenedor, cardSigueTuBus, fragmentMap,
          home, home2, imgAmpliarOcultar, imgAyuda, imgBici, imgCable, imgSitp, imgTaxi, imgTransmi,
          inicio, binding_lowerMenu, lyBici, lyCable, lyEndEnd, lyIniIni, lySitp, lyTaxi, lyTransmi,
          mainRlyHomePlanning);
    }
    // The message carries the full resource name, e.g. com.belvetra.maas.app:id/ac_buscar, of the
    // first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers of bind or inflate get it without any throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
