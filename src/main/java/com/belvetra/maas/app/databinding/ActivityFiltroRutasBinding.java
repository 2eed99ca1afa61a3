/*
 * Binds the views of the route-filter screen layout into one object of final fields, so callers
 * reach each view without searching for it. A caller either goes through inflate, which inflates
 * R.layout.activity_filtro_rutas and passes the root to bind, or calls bind on a view that is
 * already inflated. bind looks up every required child by ID and throws a NullPointerException
 * naming the first absent ID, so a binding only exists when each field points at a real view.
 * getRoot returns the RelativeLayout root for use as content or for attaching elsewhere.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.components.components.CustomButton;

public final class ActivityFiltroRutasBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object as
   * mainRlyActivityFiltroRutas, because bind casts the root itself into both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomButton btnAplicarFiltros;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RadioButton checKfiltroEcoamigable;

  @NonNull
  public final RadioButton checKfiltroMasEco;

  @NonNull
  public final RadioButton checKfiltroMasRapido;

  @NonNull
  public final RadioButton checKfiltroMenosCaminata;

  @NonNull
  public final RadioButton checKfiltroMenosTransbordos;

  @NonNull
  public final LinearLayout lyEcoamigable;

  @NonNull
  public final LinearLayout lyMasEco;

  @NonNull
  public final LinearLayout lyMasRapido;

  @NonNull
  public final LinearLayout lyMenosCaminata;

  @NonNull
  public final LinearLayout lyMenosTransbordos;

  @NonNull
  public final LinearLayout lyPublicidad;

  /**
   * Not found by ID like the other views: bind fills it by casting the root, so it always equals
   * getRoot().
   */
  @NonNull
  public final RelativeLayout mainRlyActivityFiltroRutas;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPagerPublicidad;

  /**
   * Private so that instances come only from bind, which has checked every argument first; the
   * constructor only stores references and performs no lookups.
   */
  private ActivityFiltroRutasBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomButton btnAplicarFiltros, @NonNull ImageView btnBack,
      @NonNull RadioButton checKfiltroEcoamigable, @NonNull RadioButton checKfiltroMasEco,
      @NonNull RadioButton checKfiltroMasRapido, @NonNull RadioButton checKfiltroMenosCaminata,
      @NonNull RadioButton checKfiltroMenosTransbordos, @NonNull LinearLayout lyEcoamigable,
      @NonNull LinearLayout lyMasEco, @NonNull LinearLayout lyMasRapido,
      @NonNull LinearLayout lyMenosCaminata, @NonNull LinearLayout lyMenosTransbordos,
      @NonNull LinearLayout lyPublicidad, @NonNull RelativeLayout mainRlyActivityFiltroRutas,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPagerPublicidad) {
    this.rootView = rootView;
    this.btnAplicarFiltros = btnAplicarFiltros;
    this.btnBack = btnBack;
    this.checKfiltroEcoamigable = checKfiltroEcoamigable;
    this.checKfiltroMasEco = checKfiltroMasEco;
    this.checKfiltroMasRapido = checKfiltroMasRapido;
    this.checKfiltroMenosCaminata = checKfiltroMenosCaminata;
    this.checKfiltroMenosTransbordos = checKfiltroMenosTransbordos;
    this.lyEcoamigable = lyEcoamigable;
    this.lyMasEco = lyMasEco;
    this.lyMasRapido = lyMasRapido;
    this.lyMenosCaminata = lyMenosCaminata;
    this.lyMenosTransbordos = lyMenosTransbordos;
    this.lyPublicidad = lyPublicidad;
    this.mainRlyActivityFiltroRutas = mainRlyActivityFiltroRutas;
    this.tabLayout = tabLayout;
    this.viewPagerPublicidad = viewPagerPublicidad;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent
   * container.
   */
  @NonNull
  public static ActivityFiltroRutasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always receives false for attaching and uses the parent only to build layout
   * params; attaching happens afterwards through addView when requested. With attachToParent true
   * the parent must be non-null, or addView throws a NullPointerException. Either way the
   * binding's root is the inflated view, not the parent.
   */
  @NonNull
  public static ActivityFiltroRutasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_filtro_rutas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFiltroRutasBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after any break, it still holds the ID whose
    // lookup just failed, which the code after the block turns into a name.
    int id;
    // Each step sets id before searching, and a null result breaks out to the throw instead of
    // reaching the return. Checks run in a fixed order, so when several views are absent only the
    // first in this order is reported. Example: if both ly_mas_eco and tabLayout were absent, the
    // message would name ly_mas_eco.
    missingId: {
      id = R.id.btn_aplicar_filtros;
      // findChildViewById searches the descendants of rootView and returns null when none has this
      // ID; a view with the ID but an incompatible class fails with ClassCastException at this
      // assignment instead.
      CustomButton btnAplicarFiltros = ViewBindings.findChildViewById(rootView, id);
      if (btnAplicarFiltros == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.checKfiltro_ecoamigable;
      RadioButton checKfiltroEcoamigable = ViewBindings.findChildViewById(rootView, id);
      if (checKfiltroEcoamigable == null) {
        break missingId;
      }

      id = R.id.checKfiltro_mas_eco;
      RadioButton checKfiltroMasEco = ViewBindings.findChildViewById(rootView, id);
      if (checKfiltroMasEco == null) {
        break missingId;
      }

      id = R.id.checKfiltro_mas_rapido;
      RadioButton checKfiltroMasRapido = ViewBindings.findChildViewById(rootView, id);
      if (checKfiltroMasRapido == null) {
        break missingId;
      }

      id = R.id.checKfiltro_menos_caminata;
      RadioButton checKfiltroMenosCaminata = ViewBindings.findChildViewById(rootView, id);
      if (checKfiltroMenosCaminata == null) {
        break missingId;
      }

      id = R.id.checKfiltro_menos_transbordos;
      RadioButton checKfiltroMenosTransbordos = ViewBindings.findChildViewById(rootView, id);
      if (checKfiltroMenosTransbordos == null) {
        break missingId;
      }

      id = R.id.ly_ecoamigable;
      LinearLayout lyEcoamigable = ViewBindings.findChildViewById(rootView, id);
      if (lyEcoamigable == null) {
        break missingId;
      }

      id = R.id.ly_mas_eco;
      LinearLayout lyMasEco = ViewBindings.findChildViewById(rootView, id);
      if (lyMasEco == null) {
        break missingId;
      }

      id = R.id.ly_mas_rapido;
      LinearLayout lyMasRapido = ViewBindings.findChildViewById(rootView, id);
      if (lyMasRapido == null) {
        break missingId;
      }

      id = R.id.ly_menos_caminata;
      LinearLayout lyMenosCaminata = ViewBindings.findChildViewById(rootView, id);
      if (lyMenosCaminata == null) {
        break missingId;
      }

      id = R.id.ly_menos_transbordos;
      LinearLayout lyMenosTransbordos = ViewBindings.findChildViewById(rootView, id);
      if (lyMenosTransbordos == null) {
        break missingId;
      }

      id = R.id.ly_publicidad;
      LinearLayout lyPublicidad = ViewBindings.findChildViewById(rootView, id);
      if (lyPublicidad == null) {
        break missingId;
      }

      // The root is cast directly rather than looked up, so a root that is not a RelativeLayout
      // throws ClassCastException here rather than the missing-ID error.
      RelativeLayout mainRlyActivityFiltroRutas = (RelativeLayout) rootView;

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager_publicidad;
      ViewPager2 viewPagerPublicidad = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerPublicidad == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded, so none of the @NonNull fields can end up
      // null.
      return new ActivityFiltroRutasBinding((RelativeLayout) rootView, btnAplicarFiltros, btnBack,
          checKfiltroEcoamigable, checKfiltroMasEco, checKfiltroMasRapido, checKfiltroMenosCaminata,
          checKfiltroMenosTransbordos, lyEcoamigable, lyMasEco, lyMasRapido, lyMenosCaminata,
          lyMenosTransbordos, lyPublicidad, mainRlyActivityFiltroRutas, tabLayout,
          viewPagerPublicidad);
    }
    // Runs only after a break; getResourceName turns the integer ID into its full resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
