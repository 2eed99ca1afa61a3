/*
 * Inflates or wraps the dialog_agregar_favorito layout and exposes thirteen of its child views,
 * including the confirm button, the name editor, the frame and images used for the icon, and the
 * address and error text, as public final fields. The inflate overloads delegate to bind. bind
 * finds each child by ID in a fixed order, creates the binding only when all are present, and
 * otherwise throws a NullPointerException naming the first missing ID.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.components.components.NoPasteEditText;

public final class DialogAgregarFavoritoBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to RelativeLayout, so the layout must use that class
   * at its top.
   */
  private final RelativeLayout rootView;
  /**
   * Like every view field below, set once from a non-null lookup in bind, so it is never null on a
   * constructed binding.
   */
  public final Button btnConfirmar;
  public final NoPasteEditText edNombre;
  public final FrameLayout frameCambiarIcono;
  public final ImageView iconoAgregarFavorito;
  public final ImageView iconoMas;
  public final LinearLayout lyAll;
  public final LinearLayout lyDireccion;
  public final LinearLayout lyNombre;
  public final TextView tvDireccion;
  public final TextView tvDireccion2;
  public final TextView tvErrorNomre;
  public final TextView tvNombre;
  public final TextView tvTitulo;

  private DialogAgregarFavoritoBinding(RelativeLayout rootView, Button btnConfirmar, NoPasteEditText edNombre,
      FrameLayout frameCambiarIcono, ImageView iconoAgregarFavorito, ImageView iconoMas, LinearLayout lyAll,
      LinearLayout lyDireccion, LinearLayout lyNombre, TextView tvDireccion, TextView tvDireccion2,
      TextView tvErrorNomre, TextView tvNombre, TextView tvTitulo) {
    this.rootView = rootView;
    this.btnConfirmar = btnConfirmar;
    this.edNombre = edNombre;
    this.frameCambiarIcono = frameCambiarIcono;
    this.iconoAgregarFavorito = iconoAgregarFavorito;
    this.iconoMas = iconoMas;
    this.lyAll = lyAll;
    this.lyDireccion = lyDireccion;
    this.lyNombre = lyNombre;
    this.tvDireccion = tvDireccion;
    this.tvDireccion2 = tvDireccion2;
    this.tvErrorNomre = tvErrorNomre;
    this.tvNombre = tvNombre;
    this.tvTitulo = tvTitulo;
  }

@NonNull
public static DialogAgregarFavoritoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater: parent only provides layout parameters here,
    // and attaching is done below with addView. A true flag with a null parent throws a
    // NullPointerException there.
    View root = inflater.inflate(R.layout.dialog_agregar_favorito, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}
@Override
@NonNull
public RelativeLayout getRoot() {
    return rootView;
}

public static DialogAgregarFavoritoBinding bind(@NonNull View rootView) {
    int id;
    // id records the ID being searched before each step. A break jumps past the return with id
    // still naming the failed view; for instance, a missing R.id.icono_mas after four successful
    // lookups leaves id at R.id.icono_mas.
    missingId: {
      id = R.id.btn_confirmar;
      Button btnConfirmar = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmar == null) {
        break missingId;
      }

      id = R.id.ed_nombre;
      NoPasteEditText edNombre = ViewBindings.findChildViewById(rootView, id);
      if (edNombre == null) {
        break missingId;
      }

      id = R.id.frame_cambiar_icono;
      FrameLayout frameCambiarIcono = ViewBindings.findChildViewById(rootView, id);
      if (frameCambiarIcono == null) {
        break missingId;
      }

      id = R.id.icono_agregar_favorito;
      ImageView iconoAgregarFavorito = ViewBindings.findChildViewById(rootView, id);
      if (iconoAgregarFavorito == null) {
        break missingId;
      }

      id = R.id.icono_mas;
      ImageView iconoMas = ViewBindings.findChildViewById(rootView, id);
      if (iconoMas == null) {
        break missingId;
      }

      id = R.id.ly_all;
      LinearLayout lyAll = ViewBindings.findChildViewById(rootView, id);
      if (lyAll == null) {
        break missingId;
      }

      // This lookup uses R.id.lyDireccion while most other IDs here are snake_case; the field name
      // follows the ID, so changing either ID spelling in the layout breaks bind at this step.
      id = R.id.lyDireccion;
      LinearLayout lyDireccion = ViewBindings.findChildViewById(rootView, id);
      if (lyDireccion == null) {
        break missingId;
      }

      id = R.id.ly_nombre;
      LinearLayout lyNombre = ViewBindings.findChildViewById(rootView, id);
      if (lyNombre == null) {
        break missingId;
      }

      id = R.id.tv_direccion;
      TextView tvDireccion = ViewBindings.findChildViewById(rootView, id);
      if (tvDireccion == null) {
        break missingId;
      }

      id = R.id.tv_direccion_2;
      TextView tvDireccion2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDireccion2 == null) {
        break missingId;
      }

      id = R.id.tv_error_nomre;
      TextView tvErrorNomre = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorNomre == null) {
        break missingId;
      }

      id = R.id.tv_nombre;
      TextView tvNombre = ViewBindings.findChildViewById(rootView, id);
      if (tvNombre == null) {
        break missingId;
      }

      id = R.id.tv_titulo;
      TextView tvTitulo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitulo == null) {
        break missingId;
      }

      // Runs only when all thirteen lookups succeeded; the cast throws a ClassCastException if the
      // root is not a RelativeLayout.
      return new DialogAgregarFavoritoBinding((RelativeLayout) rootView, btnConfirmar, edNombre,
          frameCambiarIcono, iconoAgregarFavorito, iconoMas, lyAll, lyDireccion, lyNombre,
          tvDireccion, tvDireccion2, tvErrorNomre, tvNombre, tvTitulo);
    }
    // getResourceName expands the stored integer into the resource's full name so the exception
    // text identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}

@NonNull
public static DialogAgregarFavoritoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment; the caller adds getRoot() to a
    // container or dialog itself.
    return inflate(inflater, null, false);
}
}
