/*
 * Holds typed references to a ScrollView root and seven named children: two CustomButtons, two
 * LinearLayouts, two TextViews and an ImageView. Instances come only from bind, which callers
 * reach directly or through either inflate method after it builds the view tree. bind either
 * returns a fully populated object or throws, so callers never see a partial binding.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.components.components.CustomButton;

public final class FragmentDeleteFavoriteCabifyBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CustomButton btnCancelar;

  @NonNull
  public final CustomButton btnEliminar;

  @NonNull
  public final LinearLayout cardRoot;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView direccionFavorito;

  @NonNull
  public final ImageView iconoFavorito;

  @NonNull
  public final TextView tituloFavorito;

  private FragmentDeleteFavoriteCabifyBinding(@NonNull ScrollView rootView,
      @NonNull CustomButton btnCancelar, @NonNull CustomButton btnEliminar,
      @NonNull LinearLayout cardRoot, @NonNull LinearLayout content,
      @NonNull TextView direccionFavorito, @NonNull ImageView iconoFavorito,
      @NonNull TextView tituloFavorito) {
    this.rootView = rootView;
    this.btnCancelar = btnCancelar;
    this.btnEliminar = btnEliminar;
    this.cardRoot = cardRoot;
    this.content = content;
    this.direccionFavorito = direccionFavorito;
    this.iconoFavorito = iconoFavorito;
    this.tituloFavorito = tituloFavorito;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeleteFavoriteCabifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Form with no container: the inflated root gets no parent layout params and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeleteFavoriteCabifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_delete_favorite_cabify, parent, false);
    // attachToParent may be true only with a non-null parent. The view is added after inflation so
    // that bind receives the returned root rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeleteFavoriteCabifyBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.btn_cancelar;
      // Lookups use the snake_case resource names such as btn_cancelar while the fields are
      // camelCase, so renaming an ID in the layout means changing the matching R.id reference
      // here.
      CustomButton btnCancelar = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelar == null) {
        break missingId;
      }

      id = R.id.btn_eliminar;
      CustomButton btnEliminar = ViewBindings.findChildViewById(rootView, id);
      if (btnEliminar == null) {
        break missingId;
      }

      id = R.id.cardRoot;
      LinearLayout cardRoot = ViewBindings.findChildViewById(rootView, id);
      if (cardRoot == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.direccion_favorito;
      TextView direccionFavorito = ViewBindings.findChildViewById(rootView, id);
      if (direccionFavorito == null) {
        break missingId;
      }

      id = R.id.icono_favorito;
      ImageView iconoFavorito = ViewBindings.findChildViewById(rootView, id);
      if (iconoFavorito == null) {
        break missingId;
      }

      id = R.id.titulo_favorito;
      TextView tituloFavorito = ViewBindings.findChildViewById(rootView, id);
      if (tituloFavorito == null) {
        break missingId;
      }

      // The root is cast only after all seven children are found, so a layout whose root is not a
      // ScrollView fails with ClassCastException rather than the missing-view error.
      return new FragmentDeleteFavoriteCabifyBinding((ScrollView) rootView, btnCancelar,
          btnEliminar, cardRoot, content, direccionFavorito, iconoFavorito, tituloFavorito);
    }
    // getResourceName gives the full package:id/entry name. If direccion_favorito is absent, for
    // instance, btn_cancelar through content pass and the message ends in id/direccion_favorito.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
