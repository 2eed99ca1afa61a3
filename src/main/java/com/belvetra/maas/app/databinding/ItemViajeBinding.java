/*
 * Binds the item_viaje layout: five named views are exposed as typed final fields, so callers
 * avoid repeated id lookups. Each inflate overload builds the view tree and passes its root to
 * bind. bind finds every required child, then calls the private constructor. bind can also wrap a
 * tree that was inflated elsewhere, as long as it holds those ids.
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

public final class ItemViajeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgFavorito;

  @NonNull
  public final TextView lineaEnd;

  @NonNull
  public final LinearLayout lyViaje;

  @NonNull
  public final TextView tvDireccionFavorito;

  @NonNull
  public final TextView tvNombreFavorito;

  private ItemViajeBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgFavorito,
      @NonNull TextView lineaEnd, @NonNull LinearLayout lyViaje,
      @NonNull TextView tvDireccionFavorito, @NonNull TextView tvNombreFavorito) {
    this.rootView = rootView;
    this.imgFavorito = imgFavorito;
    this.lineaEnd = lineaEnd;
    this.lyViaje = lyViaje;
    this.tvDireccionFavorito = tvDireccionFavorito;
    this.tvNombreFavorito = tvNombreFavorito;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViajeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViajeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout attributes resolve against it. attachToRoot stays
    // false so inflate returns the new root rather than the parent, and bind needs that root as
    // its starting view.
    View root = inflater.inflate(R.layout.item_viaje, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViajeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups run in field order and stop at the first null. For example, if ly_viaje and
    // tv_nombre_favorito are both absent, the block is left while id holds ly_viaje, so only that
    // name appears in the message.
    missingId: {
      id = R.id.img_favorito;
      ImageView imgFavorito = ViewBindings.findChildViewById(rootView, id);
      if (imgFavorito == null) {
        break missingId;
      }

      id = R.id.linea_end;
      TextView lineaEnd = ViewBindings.findChildViewById(rootView, id);
      if (lineaEnd == null) {
        break missingId;
      }

      id = R.id.ly_viaje;
      LinearLayout lyViaje = ViewBindings.findChildViewById(rootView, id);
      if (lyViaje == null) {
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

      // bind checks only the children, so a root that is not a LinearLayout fails at this cast
      // with a ClassCastException.
      return new ItemViajeBinding((LinearLayout) rootView, imgFavorito, lineaEnd, lyViaje,
          tvDireccionFavorito, tvNombreFavorito);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
