/*
 * Gives typed access to a ScrollView-rooted layout with eleven plain child views and one
 * sub-layout, found under card_back_menu and wrapped by ItemLugaresFavoritosBinding. Both inflate
 * methods end in bind. bind walks the twelve IDs in a fixed order, binds the sub-layout as soon as
 * its view is found, and constructs the object only after every lookup succeeds. The first absent
 * ID ends the walk with a NullPointerException naming it. The resulting object exposes the nested
 * binding, not the sub-layout's root view.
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

public final class FragmentEditFavoriteCabifyBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CustomButton btnGuardarAjustes;

  /**
   * Holds the nested binding built from the view under card_back_menu, so that view's children are
   * reached through it; the raw view itself is not kept as a field here.
   */
  @NonNull
  public final ItemLugaresFavoritosBinding cardBackMenu;

  @NonNull
  public final LinearLayout cardRoot;

  @NonNull
  public final TextView direccionFavorito;

  @NonNull
  public final ImageView iconoFavorito;

  @NonNull
  public final ImageView iconoSalir;

  @NonNull
  public final TextView tituloFavorito;

  @NonNull
  public final TextView tvCambiarIcono;

  @NonNull
  public final TextView tvEditarNombreDireccion;

  @NonNull
  public final TextView tvEliminarDireccion;

  @NonNull
  public final TextView tvSubtitulo;

  @NonNull
  public final TextView tvTitulo;

  private FragmentEditFavoriteCabifyBinding(@NonNull ScrollView rootView,
      @NonNull CustomButton btnGuardarAjustes, @NonNull ItemLugaresFavoritosBinding cardBackMenu,
      @NonNull LinearLayout cardRoot, @NonNull TextView direccionFavorito,
      @NonNull ImageView iconoFavorito, @NonNull ImageView iconoSalir,
      @NonNull TextView tituloFavorito, @NonNull TextView tvCambiarIcono,
      @NonNull TextView tvEditarNombreDireccion, @NonNull TextView tvEliminarDireccion,
      @NonNull TextView tvSubtitulo, @NonNull TextView tvTitulo) {
    this.rootView = rootView;
    this.btnGuardarAjustes = btnGuardarAjustes;
    this.cardBackMenu = cardBackMenu;
    this.cardRoot = cardRoot;
    this.direccionFavorito = direccionFavorito;
    this.iconoFavorito = iconoFavorito;
    this.iconoSalir = iconoSalir;
    this.tituloFavorito = tituloFavorito;
    this.tvCambiarIcono = tvCambiarIcono;
    this.tvEditarNombreDireccion = tvEditarNombreDireccion;
    this.tvEliminarDireccion = tvEliminarDireccion;
    this.tvSubtitulo = tvSubtitulo;
    this.tvTitulo = tvTitulo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditFavoriteCabifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditFavoriteCabifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as this layout's own root, which
    // bind needs. addView below does the attaching when requested and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_edit_favorite_cabify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditFavoriteCabifyBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so the first missing view can be reported.
    int id;
    // The block reaches its return only if no check breaks; any break leaves id holding the failed
    // lookup for the error path.
    missingId: {
      id = R.id.btn_guardar_ajustes;
      CustomButton btnGuardarAjustes = ViewBindings.findChildViewById(rootView, id);
      if (btnGuardarAjustes == null) {
        break missingId;
      }

      id = R.id.card_back_menu;
      // Typed as a plain View: it is only checked for null here and then handed to the nested
      // binding, which resolves its children.
      View cardBackMenu = ViewBindings.findChildViewById(rootView, id);
      if (cardBackMenu == null) {
        break missingId;
      }
      // The nested bind runs before the remaining ten lookups. An exception from it leaves this
      // method directly and never reaches the missing-ID message below, while a failure in
      // cardRoot or any later lookup still reports its own ID.
      ItemLugaresFavoritosBinding binding_cardBackMenu = ItemLugaresFavoritosBinding.bind(cardBackMenu);

      id = R.id.cardRoot;
      LinearLayout cardRoot = ViewBindings.findChildViewById(rootView, id);
      if (cardRoot == null) {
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

      id = R.id.icono_salir;
      ImageView iconoSalir = ViewBindings.findChildViewById(rootView, id);
      if (iconoSalir == null) {
        break missingId;
      }

      id = R.id.titulo_favorito;
      TextView tituloFavorito = ViewBindings.findChildViewById(rootView, id);
      if (tituloFavorito == null) {
        break missingId;
      }

      id = R.id.tv_cambiar_icono;
      TextView tvCambiarIcono = ViewBindings.findChildViewById(rootView, id);
      if (tvCambiarIcono == null) {
        break missingId;
      }

      id = R.id.tv_editar_nombre_direccion;
      TextView tvEditarNombreDireccion = ViewBindings.findChildViewById(rootView, id);
      if (tvEditarNombreDireccion == null) {
        break missingId;
      }

      id = R.id.tv_eliminar_direccion;
      TextView tvEliminarDireccion = ViewBindings.findChildViewById(rootView, id);
      if (tvEliminarDireccion == null) {
        break missingId;
      }

      id = R.id.tv_subtitulo;
      TextView tvSubtitulo = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitulo == null) {
        break missingId;
      }

      id = R.id.tv_titulo;
      TextView tvTitulo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitulo == null) {
        break missingId;
      }

      // Passes the nested binding, not the raw card_back_menu view. The ScrollView cast runs only
      // now, after all twelve lookups have succeeded.
      return new FragmentEditFavoriteCabifyBinding((ScrollView) rootView, btnGuardarAjustes,
          binding_cardBackMenu, cardRoot, direccionFavorito, iconoFavorito, iconoSalir,
          tituloFavorito, tvCambiarIcono, tvEditarNombreDireccion, tvEliminarDireccion, tvSubtitulo,
          tvTitulo);
    }
    // For example, if only tv_subtitulo is absent, the ten lookups before it pass and the message
    // ends in id/tv_subtitulo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
