/*
 * Builds a typed holder for the add-plate screen's views. inflate turns the activity_add_plate
 * layout into a view tree, optionally adds it to a parent, and hands the root to bind. bind looks
 * up each required child by id, stops at the first one missing and throws with that id's resource
 * name, and otherwise passes every view to the private constructor. Callers then read the views as
 * final fields and use getRoot as the screen's content.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.components.components.CustomButton;
import com.belvetra.maas.app.presentation.components.components.NoPasteEditText;

/**
 * Instances come only from bind because the constructor is private. Every field is set once, so a
 * binding stays tied to the single view tree it was built from.
 */
public final class ActivityAddPlateBinding implements ViewBinding {
  /**
   * This is the same object as mainClyAddPlate. It stays private and is exposed through getRoot to
   * meet the ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final CustomButton btnContinuarRegistroPlaca;

  @NonNull
  public final CardView cvNombrePersonalizado;

  @NonNull
  public final CardView cvNumeroPlaca;

  @NonNull
  public final NoPasteEditText edNombrePersonalizado;

  @NonNull
  public final NoPasteEditText edNumeroPlaca;

  @NonNull
  public final ImageView imagenFondo;

  @NonNull
  public final LinearLayout lyNombrePersonalizado;

  @NonNull
  public final LinearLayout lyNumeroPlaca;

  /**
   * Not looked up by id: bind fills it by casting the root view, so it is the same instance that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout mainClyAddPlate;

  @NonNull
  public final TextView tvErrorNombrePersonalizado;

  @NonNull
  public final TextView tvErrorNumeroPlaca;

  @NonNull
  public final TextView tvNombrePersonalizado;

  @NonNull
  public final TextView tvNumeroPlaca;

  @NonNull
  public final TextView txtTile;

  private ActivityAddPlateBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull CustomButton btnContinuarRegistroPlaca, @NonNull CardView cvNombrePersonalizado,
      @NonNull CardView cvNumeroPlaca, @NonNull NoPasteEditText edNombrePersonalizado,
      @NonNull NoPasteEditText edNumeroPlaca, @NonNull ImageView imagenFondo,
      @NonNull LinearLayout lyNombrePersonalizado, @NonNull LinearLayout lyNumeroPlaca,
      @NonNull ConstraintLayout mainClyAddPlate, @NonNull TextView tvErrorNombrePersonalizado,
      @NonNull TextView tvErrorNumeroPlaca, @NonNull TextView tvNombrePersonalizado,
      @NonNull TextView tvNumeroPlaca, @NonNull TextView txtTile) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnContinuarRegistroPlaca = btnContinuarRegistroPlaca;
    this.cvNombrePersonalizado = cvNombrePersonalizado;
    this.cvNumeroPlaca = cvNumeroPlaca;
    this.edNombrePersonalizado = edNombrePersonalizado;
    this.edNumeroPlaca = edNumeroPlaca;
    this.imagenFondo = imagenFondo;
    this.lyNombrePersonalizado = lyNombrePersonalizado;
    this.lyNumeroPlaca = lyNumeroPlaca;
    this.mainClyAddPlate = mainClyAddPlate;
    this.tvErrorNombrePersonalizado = tvErrorNombrePersonalizado;
    this.tvErrorNumeroPlaca = tvErrorNumeroPlaca;
    this.tvNombrePersonalizado = tvNombrePersonalizado;
    this.tvNumeroPlaca = tvNumeroPlaca;
    this.txtTile = txtTile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A shortcut with no parent: the inflated root is neither attached anywhere nor given layout
   * params from a container.
   */
  @NonNull
  public static ActivityAddPlateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddPlateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. The inflater then uses parent only for
    // layout params and returns the layout root itself rather than parent, and that root is what
    // bind needs.
    View root = inflater.inflate(R.layout.activity_add_plate, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws NullPointerException
    // despite the @Nullable mark.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are looked up in field order and the first null ends the search, so when several ids are
   * missing only the earliest is reported. A view whose class differs from the declared type fails
   * with ClassCastException at its assignment instead.
   */
  @NonNull
  public static ActivityAddPlateBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_continuar_registro_placa;
      CustomButton btnContinuarRegistroPlaca = ViewBindings.findChildViewById(rootView, id);
      if (btnContinuarRegistroPlaca == null) {
        break missingId;
      }

      id = R.id.cv_nombre_personalizado;
      CardView cvNombrePersonalizado = ViewBindings.findChildViewById(rootView, id);
      if (cvNombrePersonalizado == null) {
        break missingId;
      }

      id = R.id.cv_numero_placa;
      CardView cvNumeroPlaca = ViewBindings.findChildViewById(rootView, id);
      if (cvNumeroPlaca == null) {
        break missingId;
      }

      id = R.id.ed_nombre_personalizado;
      NoPasteEditText edNombrePersonalizado = ViewBindings.findChildViewById(rootView, id);
      if (edNombrePersonalizado == null) {
        break missingId;
      }

      id = R.id.ed_numero_placa;
      NoPasteEditText edNumeroPlaca = ViewBindings.findChildViewById(rootView, id);
      if (edNumeroPlaca == null) {
        break missingId;
      }

      id = R.id.imagen_fondo;
      ImageView imagenFondo = ViewBindings.findChildViewById(rootView, id);
      if (imagenFondo == null) {
        break missingId;
      }

      id = R.id.ly_nombre_personalizado;
      LinearLayout lyNombrePersonalizado = ViewBindings.findChildViewById(rootView, id);
      if (lyNombrePersonalizado == null) {
        break missingId;
      }

      id = R.id.ly_numero_placa;
      LinearLayout lyNumeroPlaca = ViewBindings.findChildViewById(rootView, id);
      if (lyNumeroPlaca == null) {
        break missingId;
      }

      // The root is the layout's own container, so it is cast instead of searched among children.
      // A root that is not a ConstraintLayout throws ClassCastException here, before the remaining
      // lookups run.
      ConstraintLayout mainClyAddPlate = (ConstraintLayout) rootView;

      id = R.id.tv_error_nombre_personalizado;
      TextView tvErrorNombrePersonalizado = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorNombrePersonalizado == null) {
        break missingId;
      }

