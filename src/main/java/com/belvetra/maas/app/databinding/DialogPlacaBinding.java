/*
 * Gives callers typed access to the dialog_placa layout: two linear layouts, two text views and
 * the RelativeLayout root. Inflation goes through the three-argument inflate, which hands the new
 * view to bind. bind checks the four children in order and either builds the binding or throws
 * naming the first missing id. Because every field is final and set once, a binding keeps the
 * views it found at bind time.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;

public final class DialogPlacaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout lyEditar;

  @NonNull
  public final LinearLayout lyEliminar;

  @NonNull
  public final TextView tvNombrePlaca;

  @NonNull
  public final TextView tvPlaca;

  private DialogPlacaBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout lyEditar,
      @NonNull LinearLayout lyEliminar, @NonNull TextView tvNombrePlaca,
      @NonNull TextView tvPlaca) {
    this.rootView = rootView;
    this.lyEditar = lyEditar;
    this.lyEliminar = lyEliminar;
    this.tvNombrePlaca = tvNombrePlaca;
    this.tvPlaca = tvPlaca;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlacaBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent with no attach, so the root has no layout params from a
    // container until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlacaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_placa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlacaBinding bind(@NonNull View rootView) {
    // Tracks the id of each lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ly_editar;
      // findChildViewById searches below rootView, not rootView itself, and yields null when no
      // descendant carries the id; that null is what sends control to the throw.
      LinearLayout lyEditar = ViewBindings.findChildViewById(rootView, id);
      if (lyEditar == null) {
        break missingId;
      }

      id = R.id.ly_eliminar;
      LinearLayout lyEliminar = ViewBindings.findChildViewById(rootView, id);
      if (lyEliminar == null) {
        break missingId;
      }

      id = R.id.tv_nombre_placa;
      TextView tvNombrePlaca = ViewBindings.findChildViewById(rootView, id);
      if (tvNombrePlaca == null) {
        break missingId;
      }

      id = R.id.tv_placa;
      TextView tvPlaca = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaca == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed, which is what lets every public field be
      // declared non-null.
      return new DialogPlacaBinding((RelativeLayout) rootView, lyEditar, lyEliminar, tvNombrePlaca,
          tvPlaca);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
