/*
 * Binds the views of the dialog_cambiar_imagen_direccion_favorita layout to public final fields: a
 * Button, a close ImageView, a LinearLayout, a RecyclerView, two ShimmerFrameLayout placeholders
 * and two TextViews. Inflation and binding are split so a caller can bind a tree it already has;
 * both inflate overloads end in bind. bind either returns an object with all eight fields set or
 * throws, naming the first absent id in its lookup order.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.belvetra.maas.app.R;

public final class DialogCambiarImagenDireccionFavoritaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnContinuarCambioIcono;

  @NonNull
  public final ImageView iconoSalir;

  @NonNull
  public final LinearLayout lyAll;

  @NonNull
  public final RecyclerView recyclerIconosFavoritos;

  @NonNull
  public final ShimmerFrameLayout shimmerDos;

  @NonNull
  public final ShimmerFrameLayout shimmerUno;

  @NonNull
  public final TextView tvSubtitulo;

  @NonNull
  public final TextView tvTitulo;

  private DialogCambiarImagenDireccionFavoritaBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnContinuarCambioIcono, @NonNull ImageView iconoSalir,
      @NonNull LinearLayout lyAll, @NonNull RecyclerView recyclerIconosFavoritos,
      @NonNull ShimmerFrameLayout shimmerDos, @NonNull ShimmerFrameLayout shimmerUno,
      @NonNull TextView tvSubtitulo, @NonNull TextView tvTitulo) {
    this.rootView = rootView;
    this.btnContinuarCambioIcono = btnContinuarCambioIcono;
    this.iconoSalir = iconoSalir;
    this.lyAll = lyAll;
    this.recyclerIconosFavoritos = recyclerIconosFavoritos;
    this.shimmerDos = shimmerDos;
    this.shimmerUno = shimmerUno;
    this.tvSubtitulo = tvSubtitulo;
    this.tvTitulo = tvTitulo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCambiarImagenDireccionFavoritaBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent layout params; the caller decides where it
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCambiarImagenDireccionFavoritaBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching the root, while the parent still shapes its
    // layout params.
    View root = inflater.inflate(R.layout.dialog_cambiar_imagen_direccion_favorita, parent, false);
    if (attachToParent) {
      // Attaching here, after inflation, needs a non-null parent; a null one throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCambiarImagenDireccionFavoritaBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so the error names the missing view.
    int id;
    // Lookups run top to bottom, and the first null breaks to the code after this block, so later
    // ids are never searched.
    missingId: {
      id = R.id.btn_continuar_cambio_icono;
      // The generic result is cast to Button on assignment; a view of an unrelated class under
      // this id throws ClassCastException here.
      Button btnContinuarCambioIcono = ViewBindings.findChildViewById(rootView, id);
      if (btnContinuarCambioIcono == null) {
        break missingId;
      }

      id = R.id.icono_salir;
      ImageView iconoSalir = ViewBindings.findChildViewById(rootView, id);
      if (iconoSalir == null) {
        break missingId;
      }

      id = R.id.ly_all;
      LinearLayout lyAll = ViewBindings.findChildViewById(rootView, id);
      if (lyAll == null) {
        break missingId;
      }

      id = R.id.recycler_iconos_favoritos;
      RecyclerView recyclerIconosFavoritos = ViewBindings.findChildViewById(rootView, id);
      if (recyclerIconosFavoritos == null) {
        break missingId;
      }

      id = R.id.shimmer_dos;
      ShimmerFrameLayout shimmerDos = ViewBindings.findChildViewById(rootView, id);
      if (shimmerDos == null) {
        break missingId;
      }

      id = R.id.shimmer_uno;
      ShimmerFrameLayout shimmerUno = ViewBindings.findChildViewById(rootView, id);
      if (shimmerUno == null) {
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

      // Reached only when every lookup found a view; the root cast fails with ClassCastException
      // if the layout's root is not a RelativeLayout.
      return new DialogCambiarImagenDireccionFavoritaBinding((RelativeLayout) rootView,
          btnContinuarCambioIcono, iconoSalir, lyAll, recyclerIconosFavoritos, shimmerDos,
          shimmerUno, tvSubtitulo, tvTitulo);
    }
    // For example, if shimmer_dos is missing, id holds R.id.shimmer_dos, shimmer_uno and both text
    // views are never searched, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
