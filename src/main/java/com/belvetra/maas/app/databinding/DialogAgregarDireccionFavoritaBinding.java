/*
 * Inflates or wraps the dialog_agregar_direccion_favorita layout and hands its twenty-one child
 * views to callers as public final fields: an autocomplete field, a confirm button, a name editor,
 * a spinner, two images, five LinearLayout groups and eleven TextViews. Both inflate overloads
 * delegate to bind. bind resolves each child by ID in a fixed sequence and calls the private
 * constructor only after every lookup returned a view. The first missing ID stops the sequence and
 * is reported in a NullPointerException, so a layout change that drops or renames one of these IDs
 * fails as soon as the dialog is bound, not later when the field is used.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.components.components.NoPasteEditText;

public final class DialogAgregarDireccionFavoritaBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as RelativeLayout because bind casts the
   * inflated root to that class.
   */
  private final RelativeLayout rootView;
  /**
   * Every view field is assigned once by the constructor, and the constructor only runs after bind
   * has checked each value for null. A constructed binding therefore never holds a null field.
   */
  public final MaterialAutoCompleteTextView autoCompleteTextView;
  public final Button btnConfirmar;
  public final NoPasteEditText edNombre;
  public final Spinner hiddenSpinner;
  public final ImageView iconoAgregarFavorito;
  public final ImageView iconoSalir;
  public final LinearLayout lyAll;
  public final LinearLayout lyDireccion;
  public final LinearLayout lyIconoFavorito;
  public final LinearLayout lyNombre;
  public final LinearLayout lyTipoIconoFavorito;
  public final TextView tvDireccion;
  public final TextView tvDireccion2;
  public final TextView tvErrorNombre;
  public final TextView tvIconoFavorito;
  public final TextView tvNombre;
  public final TextView tvNombreIconoFavorito;
  public final TextView tvNombreTipoIconoFavorito;
  public final TextView tvSubtitulo;
  public final TextView tvTipoIconoFavorito;
  public final TextView tvTitulo;

  /**
   * Private; the parameter order must match the argument order in the call at the end of bind,
   * since several parameters share a type and a swap would still compile.
   */
  private DialogAgregarDireccionFavoritaBinding(RelativeLayout rootView,
      MaterialAutoCompleteTextView autoCompleteTextView, Button btnConfirmar, NoPasteEditText edNombre,
      Spinner hiddenSpinner, ImageView iconoAgregarFavorito, ImageView iconoSalir, LinearLayout lyAll,
      LinearLayout lyDireccion, LinearLayout lyIconoFavorito, LinearLayout lyNombre,
      LinearLayout lyTipoIconoFavorito, TextView tvDireccion, TextView tvDireccion2, TextView tvErrorNombre,
      TextView tvIconoFavorito, TextView tvNombre, TextView tvNombreIconoFavorito,
      TextView tvNombreTipoIconoFavorito, TextView tvSubtitulo, TextView tvTipoIconoFavorito, TextView tvTitulo) {
    this.rootView = rootView;
    this.autoCompleteTextView = autoCompleteTextView;
    this.btnConfirmar = btnConfirmar;
    this.edNombre = edNombre;
    this.hiddenSpinner = hiddenSpinner;
    this.iconoAgregarFavorito = iconoAgregarFavorito;
    this.iconoSalir = iconoSalir;
    this.lyAll = lyAll;
    this.lyDireccion = lyDireccion;
    this.lyIconoFavorito = lyIconoFavorito;
    this.lyNombre = lyNombre;
    this.lyTipoIconoFavorito = lyTipoIconoFavorito;
    this.tvDireccion = tvDireccion;
    this.tvDireccion2 = tvDireccion2;
    this.tvErrorNombre = tvErrorNombre;
    this.tvIconoFavorito = tvIconoFavorito;
    this.tvNombre = tvNombre;
    this.tvNombreIconoFavorito = tvNombreIconoFavorito;
    this.tvNombreTipoIconoFavorito = tvNombreTipoIconoFavorito;
    this.tvSubtitulo = tvSubtitulo;
    this.tvTipoIconoFavorito = tvTipoIconoFavorito;
    this.tvTitulo = tvTitulo;
  }

@NonNull
public static DialogAgregarDireccionFavoritaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view itself. A non-null parent still
    // gives the root its layout parameters, and the explicit addView below attaches it only when
    // asked. If attachToParent is true while parent is null, parent.addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_agregar_direccion_favorita, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}
