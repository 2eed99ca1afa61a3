/*
 * Binds a dialog layout with a RelativeLayout root and exposes twenty-three required parts as
 * final fields: plain views, three RecyclerViews, a ScrollView, a FooterPlanningBinding wrapping
 * the view with id lower_menu, and a second reference to the root itself. inflate creates the view
 * tree and hands its root to bind. bind resolves every child by id in a fixed order, delegates the
 * lower_menu view to FooterPlanningBinding.bind, and builds the instance only when no lookup came
 * back null. After binding, the fields are fixed references into that one tree, and this class
 * fills no lists or text.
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

import com.belvetra.maas.app.R;

public final class DialogBuscarLugaresBinding implements ViewBinding {
  /**
   * The same object as mainRlyBuscarLugares; both come from the view passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnBorrarTexto;

  @NonNull
  public final CardView btnSalirAhora;

  @NonNull
  public final CardView cardFavoritos;

  @NonNull
  public final EditText edPlace;

  @NonNull
  public final LinearLayout home;

  @NonNull
  public final LinearLayout home2;

  @NonNull
  public final ImageView imgBuscar;

  @NonNull
  public final ImageView imgBuscarMapa;

  @NonNull
  public final TextView ini;

  @NonNull
  public final LinearLayout lnViajes;

  /**
   * Holds a binding, not a view. The children under lower_menu are reached through that binding's
   * own fields.
   */
  @NonNull
  public final FooterPlanningBinding lowerMenu;

  @NonNull
  public final RelativeLayout lyApp;

  @NonNull
  public final LinearLayout lyMapa;

  /**
   * Refers to the root itself, so it is identical to getRoot(), and changes through either
   * reference affect the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout mainRlyBuscarLugares;

  @NonNull
  public final RecyclerView rvBusqueda;

  @NonNull
  public final RecyclerView rvFavoritos;

  @NonNull
  public final RecyclerView rvViajes;

  @NonNull
  public final ScrollView scrollApp;

  @NonNull
  public final TextView tvFecha;

  @NonNull
  public final TextView tvSinFavoritos;

  @NonNull
  public final TextView verFavoritos;

  @NonNull
  public final LinearLayout verMapa;

  /**
   * Takes the nested footer binding rather than its view, and receives the root twice: once as
   * rootView and once as mainRlyBuscarLugares.
   */
  private DialogBuscarLugaresBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnBorrarTexto, @NonNull CardView btnSalirAhora,
      @NonNull CardView cardFavoritos, @NonNull EditText edPlace, @NonNull LinearLayout home,
      @NonNull LinearLayout home2, @NonNull ImageView imgBuscar, @NonNull ImageView imgBuscarMapa,
      @NonNull TextView ini, @NonNull LinearLayout lnViajes,
      @NonNull FooterPlanningBinding lowerMenu, @NonNull RelativeLayout lyApp,
      @NonNull LinearLayout lyMapa, @NonNull RelativeLayout mainRlyBuscarLugares,
      @NonNull RecyclerView rvBusqueda, @NonNull RecyclerView rvFavoritos,
      @NonNull RecyclerView rvViajes, @NonNull ScrollView scrollApp, @NonNull TextView tvFecha,
      @NonNull TextView tvSinFavoritos, @NonNull TextView verFavoritos,
      @NonNull LinearLayout verMapa) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnBorrarTexto = btnBorrarTexto;
    this.btnSalirAhora = btnSalirAhora;
    this.cardFavoritos = cardFavoritos;
    this.edPlace = edPlace;
    this.home = home;
    this.home2 = home2;
    this.imgBuscar = imgBuscar;
    this.imgBuscarMapa = imgBuscarMapa;
    this.ini = ini;
    this.lnViajes = lnViajes;
    this.lowerMenu = lowerMenu;
    this.lyApp = lyApp;
    this.lyMapa = lyMapa;
    this.mainRlyBuscarLugares = mainRlyBuscarLugares;
    this.rvBusqueda = rvBusqueda;
    this.rvFavoritos = rvFavoritos;
    this.rvViajes = rvViajes;
    this.scrollApp = scrollApp;
    this.tvFecha = tvFecha;
    this.tvSinFavoritos = tvSinFavoritos;
    this.verFavoritos = verFavoritos;
    this.verMapa = verMapa;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBuscarLugaresBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBuscarLugaresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root even when a parent is given;
    // the parent only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_buscar_lugares, parent, false);
    // attachToParent true requires a non-null parent; with a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBuscarLugaresBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order of the fields. id tracks the current one, so a break reports
    // exactly which view was absent, and any later ids are never checked.
    missingId: {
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

      id = R.id.btn_salir_ahora;
      CardView btnSalirAhora = ViewBindings.findChildViewById(rootView, id);
      if (btnSalirAhora == null) {
        break missingId;
      }

      id = R.id.card_favoritos;
      CardView cardFavoritos = ViewBindings.findChildViewById(rootView, id);
      if (cardFavoritos == null) {
        break missingId;
      }

      id = R.id.ed_place;
      EditText edPlace = ViewBindings.findChildViewById(rootView, id);
      if (edPlace == null) {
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

      id = R.id.img_buscar;
      ImageView imgBuscar = ViewBindings.findChildViewById(rootView, id);
      if (imgBuscar == null) {
        break missingId;
      }

      id = R.id.img_buscar_mapa;
      ImageView imgBuscarMapa = ViewBindings.findChildViewById(rootView, id);
      if (imgBuscarMapa == null) {
        break missingId;
      }

      id = R.id.ini;
      TextView ini = ViewBindings.findChildViewById(rootView, id);
      if (ini == null) {
        break missingId;
      }

      id = R.id.ln_viajes;
      LinearLayout lnViajes = ViewBindings.findChildViewById(rootView, id);
      if (lnViajes == null) {
        break missingId;
      }

      id = R.id.lower_menu;
      // Fetched as a plain View because only its presence is checked here; its subtree is handled
      // by FooterPlanningBinding.
      View lowerMenu = ViewBindings.findChildViewById(rootView, id);
      if (lowerMenu == null) {
        break missingId;
      }
      // The nested bind runs before ly_app and the later ids are looked up. If it throws, that
      // exception leaves this method before those lookups happen.
      FooterPlanningBinding binding_lowerMenu = FooterPlanningBinding.bind(lowerMenu);

      id = R.id.ly_app;
      RelativeLayout lyApp = ViewBindings.findChildViewById(rootView, id);
      if (lyApp == null) {
        break missingId;
      }

      id = R.id.ly_mapa;
      LinearLayout lyMapa = ViewBindings.findChildViewById(rootView, id);
      if (lyMapa == null) {
        break missingId;
      }

      // The root is used directly rather than searched for among its children. The cast means a
      // root that is not a RelativeLayout fails here with ClassCastException, before rv_busqueda
      // is checked.
      RelativeLayout mainRlyBuscarLugares = (RelativeLayout) rootView;

      // The three RecyclerViews are only located here; this class sets no adapter or layout
      // manager on them.
      id = R.id.rv_busqueda;
      RecyclerView rvBusqueda = ViewBindings.findChildViewById(rootView, id);
      if (rvBusqueda == null) {
        break missingId;
      }

      id = R.id.rv_favoritos;
      RecyclerView rvFavoritos = ViewBindings.findChildViewById(rootView, id);
      if (rvFavoritos == null) {
        break missingId;
      }

      id = R.id.rv_viajes;
      RecyclerView rvViajes = ViewBindings.findChildViewById(rootView, id);
      if (rvViajes == null) {
        break missingId;
      }

      id = R.id.scroll_app;
      ScrollView scrollApp = ViewBindings.findChildViewById(rootView, id);
      if (scrollApp == null) {
        break missingId;
      }

      id = R.id.tv_fecha;
      TextView tvFecha = ViewBindings.findChildViewById(rootView, id);
      if (tvFecha == null) {
        break missingId;
      }

      id = R.id.tv_sin_favoritos;
      TextView tvSinFavoritos = ViewBindings.findChildViewById(rootView, id);
      if (tvSinFavoritos == null) {
        break missingId;
      }

      id = R.id.ver_favoritos;
      TextView verFavoritos = ViewBindings.findChildViewById(rootView, id);
      if (verFavoritos == null) {
        break missingId;
      }

      id = R.id.ver_mapa;
      LinearLayout verMapa = ViewBindings.findChildViewById(rootView, id);
      if (verMapa == null) {
        break missingId;
      }

      // Receives binding_lowerMenu in the lowerMenu slot. rootView is cast again, giving the same
      // object as mainRlyBuscarLugares.
      return new DialogBuscarLugaresBinding((RelativeLayout) rootView, btnBack, btnBorrarTexto,
          btnSalirAhora, cardFavoritos, edPlace, home, home2, imgBuscar, imgBuscarMapa, ini,
          lnViajes, binding_lowerMenu, lyApp, lyMapa, mainRlyBuscarLugares, rvBusqueda,
          rvFavoritos, rvViajes, scrollApp, tvFecha, tvSinFavoritos, verFavoritos, verMapa);
    }
    // For example, if every lookup up to ver_favoritos succeeds but ver_mapa is absent, id still
    // holds R.id.ver_mapa and the exception message ends with ":id/ver_mapa".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
