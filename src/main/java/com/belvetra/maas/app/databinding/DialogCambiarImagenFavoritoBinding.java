/*
 * Binds the dialog_cambiar_imagen_favorito layout: a Button, a LinearLayout, a RecyclerView, two
 * ShimmerFrameLayout views and one TextView, all under a RelativeLayout root. inflate creates the
 * tree and delegates to bind. bind performs six ordered lookups and either builds the object with
 * every field non-null or throws NullPointerException naming the first missing id.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class DialogCambiarImagenFavoritoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnContinuarCambioIcono;

  @NonNull
  public final LinearLayout lyAll;

  @NonNull
  public final RecyclerView recyclerIconosFavoritos;

  @NonNull
  public final ShimmerFrameLayout shimmerDos;

  @NonNull
  public final ShimmerFrameLayout shimmerUno;

  @NonNull
  public final TextView tvTitulo;

  private DialogCambiarImagenFavoritoBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnContinuarCambioIcono, @NonNull LinearLayout lyAll,
      @NonNull RecyclerView recyclerIconosFavoritos, @NonNull ShimmerFrameLayout shimmerDos,
      @NonNull ShimmerFrameLayout shimmerUno, @NonNull TextView tvTitulo) {
    this.rootView = rootView;
    this.btnContinuarCambioIcono = btnContinuarCambioIcono;
    this.lyAll = lyAll;
    this.recyclerIconosFavoritos = recyclerIconosFavoritos;
    this.shimmerDos = shimmerDos;
    this.shimmerUno = shimmerUno;
    this.tvTitulo = tvTitulo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCambiarImagenFavoritoBinding inflate(@NonNull LayoutInflater inflater) {
    // A root inflated this way has no parent and no parent layout params until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCambiarImagenFavoritoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching below keeps a single path into bind, whether or not the
    // root ends up in the parent.
    View root = inflater.inflate(R.layout.dialog_cambiar_imagen_favorito, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; passing null with attachToParent true throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCambiarImagenFavoritoBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so the error names the missing view.
    int id;
    // Breaking from this labeled block jumps past the return to the error path, carrying the id of
    // the failed lookup.
    missingId: {
      id = R.id.btn_continuar_cambio_icono;
      Button btnContinuarCambioIcono = ViewBindings.findChildViewById(rootView, id);
      if (btnContinuarCambioIcono == null) {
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

      id = R.id.tv_titulo;
      TextView tvTitulo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitulo == null) {
        break missingId;
      }

      // The RelativeLayout cast is checked only here, after all six views are found.
      return new DialogCambiarImagenFavoritoBinding((RelativeLayout) rootView,
          btnContinuarCambioIcono, lyAll, recyclerIconosFavoritos, shimmerDos, shimmerUno,
          tvTitulo);
    }
    // If ly_all is absent, the lookup stops after btn_continuar_cambio_icono, the four later ids
    // are not searched, and the exception message ends with id/ly_all.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
