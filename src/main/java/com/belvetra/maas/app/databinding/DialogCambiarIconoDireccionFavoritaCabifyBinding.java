/*
 * Binds the views of the dialog_cambiar_icono_direccion_favorita_cabify layout to typed fields, so
 * callers reach its button, close icon, list, two shimmer placeholders and two text views without
 * repeated id lookups. Either inflate overload builds the view tree and hands it to bind. bind
 * looks up every required id in a fixed order and either returns a fully populated instance or
 * throws, naming the first id it could not find. Instances exist only through bind, so any object
 * a caller holds has all eight view fields set and a RelativeLayout root.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.belvetra.maas.app.presentation.components.components.CustomButton;

public final class DialogCambiarIconoDireccionFavoritaCabifyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomButton btnContinuarCambioIcono;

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

  private DialogCambiarIconoDireccionFavoritaCabifyBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomButton btnContinuarCambioIcono, @NonNull ImageView iconoSalir,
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
  public static DialogCambiarIconoDireccionFavoritaCabifyBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and the caller must
    // attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCambiarIconoDireccionFavoritaCabifyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only to work out the root's layout params; attaching is
    // left to the next step, so bind sees the same tree either way.
    View root = inflater.inflate(R.layout.dialog_cambiar_icono_direccion_favorita_cabify, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCambiarIconoDireccionFavoritaCabifyBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so the error names the missing view.
    int id;
    // A break out of this labeled block skips the return and falls through to the throw below,
    // with id still holding the lookup that failed.
    missingId: {
      id = R.id.btn_continuar_cambio_icono;
      // findChildViewById is generic, so if the view with this id is not a CustomButton, the
      // assignment throws ClassCastException instead of reaching the missing-id report.
      CustomButton btnContinuarCambioIcono = ViewBindings.findChildViewById(rootView, id);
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

      // The cast runs only after all eight lookups succeed; a root that is not a RelativeLayout
      // throws ClassCastException here.
      return new DialogCambiarIconoDireccionFavoritaCabifyBinding((RelativeLayout) rootView,
          btnContinuarCambioIcono, iconoSalir, lyAll, recyclerIconosFavoritos, shimmerDos,
          shimmerUno, tvSubtitulo, tvTitulo);
    }
    // getResourceName returns the full package:type/entry form. If tv_subtitulo is the first id
    // not found, tv_titulo is never looked up, and the message ends with the package name followed
    // by :id/tv_subtitulo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
