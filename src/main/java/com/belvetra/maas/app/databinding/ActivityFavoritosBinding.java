/*
 * Binds the views of the activity_favoritos layout into typed fields, including a footer that is
 * itself wrapped in its own binding. The inflate overloads build the tree and pass its root to
 * bind. bind finds each required child by id, hands the footer's root to
 * FooterPlanningBinding.bind, then passes everything to the private constructor. The root must be
 * a RelativeLayout, and any missing id makes bind throw, naming that id.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;

public final class ActivityFavoritosBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnAgregar;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnBorrar;

  @NonNull
  public final ImageView btnEditar;

  @NonNull
  public final LinearLayout home;

  @NonNull
  public final LinearLayout home2;

  @NonNull
  public final TextView ini;

  /**
   * A nested binding rather than a raw view, so the footer's own children are reached through it.
   */
  @NonNull
  public final FooterPlanningBinding lowerMenu;

  @NonNull
  public final RelativeLayout lyApp;

  /**
   * Same object as rootView, filled by casting the root rather than by a lookup.
   */
  @NonNull
  public final RelativeLayout mainRlyActivityFavoritos;

  @NonNull
  public final RecyclerView rvFavoritos;

  @NonNull
  public final ScrollView scrollApp;

  @NonNull
  public final TextView tvSinFavoritos;

  private ActivityFavoritosBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnAgregar,
      @NonNull ImageView btnBack, @NonNull ImageView btnBorrar, @NonNull ImageView btnEditar,
      @NonNull LinearLayout home, @NonNull LinearLayout home2, @NonNull TextView ini,
      @NonNull FooterPlanningBinding lowerMenu, @NonNull RelativeLayout lyApp,
      @NonNull RelativeLayout mainRlyActivityFavoritos, @NonNull RecyclerView rvFavoritos,
      @NonNull ScrollView scrollApp, @NonNull TextView tvSinFavoritos) {
    this.rootView = rootView;
    this.btnAgregar = btnAgregar;
    this.btnBack = btnBack;
    this.btnBorrar = btnBorrar;
    this.btnEditar = btnEditar;
    this.home = home;
    this.home2 = home2;
    this.ini = ini;
    this.lowerMenu = lowerMenu;
    this.lyApp = lyApp;
    this.mainRlyActivityFavoritos = mainRlyActivityFavoritos;
    this.rvFavoritos = rvFavoritos;
    this.scrollApp = scrollApp;
    this.tvSinFavoritos = tvSinFavoritos;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFavoritosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavoritosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout's own root comes back for bind; a non-null parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.activity_favoritos, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFavoritosBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break leaves the block with id naming the view just found missing; only the return
    // inside it exits normally.
    missingId: {
      id = R.id.btn_agregar;
      ImageView btnAgregar = ViewBindings.findChildViewById(rootView, id);
      if (btnAgregar == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_borrar;
      ImageView btnBorrar = ViewBindings.findChildViewById(rootView, id);
      if (btnBorrar == null) {
        break missingId;
      }

      id = R.id.btn_editar;
      ImageView btnEditar = ViewBindings.findChildViewById(rootView, id);
      if (btnEditar == null) {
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

      id = R.id.ini;
      TextView ini = ViewBindings.findChildViewById(rootView, id);
      if (ini == null) {
        break missingId;
      }

      id = R.id.lower_menu;
      // Found as a plain View because it is the root of an included layout, and it is null-checked
      // before being wrapped.
      View lowerMenu = ViewBindings.findChildViewById(rootView, id);
      if (lowerMenu == null) {
        break missingId;
      }
      // The footer's children are bound here, before the lookup moves on to ly_app.
      FooterPlanningBinding binding_lowerMenu = FooterPlanningBinding.bind(lowerMenu);

      id = R.id.ly_app;
      RelativeLayout lyApp = ViewBindings.findChildViewById(rootView, id);
      if (lyApp == null) {
        break missingId;
      }

      // Cast instead of looked up, since the root is this RelativeLayout; any other root type
      // throws ClassCastException.
      RelativeLayout mainRlyActivityFavoritos = (RelativeLayout) rootView;

      id = R.id.rv_favoritos;
      RecyclerView rvFavoritos = ViewBindings.findChildViewById(rootView, id);
      if (rvFavoritos == null) {
        break missingId;
      }

      id = R.id.scroll_app;
      ScrollView scrollApp = ViewBindings.findChildViewById(rootView, id);
      if (scrollApp == null) {
        break missingId;
      }

      id = R.id.tv_sin_favoritos;
      TextView tvSinFavoritos = ViewBindings.findChildViewById(rootView, id);
      if (tvSinFavoritos == null) {
        break missingId;
      }

      return new ActivityFavoritosBinding((RelativeLayout) rootView, btnAgregar, btnBack, btnBorrar,
          btnEditar, home, home2, ini, binding_lowerMenu, lyApp, mainRlyActivityFavoritos,
          rvFavoritos, scrollApp, tvSinFavoritos);
    }
    // Example: if tv_sin_favoritos is the only view missing, every earlier lookup succeeded and id
    // holds R.id.tv_sin_favoritos, so the message ends in id/tv_sin_favoritos.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