      id = R.id.tv_error_numero_placa;
      TextView tvErrorNumeroPlaca = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorNumeroPlaca == null) {
        break missingId;
      }

      id = R.id.tv_nombre_personalizado;
      TextView tvNombrePersonalizado = ViewBindings.findChildViewById(rootView, id);
      if (tvNombrePersonalizado == null) {
        break missingId;
      }

      id = R.id.tv_numero_placa;
      TextView tvNumeroPlaca = ViewBindings.findChildViewById(rootView, id);
      if (tvNumeroPlaca == null) {
        break missingId;
      }

      id = R.id.txt_tile;
      TextView txtTile = ViewBindings.findChildViewById(rootView, id);
      if (txtTile == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the root is passed twice, as the private
      // root and as mainClyAddPlate.
      return new ActivityAddPlateBinding((ConstraintLayout) rootView, btnBack,
          btnContinuarRegistroPlaca, cvNombrePersonalizado, cvNumeroPlaca, edNombrePersonalizado,
          edNumeroPlaca, imagenFondo, lyNombrePersonalizado, lyNumeroPlaca, mainClyAddPlate,
          tvErrorNombrePersonalizado, tvErrorNumeroPlaca, tvNombrePersonalizado, tvNumeroPlaca,
          txtTile);
    }
    // Worked case: if only edNumeroPlaca is absent, the five earlier lookups succeed and id still
    // holds R.id.ed_numero_placa at the break. getResourceName returns the package:type/entry
    // form, so the message ends in id/ed_numero_placa.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned; the caller gets this exception or a fully populated
    // object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
