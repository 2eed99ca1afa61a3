/*
 * Binds the views of the activity_favoritos_cabify layout into typed fields, one of them a nested
 * binding for an included list item. The inflate overloads build the tree and hand its root to
 * bind. bind looks up each child by id, wraps the included item through
 * ItemLugaresFavoritosEditableBinding.bind, and builds the object only when every view is found;
 * otherwise it throws, naming the first id it could not find.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.components.components.CustomButton;

public final class ActivityFavoritosCabifyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomButton btnAgregarFavorito;

  @NonNull
  public final ImageView btnBack;

  /**
   * Wraps an included item layout, so its inner views are reached through this nested binding.
   */
  @NonNull
  public final ItemLugaresFavoritosEditableBinding ejemploFavorito;

  /**
   * Same object as rootView: bind casts the root itself into it.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final RecyclerView rvListadoFavoritos;

  @NonNull
  public final ScrollView scrollMain;

  @NonNull
  public final TextView tvSinFavoritos;

  private ActivityFavoritosCabifyBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomButton btnAgregarFavorito, @NonNull ImageView btnBack,
      @NonNull ItemLugaresFavoritosEditableBinding ejemploFavorito, @NonNull RelativeLayout main,
      @NonNull RecyclerView rvListadoFavoritos, @NonNull ScrollView scrollMain,
      @NonNull TextView tvSinFavoritos) {
    this.rootView = rootView;
    this.btnAgregarFavorito = btnAgregarFavorito;
    this.btnBack = btnBack;
    this.ejemploFavorito = ejemploFavorito;
    this.main = main;
    this.rvListadoFavoritos = rvListadoFavoritos;
    this.scrollMain = scrollMain;
    this.tvSinFavoritos = tvSinFavoritos;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFavoritosCabifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavoritosCabifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root, which bind needs; a
    // non-null parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_favoritos_cabify, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFavoritosCabifyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from any failed lookup skips the constructor and reaches the throw, with id naming
    // the view that was missing.
    missingId: {
      id = R.id.btn_agregar_favorito;
      CustomButton btnAgregarFavorito = ViewBindings.findChildViewById(rootView, id);
      if (btnAgregarFavorito == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.ejemplo_favorito;
      // Taken as a plain View, the root of the included layout, and null-checked before it is
      // wrapped.
      View ejemploFavorito = ViewBindings.findChildViewById(rootView, id);
      if (ejemploFavorito == null) {
        break missingId;
      }
      ItemLugaresFavoritosEditableBinding binding_ejemploFavorito = ItemLugaresFavoritosEditableBinding.bind(ejemploFavorito);

      // The root itself, cast rather than searched for; a root that is not a RelativeLayout throws
      // ClassCastException.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.rv_listado_favoritos;
      RecyclerView rvListadoFavoritos = ViewBindings.findChildViewById(rootView, id);
      if (rvListadoFavoritos == null) {
        break missingId;
      }

      id = R.id.scroll_main;
      ScrollView scrollMain = ViewBindings.findChildViewById(rootView, id);
      if (scrollMain == null) {
        break missingId;
      }

      id = R.id.tv_sin_favoritos;
      TextView tvSinFavoritos = ViewBindings.findChildViewById(rootView, id);
      if (tvSinFavoritos == null) {
        break missingId;
      }

      return new ActivityFavoritosCabifyBinding((RelativeLayout) rootView, btnAgregarFavorito,
          btnBack, binding_ejemploFavorito, main, rvListadoFavoritos, scrollMain, tvSinFavoritos);
    }
    // Example: if rv_listado_favoritos is absent, id still holds R.id.rv_listado_favoritos, so the
    // message ends in id/rv_listado_favoritos.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
