/*
 * Holds the views of an editable favourite row under a root LinearLayout: an icon, a menu icon, a
 * name, an address and an end line. inflate builds the row, and bind resolves the five children by
 * ID in declaration order, stopping at the first missing one with a NullPointerException that
 * names it. Unlike ItemLugaresFavoritosBinding, the root is kept only as rootView.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;

/**
 * Binding for R.layout.item_lugares_favoritos_editable: one favourite with its options menu.
 */
public final class ItemLugaresFavoritosEditableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgFavorito;

  @NonNull
  public final ImageView imgMenu;

  @NonNull
  public final TextView lineaEnd;

  @NonNull
  public final TextView tvDireccionFavorito;

  @NonNull
  public final TextView tvNombreFavorito;

  private ItemLugaresFavoritosEditableBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgFavorito, @NonNull ImageView imgMenu, @NonNull TextView lineaEnd, @NonNull TextView tvDireccionFavorito, @NonNull TextView tvNombreFavorito) {
    this.rootView = rootView;
    this.imgFavorito = imgFavorito;
    this.imgMenu = imgMenu;
    this.lineaEnd = lineaEnd;
    this.tvDireccionFavorito = tvDireccionFavorito;
    this.tvNombreFavorito = tvNombreFavorito;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLugaresFavoritosEditableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLugaresFavoritosEditableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with attachToParent false gives the row layout params suited to that parent
    // without adding it. Passing true adds it here with addView.
    View root = inflater.inflate(R.layout.item_lugares_favoritos_editable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLugaresFavoritosEditableBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, after a break, it names exactly the view that
    // failed. If both icons were missing, only img_favorito would be reported.
    missingId: {
      id = R.id.img_favorito;
      ImageView imgFavorito = ViewBindings.findChildViewById(rootView, id);
      if (imgFavorito == null) {
        break missingId;
      }

      id = R.id.img_menu;
      // The lookup descends through all levels below the root, so img_menu may sit inside a nested
      // layout.
      ImageView imgMenu = ViewBindings.findChildViewById(rootView, id);
      if (imgMenu == null) {
        break missingId;
      }

      id = R.id.linea_end;
      TextView lineaEnd = ViewBindings.findChildViewById(rootView, id);
      if (lineaEnd == null) {
        break missingId;
      }

      id = R.id.tv_direccion_favorito;
      TextView tvDireccionFavorito = ViewBindings.findChildViewById(rootView, id);
      if (tvDireccionFavorito == null) {
        break missingId;
      }

      id = R.id.tv_nombre_favorito;
      TextView tvNombreFavorito = ViewBindings.findChildViewById(rootView, id);
      if (tvNombreFavorito == null) {
        break missingId;
      }

      // All five lookups have passed at this point. The root cast is the last step and throws
      // ClassCastException if the layout's root is not a LinearLayout.
      return new ItemLugaresFavoritosEditableBinding((LinearLayout) rootView, imgFavorito, imgMenu, lineaEnd, tvDireccionFavorito, tvNombreFavorito);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
