/*
 * Binds the dialog_editar_placa layout to eleven public final fields: two CustomButton views, a
 * CardView, two NoPasteEditText fields, two LinearLayout containers and four TextViews, under a
 * RelativeLayout root. The inflate overloads create the tree and delegate to bind. bind searches
 * each required id in a fixed order and stops at the first one it cannot find. An instance
 * therefore exists only when every field is non-null, and a layout change that drops or renames an
 * id surfaces as a NullPointerException naming it the first time bind runs.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.components.components.CustomButton;
import com.belvetra.maas.app.presentation.components.components.NoPasteEditText;

public final class DialogEditarPlacaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomButton btnCancelar;

  @NonNull
  public final CustomButton btnConfirmar;

  @NonNull
  public final CardView cardPlaca;

  /**
   * Typed as NoPasteEditText, so the view under ed_nombre must be of that class for bind to
   * succeed.
   */
  @NonNull
  public final NoPasteEditText edNombre;

  @NonNull
  public final NoPasteEditText edPlaca;

  @NonNull
  public final LinearLayout lyNombre;

  @NonNull
  public final LinearLayout lyPlaca;

  @NonNull
  public final TextView tvErrorNombre;

  @NonNull
  public final TextView tvErrorPlaca;

  @NonNull
  public final TextView tvNombre;

  @NonNull
  public final TextView tvPlaca;

  private DialogEditarPlacaBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomButton btnCancelar, @NonNull CustomButton btnConfirmar,
      @NonNull CardView cardPlaca, @NonNull NoPasteEditText edNombre,
      @NonNull NoPasteEditText edPlaca, @NonNull LinearLayout lyNombre,
      @NonNull LinearLayout lyPlaca, @NonNull TextView tvErrorNombre,
      @NonNull TextView tvErrorPlaca, @NonNull TextView tvNombre, @NonNull TextView tvPlaca) {
    this.rootView = rootView;
    this.btnCancelar = btnCancelar;
    this.btnConfirmar = btnConfirmar;
    this.cardPlaca = cardPlaca;
    this.edNombre = edNombre;
    this.edPlaca = edPlaca;
    this.lyNombre = lyNombre;
    this.lyPlaca = lyPlaca;
    this.tvErrorNombre = tvErrorNombre;
    this.tvErrorPlaca = tvErrorPlaca;
    this.tvNombre = tvNombre;
    this.tvPlaca = tvPlaca;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditarPlacaBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditarPlacaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root that parent's layout params without attaching
    // it.
    View root = inflater.inflate(R.layout.dialog_editar_placa, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditarPlacaBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so the error names the missing view.
    int id;
    // Each break leaves this block with id set to the failed lookup, skipping the return and every
    // later lookup.
    missingId: {
      id = R.id.btn_cancelar;
      CustomButton btnCancelar = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelar == null) {
        break missingId;
      }

      id = R.id.btn_confirmar;
      CustomButton btnConfirmar = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmar == null) {
        break missingId;
      }

      id = R.id.card_placa;
      CardView cardPlaca = ViewBindings.findChildViewById(rootView, id);
      if (cardPlaca == null) {
        break missingId;
      }

      id = R.id.ed_nombre;
      // The generic lookup is cast on assignment; a view under ed_nombre that is not a
      // NoPasteEditText throws ClassCastException here, not the missing-id error.
      NoPasteEditText edNombre = ViewBindings.findChildViewById(rootView, id);
      if (edNombre == null) {
        break missingId;
      }

      id = R.id.ed_placa;
      NoPasteEditText edPlaca = ViewBindings.findChildViewById(rootView, id);
      if (edPlaca == null) {
        break missingId;
      }

      id = R.id.ly_nombre;
      LinearLayout lyNombre = ViewBindings.findChildViewById(rootView, id);
      if (lyNombre == null) {
        break missingId;
      }

      id = R.id.ly_placa;
      LinearLayout lyPlaca = ViewBindings.findChildViewById(rootView, id);
      if (lyPlaca == null) {
        break missingId;
      }

      id = R.id.tv_error_nombre;
      TextView tvErrorNombre = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorNombre == null) {
        break missingId;
      }

      id = R.id.tv_error_placa;
      TextView tvErrorPlaca = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorPlaca == null) {
        break missingId;
      }

      id = R.id.tv_nombre;
      TextView tvNombre = ViewBindings.findChildViewById(rootView, id);
      if (tvNombre == null) {
        break missingId;
      }

      id = R.id.tv_placa;
      TextView tvPlaca = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaca == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the RelativeLayout cast is the last check
      // on the tree.
      return new DialogEditarPlacaBinding((RelativeLayout) rootView, btnCancelar, btnConfirmar,
          cardPlaca, edNombre, edPlaca, lyNombre, lyPlaca, tvErrorNombre, tvErrorPlaca, tvNombre,
          tvPlaca);
    }
    // For example, with tv_error_nombre missing, seven views have been found, tv_error_placa,
    // tv_nombre and tv_placa are never searched, and the message names id/tv_error_nombre.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
