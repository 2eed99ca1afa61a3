/*
 * Binds the dialog_recarga_curso_sam layout, exposing a constraint layout, two image views, a
 * Material circular progress indicator and three text views under a RelativeLayout root. Inflation
 * always ends in bind, which resolves the seven children one after another and constructs the
 * binding only when all are present. A single missing child stops the chain at once and turns into
 * a NullPointerException carrying that child's resource name, so the later lookups are never
 * attempted.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.belvetra.maas.app.R;

public final class DialogRecargaCursoSamBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout constraintProgreso;

  @NonNull
  public final ImageView ivImagen;

  @NonNull
  public final ImageView ivImagenInterna;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final TextView recargaCursoSubtitulo;

  @NonNull
  public final TextView recargaCursoTitulo;

  @NonNull
  public final TextView tvPorcentajeRecarga;

  private DialogRecargaCursoSamBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout constraintProgreso, @NonNull ImageView ivImagen,
      @NonNull ImageView ivImagenInterna, @NonNull CircularProgressIndicator progressBar,
      @NonNull TextView recargaCursoSubtitulo, @NonNull TextView recargaCursoTitulo,
      @NonNull TextView tvPorcentajeRecarga) {
    this.rootView = rootView;
    this.constraintProgreso = constraintProgreso;
    this.ivImagen = ivImagen;
    this.ivImagenInterna = ivImagenInterna;
    this.progressBar = progressBar;
    this.recargaCursoSubtitulo = recargaCursoSubtitulo;
    this.recargaCursoTitulo = recargaCursoTitulo;
    this.tvPorcentajeRecarga = tvPorcentajeRecarga;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecargaCursoSamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecargaCursoSamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the layout's own top view. When attachToParent is set, the view
    // is added by hand instead, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_recarga_curso_sam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecargaCursoSamBinding bind(@NonNull View rootView) {
    // Tracks the id of each lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.constraint_progreso;
      // The search covers every level below rootView, so a child may sit inside another child such
      // as constraint_progreso; only rootView itself is never matched.
      ConstraintLayout constraintProgreso = ViewBindings.findChildViewById(rootView, id);
      if (constraintProgreso == null) {
        break missingId;
      }

      id = R.id.iv_imagen;
      ImageView ivImagen = ViewBindings.findChildViewById(rootView, id);
      if (ivImagen == null) {
        break missingId;
      }

      id = R.id.iv_imagen_interna;
      ImageView ivImagenInterna = ViewBindings.findChildViewById(rootView, id);
      if (ivImagenInterna == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recarga_curso_subtitulo;
      TextView recargaCursoSubtitulo = ViewBindings.findChildViewById(rootView, id);
      if (recargaCursoSubtitulo == null) {
        break missingId;
      }

      id = R.id.recarga_curso_titulo;
      TextView recargaCursoTitulo = ViewBindings.findChildViewById(rootView, id);
      if (recargaCursoTitulo == null) {
        break missingId;
      }

      // Last of seven lookups. If, say, both tv_porcentaje_recarga and iv_imagen were absent, the
      // chain would already have stopped at iv_imagen and the message would name only that id.
      id = R.id.tv_porcentaje_recarga;
      TextView tvPorcentajeRecarga = ViewBindings.findChildViewById(rootView, id);
      if (tvPorcentajeRecarga == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout as the layout's top element; every other argument is
      // non-null by this point.
      return new DialogRecargaCursoSamBinding((RelativeLayout) rootView, constraintProgreso,
          ivImagen, ivImagenInterna, progressBar, recargaCursoSubtitulo, recargaCursoTitulo,
          tvPorcentajeRecarga);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