/**
 * Returns the same RelativeLayout that bind received, which is the view to hand to the dialog or
 * container.
 */
@Override
@NonNull
public RelativeLayout getRoot() {
    return rootView;
}

public static DialogAgregarDireccionFavoritaBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one shared exit. Each step stores its ID in id
    // before searching, so the code after the block knows which ID broke out. For example, if the
    // first six lookups succeed and R.id.ly_all is absent, id equals R.id.ly_all and no later
    // lookups run.
    missingId: {
      // Lookups run in declaration order, so when several IDs are missing only the earliest one in
      // this sequence is reported.
      id = R.id.autoCompleteTextView;
      MaterialAutoCompleteTextView autoCompleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteTextView == null) {
        break missingId;
      }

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

      id = R.id.hiddenSpinner;
      // The Spinner is required like every other view: bind fails if hiddenSpinner is absent, even
      // though other code may never show it.
      Spinner hiddenSpinner = ViewBindings.findChildViewById(rootView, id);
      if (hiddenSpinner == null) {
        break missingId;
      }

      id = R.id.icono_agregar_favorito;
      ImageView iconoAgregarFavorito = ViewBindings.findChildViewById(rootView, id);
      if (iconoAgregarFavorito == null) {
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

      id = R.id.ly_direccion;
      LinearLayout lyDireccion = ViewBindings.findChildViewById(rootView, id);
      if (lyDireccion == null) {
        break missingId;
      }

      id = R.id.ly_icono_favorito;
      LinearLayout lyIconoFavorito = ViewBindings.findChildViewById(rootView, id);
      if (lyIconoFavorito == null) {
        break missingId;
      }

      id = R.id.ly_nombre;
      LinearLayout lyNombre = ViewBindings.findChildViewById(rootView, id);
      if (lyNombre == null) {
        break missingId;
      }

      id = R.id.ly_tipo_icono_favorito;
      LinearLayout lyTipoIconoFavorito = ViewBindings.findChildViewById(rootView, id);
      if (lyTipoIconoFavorito == null) {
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

      id = R.id.tv_error_nombre;
      TextView tvErrorNombre = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorNombre == null) {
        break missingId;
      }

      id = R.id.tv_icono_favorito;
      TextView tvIconoFavorito = ViewBindings.findChildViewById(rootView, id);
      if (tvIconoFavorito == null) {
        break missingId;
      }

      id = R.id.tv_nombre;
      TextView tvNombre = ViewBindings.findChildViewById(rootView, id);
      if (tvNombre == null) {
        break missingId;
      }

      id = R.id.tv_nombre_icono_favorito;
      TextView tvNombreIconoFavorito = ViewBindings.findChildViewById(rootView, id);
      if (tvNombreIconoFavorito == null) {
        break missingId;
      }

      id = R.id.tv_nombre_tipo_icono_favorito;
      TextView tvNombreTipoIconoFavorito = ViewBindings.findChildViewById(rootView, id);
      if (tvNombreTipoIconoFavorito == null) {
        break missingId;
      }

      id = R.id.tv_subtitulo;
      TextView tvSubtitulo = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitulo == null) {
        break missingId;
      }

      id = R.id.tv_tipo_icono_favorito;
      TextView tvTipoIconoFavorito = ViewBindings.findChildViewById(rootView, id);
      if (tvTipoIconoFavorito == null) {
        break missingId;
      }

      id = R.id.tv_titulo;
      TextView tvTitulo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitulo == null) {
        break missingId;
      }

      // Only reachable after all twenty-one lookups returned non-null views; the RelativeLayout
      // cast throws a ClassCastException if the layout root is a different type.
      return new DialogAgregarDireccionFavoritaBinding((RelativeLayout) rootView, autoCompleteTextView,
          btnConfirmar, edNombre, hiddenSpinner, iconoAgregarFavorito, iconoSalir, lyAll, lyDireccion,
          lyIconoFavorito, lyNombre, lyTipoIconoFavorito, tvDireccion, tvDireccion2, tvErrorNombre,
          tvIconoFavorito, tvNombre, tvNombreIconoFavorito, tvNombreTipoIconoFavorito, tvSubtitulo,
          tvTipoIconoFavorito, tvTitulo);
    }
    // getResources().getResourceName turns the numeric ID into its full package:type/entry name,
    // so the message shows a readable identifier rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}

@NonNull
public static DialogAgregarDireccionFavoritaBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form equal to inflating with no parent and no attachment; the caller must attach
    // getRoot() itself.
    return inflate(inflater, null, false);
}
}
