/*
 * Binds the add-person form layout to typed fields: a back button, a continue button of the app's
 * CustomButton2 type, and the form's cards, layouts, edit fields, labels and error labels. inflate
 * builds the tree from the layout resource and passes it to bind. bind looks up each view by id in
 * a fixed order and returns a binding only when all are present; otherwise it throws naming the
 * first absent one. Callers then read the public final fields; nothing in this class changes them
 * afterwards.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.belvetra.maas.app.presentation.components.components.CustomButton2;

public final class ActivityAddPersonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * Located by id like the platform widgets. The lookup casts to CustomButton2, so the view with
   * this id must be that class or a subclass.
   */
  @NonNull
  public final CustomButton2 btnContinuarRegistroTarjeta;

  /**
   * Not looked up: bind fills it by casting the root, so it holds the root itself.
   */
  @NonNull
  public final ConstraintLayout constrainBase;

  @NonNull
  public final CardView cvNumeroCelular;

  @NonNull
  public final CardView cvNumeroDocumento;

  @NonNull
  public final CardView cvTipoDocumento;

  @NonNull
  public final EditText edNumeroCelular;

  @NonNull
  public final EditText edNumeroDocumento;

  @NonNull
  public final EditText edTipoDocumento;

  @NonNull
  public final ImageView imagenFondo;

  @NonNull
  public final LinearLayout lyNumeroCelular;

  @NonNull
  public final LinearLayout lyNumeroDocumento;

  @NonNull
  public final LinearLayout lyTipoDocumento;

  @NonNull
  public final TextView tvErrorNumeroCelular;

  @NonNull
  public final TextView tvErrorNumeroDocumento;

  @NonNull
  public final TextView tvNumeroCelular;

  @NonNull
  public final TextView tvNumeroDocumento;

  @NonNull
  public final TextView tvTipoDocumento;

  @NonNull
  public final TextView txtTile;

  /**
   * Private, so instances come only from bind, after every view was found. Arguments are stored as
   * given, with no checks.
   */
  private ActivityAddPersonBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull CustomButton2 btnContinuarRegistroTarjeta, @NonNull ConstraintLayout constrainBase,
      @NonNull CardView cvNumeroCelular, @NonNull CardView cvNumeroDocumento,
      @NonNull CardView cvTipoDocumento, @NonNull EditText edNumeroCelular,
      @NonNull EditText edNumeroDocumento, @NonNull EditText edTipoDocumento,
      @NonNull ImageView imagenFondo, @NonNull LinearLayout lyNumeroCelular,
      @NonNull LinearLayout lyNumeroDocumento, @NonNull LinearLayout lyTipoDocumento,
      @NonNull TextView tvErrorNumeroCelular, @NonNull TextView tvErrorNumeroDocumento,
      @NonNull TextView tvNumeroCelular, @NonNull TextView tvNumeroDocumento,
      @NonNull TextView tvTipoDocumento, @NonNull TextView txtTile) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnContinuarRegistroTarjeta = btnContinuarRegistroTarjeta;
    this.constrainBase = constrainBase;
    this.cvNumeroCelular = cvNumeroCelular;
    this.cvNumeroDocumento = cvNumeroDocumento;
    this.cvTipoDocumento = cvTipoDocumento;
    this.edNumeroCelular = edNumeroCelular;
    this.edNumeroDocumento = edNumeroDocumento;
    this.edTipoDocumento = edTipoDocumento;
    this.imagenFondo = imagenFondo;
    this.lyNumeroCelular = lyNumeroCelular;
    this.lyNumeroDocumento = lyNumeroDocumento;
    this.lyTipoDocumento = lyTipoDocumento;
    this.tvErrorNumeroCelular = tvErrorNumeroCelular;
    this.tvErrorNumeroDocumento = tvErrorNumeroDocumento;
    this.tvNumeroCelular = tvNumeroCelular;
    this.tvNumeroDocumento = tvNumeroDocumento;
    this.tvTipoDocumento = tvTipoDocumento;
    this.txtTile = txtTile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Declared as ConstraintLayout rather than View, so callers get layout-specific methods
    // without casting.
    return rootView;
  }

  @NonNull
  public static ActivityAddPersonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, decides the root's layout parameters. Attaching is deferred to the
    // next step.
    View root = inflater.inflate(R.layout.activity_add_person, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    // bind runs after attaching. If a view is missing, the exception comes after the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAddPersonBinding bind(@NonNull View rootView) {
    // Leaves the labelled block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order, and only the first failure is reported. If both btn_back and
      // txt_tile were missing, the message would name btn_back alone.
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_continuar_registro_tarjeta;
      CustomButton2 btnContinuarRegistroTarjeta = ViewBindings.findChildViewById(rootView, id);
      if (btnContinuarRegistroTarjeta == null) {
        break missingId;
      }

      // The root is cast after the two button lookups. A missing btn_back is still reported first,
      // but a non-ConstraintLayout root throws ClassCastException before any card is checked.
      ConstraintLayout constrainBase = (ConstraintLayout) rootView;

      id = R.id.cv_numero_celular;
      CardView cvNumeroCelular = ViewBindings.findChildViewById(rootView, id);
      if (cvNumeroCelular == null) {
        break missingId;
      }

      id = R.id.cv_numero_documento;
      CardView cvNumeroDocumento = ViewBindings.findChildViewById(rootView, id);
      if (cvNumeroDocumento == null) {
        break missingId;
      }

      id = R.id.cv_tipo_documento;
      CardView cvTipoDocumento = ViewBindings.findChildViewById(rootView, id);
      if (cvTipoDocumento == null) {
        break missingId;
      }

      id = R.id.ed_numero_celular;
      // The result is cast to EditText, so any EditText subclass under this id also passes.
      EditText edNumeroCelular = ViewBindings.findChildViewById(rootView, id);
      if (edNumeroCelular == null) {
        break missingId;
      }

      id = R.id.ed_numero_documento;
      EditText edNumeroDocumento = ViewBindings.findChildViewById(rootView, id);
      if (edNumeroDocumento == null) {
        break missingId;
      }

      id = R.id.ed_tipo_documento;
      EditText edTipoDocumento = ViewBindings.findChildViewById(rootView, id);
      if (edTipoDocumento == null) {
        break missingId;
      }

      id = R.id.imagen_fondo;
      ImageView imagenFondo = ViewBindings.findChildViewById(rootView, id);
      if (imagenFondo == null) {
        break missingId;
      }

      id = R.id.ly_numero_celular;
      LinearLayout lyNumeroCelular = ViewBindings.findChildViewById(rootView, id);
      if (lyNumeroCelular == null) {
        break missingId;
      }

      id = R.id.ly_numero_documento;
      LinearLayout lyNumeroDocumento = ViewBindings.findChildViewById(rootView, id);
      if (lyNumeroDocumento == null) {
        break missingId;
      }

      id = R.id.ly_tipo_documento;
      LinearLayout lyTipoDocumento = ViewBindings.findChildViewById(rootView, id);
      if (lyTipoDocumento == null) {
        break missingId;
      }

      id = R.id.tv_error_numero_celular;
      TextView tvErrorNumeroCelular = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorNumeroCelular == null) {
        break missingId;
      }

      id = R.id.tv_error_numero_documento;
      TextView tvErrorNumeroDocumento = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorNumeroDocumento == null) {
        break missingId;
      }

      id = R.id.tv_numero_celular;
      TextView tvNumeroCelular = ViewBindings.findChildViewById(rootView, id);
      if (tvNumeroCelular == null) {
        break missingId;
      }

      id = R.id.tv_numero_documento;
      TextView tvNumeroDocumento = ViewBindings.findChildViewById(rootView, id);
      if (tvNumeroDocumento == null) {
        break missingId;
      }

      id = R.id.tv_tipo_documento;
      TextView tvTipoDocumento = ViewBindings.findChildViewById(rootView, id);
      if (tvTipoDocumento == null) {
        break missingId;
      }

      id = R.id.txt_tile;
      // Last lookup. Once it succeeds, all nineteen public fields plus rootView are ready for the
      // constructor.
      TextView txtTile = ViewBindings.findChildViewById(rootView, id);
      if (txtTile == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as constrainBase.
      return new ActivityAddPersonBinding((ConstraintLayout) rootView, btnBack,
          btnContinuarRegistroTarjeta, constrainBase, cvNumeroCelular, cvNumeroDocumento,
          cvTipoDocumento, edNumeroCelular, edNumeroDocumento, edTipoDocumento, imagenFondo,
          lyNumeroCelular, lyNumeroDocumento, lyTipoDocumento, tvErrorNumeroCelular,
          tvErrorNumeroDocumento, tvNumeroCelular, tvNumeroDocumento, tvTipoDocumento, txtTile);
    }
    // id names the first view that was not found. getResourceName returns the full name, for
    // example "com.belvetra.maas.app:id/btn_back" when btn_back is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Ends bind without returning, so no binding ever exists with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
