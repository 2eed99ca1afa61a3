/*
 * Binds the inflated home layout, whose root is a DrawerLayout, to typed references for its child
 * views. inflate builds the view tree from R.layout.fragment_home_new and hands the root to bind.
 * bind looks up each required child by ID and passes them all to the private constructor, so a
 * binding exists only when every view was found. Callers either inflate a new tree or bind an
 * existing root, then read the public final fields and getRoot. The object holds no state beyond
 * these view references.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.belvetra.maas.app.R;

/**
 * Every field is final and set once in the constructor, so a binding describes only the tree it
 * was bound to and must be recreated if the views are inflated again.
 */
public final class FragmentHomeNewBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind also assigns this same object to
   * contentMenu.
   */
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Each public field holds the descendant view that bind found under the matching snake_case ID,
   * except contentMenu, which is the root; once the constructor has run, all of them are non-null.
   */
  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageButton btnBackHamburger;

  @NonNull
  public final ImageView btnNotificaciones;

  /**
   * Not looked up by ID: bind fills it with the root cast to DrawerLayout, so this field and
   * getRoot() return the same instance.
   */
  @NonNull
  public final DrawerLayout contentMenu;

  @NonNull
  public final LinearLayout hamburgerMenuContainer;

  @NonNull
  public final RelativeLayout homeFragment;

  @NonNull
  public final ImageView imagenActivaRecarga;

  @NonNull
  public final ImageView imagenPlaneaTuViaje;

  @NonNull
  public final ImageView imagenPlaneaTuViaje2;

  @NonNull
  public final ImageView imagenRecargaTuLlave;

  @NonNull
  public final ImageView imagenTarjetaTp2;

  @NonNull
  public final ImageView imgFlecha;

  @NonNull
  public final ImageView ivCabifyLogo;

  @NonNull
  public final ImageView ivSnackbar;

  @NonNull
  public final RelativeLayout lyAll;

  @NonNull
  public final LinearLayout lyCabify;

  @NonNull
  public final LinearLayout lyCabifyService;

  @NonNull
  public final LinearLayout lyMenuParking;

  @NonNull
  public final LinearLayout lyMenusConNfc;

  @NonNull
  public final LinearLayout lyMenusSinNfc;

  @NonNull
  public final LinearLayout lyPublicidad;

  @NonNull
  public final LinearLayout lyRecargaTuLlave;

  @NonNull
  public final LinearLayout lyServicioCurso;

  @NonNull
  public final LinearLayout lyTarjetaTp2;

  @NonNull
  public final TextView mensajeRecargaBoton;

  @NonNull
  public final TextView mensajeTarjetaTp2;

  @NonNull
  public final CardView menuActivaRecarga;

  @NonNull
  public final CardView menuCabify;

  @NonNull
  public final CardView menuMovimientosTuLlave;

  @NonNull
  public final CardView menuParqueadero;

  @NonNull
  public final CardView menuParqueadero2;

  @NonNull
  public final CardView menuPlaneaTuViaje;

  @NonNull
  public final CardView menuPlaneaTuViaje2;

  @NonNull
  public final CardView menuRecargarLlave;

  @NonNull
  public final CardView menuTarjetaTp2;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textoActivarRecarga;

  @NonNull
  public final TextView textoPlaneaTuViaje;

  @NonNull
  public final TextView textoPlaneaTuViaje2;

  @NonNull
  public final TextView tvAmbienteDesarrollo;

  @NonNull
  public final TextView tvCabifyStatus;

  @NonNull
  public final TextView tvCabifyTitle;

  @NonNull
  public final TextView tvFechaMensaje;

  @NonNull
  public final TextView tvServicioCurso;

  @NonNull
  public final ViewPager2 viewPagerPublicidad;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor itself stores references and checks nothing. Several parameters share a type
   * (ImageView, LinearLayout, CardView, TextView), so a swapped argument in the call from bind
   * would still compile and would bind the wrong view to a field.
   */
  private FragmentHomeNewBinding(@NonNull DrawerLayout rootView, @NonNull ImageView arrow,
      @NonNull ImageButton btnBackHamburger, @NonNull ImageView btnNotificaciones,
      @NonNull DrawerLayout contentMenu, @NonNull LinearLayout hamburgerMenuContainer,
      @NonNull RelativeLayout homeFragment, @NonNull ImageView imagenActivaRecarga,
      @NonNull ImageView imagenPlaneaTuViaje, @NonNull ImageView imagenPlaneaTuViaje2,
      @NonNull ImageView imagenRecargaTuLlave, @NonNull ImageView imagenTarjetaTp2,
      @NonNull ImageView imgFlecha, @NonNull ImageView ivCabifyLogo, @NonNull ImageView ivSnackbar,
      @NonNull RelativeLayout lyAll, @NonNull LinearLayout lyCabify,
      @NonNull LinearLayout lyCabifyService, @NonNull LinearLayout lyMenuParking,
      @NonNull LinearLayout lyMenusConNfc, @NonNull LinearLayout lyMenusSinNfc,
      @NonNull LinearLayout lyPublicidad, @NonNull LinearLayout lyRecargaTuLlave,
      @NonNull LinearLayout lyServicioCurso, @NonNull LinearLayout lyTarjetaTp2,
      @NonNull TextView mensajeRecargaBoton, @NonNull TextView mensajeTarjetaTp2,
      @NonNull CardView menuActivaRecarga, @NonNull CardView menuCabify,
      @NonNull CardView menuMovimientosTuLlave, @NonNull CardView menuParqueadero,
      @NonNull CardView menuParqueadero2, @NonNull CardView menuPlaneaTuViaje,
      @NonNull CardView menuPlaneaTuViaje2, @NonNull CardView menuRecargarLlave,
      @NonNull CardView menuTarjetaTp2, @NonNull TabLayout tabLayout,
      @NonNull TextView textoActivarRecarga, @NonNull TextView textoPlaneaTuViaje,
      @NonNull TextView textoPlaneaTuViaje2, @NonNull TextView tvAmbienteDesarrollo,
      @NonNull TextView tvCabifyStatus, @NonNull TextView tvCabifyTitle,
      @NonNull TextView tvFechaMensaje, @NonNull TextView tvServicioCurso,
      @NonNull ViewPager2 viewPagerPublicidad) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.btnBackHamburger = btnBackHamburger;
    this.btnNotificaciones = btnNotificaciones;
    this.contentMenu = contentMenu;
    this.hamburgerMenuContainer = hamburgerMenuContainer;
    this.homeFragment = homeFragment;
    this.imagenActivaRecarga = imagenActivaRecarga;
    this.imagenPlaneaTuViaje = imagenPlaneaTuViaje;
    this.imagenPlaneaTuViaje2 = imagenPlaneaTuViaje2;
    this.imagenRecargaTuLlave = imagenRecargaTuLlave;
    this.imagenTarjetaTp2 = imagenTarjetaTp2;
    this.imgFlecha = imgFlecha;
    this.ivCabifyLogo = ivCabifyLogo;
    this.ivSnackbar = ivSnackbar;
    this.lyAll = lyAll;
    this.lyCabify = lyCabify;
    this.lyCabifyService = lyCabifyService;
    this.lyMenuParking = lyMenuParking;
    this.lyMenusConNfc = lyMenusConNfc;
    this.lyMenusSinNfc = lyMenusSinNfc;
    this.lyPublicidad = lyPublicidad;
    this.lyRecargaTuLlave = lyRecargaTuLlave;
    this.lyServicioCurso = lyServicioCurso;
    this.lyTarjetaTp2 = lyTarjetaTp2;
    this.mensajeRecargaBoton = mensajeRecargaBoton;
    this.mensajeTarjetaTp2 = mensajeTarjetaTp2;
    this.menuActivaRecarga = menuActivaRecarga;
    this.menuCabify = menuCabify;
    this.menuMovimientosTuLlave = menuMovimientosTuLlave;
    this.menuParqueadero = menuParqueadero;
    this.menuParqueadero2 = menuParqueadero2;
    this.menuPlaneaTuViaje = menuPlaneaTuViaje;
    this.menuPlaneaTuViaje2 = menuPlaneaTuViaje2;
    this.menuRecargarLlave = menuRecargarLlave;
    this.menuTarjetaTp2 = menuTarjetaTp2;
    this.tabLayout = tabLayout;
    this.textoActivarRecarga = textoActivarRecarga;
    this.textoPlaneaTuViaje = textoPlaneaTuViaje;
    this.textoPlaneaTuViaje2 = textoPlaneaTuViaje2;
    this.tvAmbienteDesarrollo = tvAmbienteDesarrollo;
    this.tvCabifyStatus = tvCabifyStatus;
    this.tvCabifyTitle = tvCabifyTitle;
    this.tvFechaMensaje = tvFechaMensaje;
    this.tvServicioCurso = tvServicioCurso;
    this.viewPagerPublicidad = viewPagerPublicidad;
  }

  /**
   * Returns the root stored at construction, typed as DrawerLayout so callers can use drawer
   * methods without a cast.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout parameters are not resolved
   * against any container.
   */
  @NonNull
  public static FragmentHomeNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach branch calls addView
   * on it.
   */
  @NonNull
  public static FragmentHomeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout attributes be resolved against it, but attaching is
    // always false here. Attaching is done separately below, so bind receives the inflated root
    // itself whether or not it is attached.
    View root = inflater.inflate(R.layout.fragment_home_new, parent, false);
    // After this branch the root sits inside parent, but the returned binding still wraps the
    // root, not parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Throws if the inflated layout lacks any required view, so inflate never returns a partial
    // binding.
    return bind(root);
  }

  /**
   * The root must be a DrawerLayout; otherwise the cast for contentMenu throws ClassCastException
   * after the first three lookups succeed. Each child is found with
   * ViewBindings.findChildViewById, which searches the root's descendants but not the root itself.
   * The result is cast to the declared local type, so a view of another class under the same ID
   * fails with ClassCastException, not with the missing-view message.
   */
  @NonNull
  public static FragmentHomeNewBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its ID.
    int id;
    // Labeled block: a failed lookup breaks to the code after it and skips the return. Because id
    // holds the last ID assigned, it names the view that was not found. Example: if arrow,
    // btn_back_hamburger and btn_notificaciones exist but hamburger_menu_container does not, id
    // equals R.id.hamburger_menu_container when the break runs.
    missingId: {
      // Lookups follow the order of the fields and stop at the first gap. If a tree lacks several
      // views, only the earliest one in this order is reported.
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.btn_back_hamburger;
      ImageButton btnBackHamburger = ViewBindings.findChildViewById(rootView, id);
      if (btnBackHamburger == null) {
        break missingId;
      }

      id = R.id.btn_notificaciones;
      ImageView btnNotificaciones = ViewBindings.findChildViewById(rootView, id);
      if (btnNotificaciones == null) {
        break missingId;
      }

      // The root is taken by cast because findChildViewById would not find the root itself. id is
      // not updated at this step, so a root of the wrong class fails here with ClassCastException
      // instead of a missing-ID message.
      DrawerLayout contentMenu = (DrawerLayout) rootView;

      id = R.id.hamburger_menu_container;
      LinearLayout hamburgerMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (hamburgerMenuContainer == null) {
        break missingId;
      }

      id = R.id.home_fragment;
      RelativeLayout homeFragment = ViewBindings.findChildViewById(rootView, id);
      if (homeFragment == null) {
        break missingId;
      }

      id = R.id.imagen_activa_recarga;
      ImageView imagenActivaRecarga = ViewBindings.findChildViewById(rootView, id);
      if (imagenActivaRecarga == null) {
        break missingId;
      }

      id = R.id.imagen_planea_tu_viaje;
      ImageView imagenPlaneaTuViaje = ViewBindings.findChildViewById(rootView, id);
      if (imagenPlaneaTuViaje == null) {
        break missingId;
      }

      id = R.id.imagen_planea_tu_viaje_2;
      ImageView imagenPlaneaTuViaje2 = ViewBindings.findChildViewById(rootView, id);
      if (imagenPlaneaTuViaje2 == null) {
        break missingId;
      }

      id = R.id.imagen_recarga_tu_llave;
      ImageView imagenRecargaTuLlave = ViewBindings.findChildViewById(rootView, id);
      if (imagenRecargaTuLlave == null) {
        break missingId;
      }

      id = R.id.imagen_tarjeta_tp_2;
      ImageView imagenTarjetaTp2 = ViewBindings.findChildViewById(rootView, id);
      if (imagenTarjetaTp2 == null) {
        break missingId;
      }

      id = R.id.img_flecha;
      ImageView imgFlecha = ViewBindings.findChildViewById(rootView, id);
      if (imgFlecha == null) {
        break missingId;
      }

      id = R.id.iv_cabify_logo;
      ImageView ivCabifyLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivCabifyLogo == null) {
        break missingId;
      }

      id = R.id.iv_snackbar;
      ImageView ivSnackbar = ViewBindings.findChildViewById(rootView, id);
      if (ivSnackbar == null) {
        break missingId;
      }

      id = R.id.ly_all;
      RelativeLayout lyAll = ViewBindings.findChildViewById(rootView, id);
      if (lyAll == null) {
        break missingId;
      }

      id = R.id.ly_cabify;
      LinearLayout lyCabify = ViewBindings.findChildViewById(rootView, id);
      if (lyCabify == null) {
        break missingId;
      }

      id = R.id.ly_cabify_service;
      LinearLayout lyCabifyService = ViewBindings.findChildViewById(rootView, id);
      if (lyCabifyService == null) {
        break missingId;
      }

      id = R.id.ly_menu_parking;
      LinearLayout lyMenuParking = ViewBindings.findChildViewById(rootView, id);
      if (lyMenuParking == null) {
        break missingId;
      }

      id = R.id.ly_menus_con_nfc;
      LinearLayout lyMenusConNfc = ViewBindings.findChildViewById(rootView, id);
      if (lyMenusConNfc == null) {
        break missingId;
      }

      id = R.id.ly_menus_sin_nfc;
      LinearLayout lyMenusSinNfc = ViewBindings.findChildViewById(rootView, id);
      if (lyMenusSinNfc == null) {
        break missingId;
      }

      id = R.id.ly_publicidad;
      LinearLayout lyPublicidad = ViewBindings.findChildViewById(rootView, id);
      if (lyPublicidad == null) {
        break missingId;
      }

      id = R.id.ly_recarga_tu_llave;
      LinearLayout lyRecargaTuLlave = ViewBindings.findChildViewById(rootView, id);
      if (lyRecargaTuLlave == null) {
        break missingId;
      }

      id = R.id.ly_servicio_curso;
      LinearLayout lyServicioCurso = ViewBindings.findChildViewById(rootView, id);
      if (lyServicioCurso == null) {
        break missingId;
      }

      id = R.id.ly_tarjeta_tp_2;
      LinearLayout lyTarjetaTp2 = ViewBindings.findChildViewById(rootView, id);
      if (lyTarjetaTp2 == null) {
        break missingId;
      }

      id = R.id.mensaje_recarga_boton;
      TextView mensajeRecargaBoton = ViewBindings.findChildViewById(rootView, id);
      if (mensajeRecargaBoton == null) {
        break missingId;
      }

      id = R.id.mensaje_tarjeta_tp_2;
      TextView mensajeTarjetaTp2 = ViewBindings.findChildViewById(rootView, id);
      if (mensajeTarjetaTp2 == null) {
        break missingId;
      }

      id = R.id.menu_activa_recarga;
      CardView menuActivaRecarga = ViewBindings.findChildViewById(rootView, id);
      if (menuActivaRecarga == null) {
        break missingId;
      }

      id = R.id.menu_cabify;
      CardView menuCabify = ViewBindings.findChildViewById(rootView, id);
      if (menuCabify == null) {
        break missingId;
      }

      id = R.id.menu_movimientos_tu_llave;
      CardView menuMovimientosTuLlave = ViewBindings.findChildViewById(rootView, id);
      if (menuMovimientosTuLlave == null) {
        break missingId;
      }

      id = R.id.menu_parqueadero;
      CardView menuParqueadero = ViewBindings.findChildViewById(rootView, id);
      if (menuParqueadero == null) {
        break missingId;
      }

      id = R.id.menu_parqueadero_2;
      CardView menuParqueadero2 = ViewBindings.findChildViewById(rootView, id);
      if (menuParqueadero2 == null) {
        break missingId;
      }

      id = R.id.menu_planea_tu_viaje;
      CardView menuPlaneaTuViaje = ViewBindings.findChildViewById(rootView, id);
      if (menuPlaneaTuViaje == null) {
        break missingId;
      }

      id = R.id.menu_planea_tu_viaje_2;
      CardView menuPlaneaTuViaje2 = ViewBindings.findChildViewById(rootView, id);
      if (menuPlaneaTuViaje2 == null) {
        break missingId;
      }

      id = R.id.menu_recargar_llave;
      CardView menuRecargarLlave = ViewBindings.findChildViewById(rootView, id);
      if (menuRecargarLlave == null) {
        break missingId;
      }

      // This ID is spelled menu_tarjeta_tp2, while the related image and layout IDs end in
      // tarjeta_tp_2. Edits to the layout must keep each exact spelling, or bind stops at the step
      // that uses it.
      id = R.id.menu_tarjeta_tp2;
      CardView menuTarjetaTp2 = ViewBindings.findChildViewById(rootView, id);
      if (menuTarjetaTp2 == null) {
        break missingId;
      }

      // The only ID here written in camelCase; the field name matches it as written rather than
      // being converted from snake_case.
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.texto_activar_recarga;
      TextView textoActivarRecarga = ViewBindings.findChildViewById(rootView, id);
      if (textoActivarRecarga == null) {
        break missingId;
      }

      id = R.id.texto_planea_tu_viaje;
      TextView textoPlaneaTuViaje = ViewBindings.findChildViewById(rootView, id);
      if (textoPlaneaTuViaje == null) {
        break missingId;
      }

      id = R.id.texto_planea_tu_viaje_2;
      TextView textoPlaneaTuViaje2 = ViewBindings.findChildViewById(rootView, id);
      if (textoPlaneaTuViaje2 == null) {
        break missingId;
      }

      id = R.id.tv_ambiente_desarrollo;
      TextView tvAmbienteDesarrollo = ViewBindings.findChildViewById(rootView, id);
      if (tvAmbienteDesarrollo == null) {
        break missingId;
      }

      id = R.id.tv_cabify_status;
      TextView tvCabifyStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCabifyStatus == null) {
        break missingId;
      }

      id = R.id.tv_cabify_title;
      TextView tvCabifyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCabifyTitle == null) {
        break missingId;
      }

      id = R.id.tv_fecha_mensaje;
      TextView tvFechaMensaje = ViewBindings.findChildViewById(rootView, id);
      if (tvFechaMensaje == null) {
        break missingId;
      }

      id = R.id.tv_servicio_curso;
      TextView tvServicioCurso = ViewBindings.findChildViewById(rootView, id);
      if (tvServicioCurso == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means every lookup in the block succeeded.
      id = R.id.view_pager_publicidad;
      ViewPager2 viewPagerPublicidad = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerPublicidad == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once through contentMenu. The argument
      // order must follow the constructor's parameter list exactly.
      return new FragmentHomeNewBinding((DrawerLayout) rootView, arrow, btnBackHamburger,
          btnNotificaciones, contentMenu, hamburgerMenuContainer, homeFragment, imagenActivaRecarga,
          imagenPlaneaTuViaje, imagenPlaneaTuViaje2, imagenRecargaTuLlave, imagenTarjetaTp2,
          imgFlecha, ivCabifyLogo, ivSnackbar, lyAll, lyCabify, lyCabifyService, lyMenuParking,
          lyMenusConNfc, lyMenusSinNfc, lyPublicidad, lyRecargaTuLlave, lyServicioCurso,
          lyTarjetaTp2, mensajeRecargaBoton, mensajeTarjetaTp2, menuActivaRecarga, menuCabify,
          menuMovimientosTuLlave, menuParqueadero, menuParqueadero2, menuPlaneaTuViaje,
          menuPlaneaTuViaje2, menuRecargarLlave, menuTarjetaTp2, tabLayout, textoActivarRecarga,
          textoPlaneaTuViaje, textoPlaneaTuViaje2, tvAmbienteDesarrollo, tvCabifyStatus,
          tvCabifyTitle, tvFechaMensaje, tvServicioCurso, viewPagerPublicidad);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form, for example a name ending in :id/ly_cabify. It throws
    // Resources.NotFoundException if the id is not among the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see NullPointerException for a layout that lacks a required view; no binding is
    // created in that case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
