/*
 * Holds typed references to the views of the activity_add_card layout, whose root is a
 * ConstraintLayout holding text inputs, images, nested layouts, labels and a button. Callers get
 * an instance from inflate, which builds the view tree and hands it to bind, or from bind directly
 * with a tree that is already inflated. bind looks up each required child by ID in a fixed order
 * and throws NullPointerException naming the first ID it cannot find, so a constructed binding
 * never holds a null view. After that the object is read-only: every field is final and refers
 * into the one tree returned by getRoot.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.components.components.CustomButton;
import com.belvetra.maas.app.presentation.components.components.NoPasteEditText;

public final class ActivityAddCardBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind passes it the same object that it also stores as constrainBase,
   * so both refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton btnAgregarTarjeta;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout btnBackContainer;

  /**
   * Not looked up by ID: bind takes it from the root itself by cast, so it is identical to the
   * object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout constrainBase;

  /**
   * The four inputs are typed as NoPasteEditText; bind throws ClassCastException if the view under
   * one of these IDs has another class.
   */
  @NonNull
  public final NoPasteEditText edCvvTarjeta;

  @NonNull
  public final NoPasteEditText edFechaExpiracion;

  @NonNull
  public final NoPasteEditText edNombreTitular;

  @NonNull
  public final NoPasteEditText edNumeroTarjeta;

  @NonNull
  public final ImageView icCvvTarjeta;

  @NonNull
  public final ImageView icFechaExpiracion;

  @NonNull
  public final ImageView imgTarjeta;

  @NonNull
  public final ImageView logoTarjeta;

  @NonNull
  public final LinearLayout lyCard;

  @NonNull
  public final LinearLayout lyCvvTarjeta;

  @NonNull
  public final LinearLayout lyFechaExpiracion;

  @NonNull
  public final LinearLayout lyFooter;

  @NonNull
  public final LinearLayout lyNombreTitular;

  @NonNull
  public final LinearLayout lyNumeroTarjeta;

  @NonNull
  public final LinearLayout lyTop;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final TextView tvCardName;

  @NonNull
  public final TextView tvCardNumber;

  @NonNull
  public final TextView tvCvvTarjeta;

  @NonNull
  public final TextView tvErrorCvv;

  @NonNull
  public final TextView tvErrorNombreTitular;

  @NonNull
  public final TextView tvErrorTarjeta;

  @NonNull
  public final TextView tvErrorVencimiento;

  @NonNull
  public final TextView tvFechaExpiracion;

  @NonNull
  public final TextView tvMMAA;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNombreTitular;

  @NonNull
  public final TextView tvNumeroTarjeta;

  @NonNull
  public final TextView txtTile;

  /**
   * Private, so instances come only from bind, which has already ensured that every argument was
   * found; the constructor only stores them and checks nothing.
   */
  private ActivityAddCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton btnAgregarTarjeta, @NonNull ImageView btnBack,
      @NonNull LinearLayout btnBackContainer, @NonNull ConstraintLayout constrainBase,
      @NonNull NoPasteEditText edCvvTarjeta, @NonNull NoPasteEditText edFechaExpiracion,
      @NonNull NoPasteEditText edNombreTitular, @NonNull NoPasteEditText edNumeroTarjeta,
      @NonNull ImageView icCvvTarjeta, @NonNull ImageView icFechaExpiracion,
      @NonNull ImageView imgTarjeta, @NonNull ImageView logoTarjeta, @NonNull LinearLayout lyCard,
      @NonNull LinearLayout lyCvvTarjeta, @NonNull LinearLayout lyFechaExpiracion,
      @NonNull LinearLayout lyFooter, @NonNull LinearLayout lyNombreTitular,
      @NonNull LinearLayout lyNumeroTarjeta, @NonNull LinearLayout lyTop,
      @NonNull NestedScrollView scrollContent, @NonNull TextView tvCardName,
      @NonNull TextView tvCardNumber, @NonNull TextView tvCvvTarjeta, @NonNull TextView tvErrorCvv,
      @NonNull TextView tvErrorNombreTitular, @NonNull TextView tvErrorTarjeta,
      @NonNull TextView tvErrorVencimiento, @NonNull TextView tvFechaExpiracion,
      @NonNull TextView tvMMAA, @NonNull TextView tvName, @NonNull TextView tvNombreTitular,
      @NonNull TextView tvNumeroTarjeta, @NonNull TextView txtTile) {
    this.rootView = rootView;
    this.btnAgregarTarjeta = btnAgregarTarjeta;
    this.btnBack = btnBack;
    this.btnBackContainer = btnBackContainer;
    this.constrainBase = constrainBase;
    this.edCvvTarjeta = edCvvTarjeta;
    this.edFechaExpiracion = edFechaExpiracion;
    this.edNombreTitular = edNombreTitular;
    this.edNumeroTarjeta = edNumeroTarjeta;
    this.icCvvTarjeta = icCvvTarjeta;
    this.icFechaExpiracion = icFechaExpiracion;
    this.imgTarjeta = imgTarjeta;
    this.logoTarjeta = logoTarjeta;
    this.lyCard = lyCard;
    this.lyCvvTarjeta = lyCvvTarjeta;
    this.lyFechaExpiracion = lyFechaExpiracion;
    this.lyFooter = lyFooter;
    this.lyNombreTitular = lyNombreTitular;
    this.lyNumeroTarjeta = lyNumeroTarjeta;
    this.lyTop = lyTop;
    this.scrollContent = scrollContent;
    this.tvCardName = tvCardName;
    this.tvCardNumber = tvCardNumber;
    this.tvCvvTarjeta = tvCvvTarjeta;
    this.tvErrorCvv = tvErrorCvv;
    this.tvErrorNombreTitular = tvErrorNombreTitular;
    this.tvErrorTarjeta = tvErrorTarjeta;
    this.tvErrorVencimiento = tvErrorVencimiento;
    this.tvFechaExpiracion = tvFechaExpiracion;
    this.tvMMAA = tvMMAA;
    this.tvName = tvName;
    this.tvNombreTitular = tvNombreTitular;
    this.tvNumeroTarjeta = tvNumeroTarjeta;
    this.txtTile = txtTile;
  }

  /**
   * The view to place on screen, for example through Activity.setContentView; every public field
   * is a descendant of it, except constrainBase, which is the root itself.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout_ attributes on the layout's root element have no
    // ViewGroup to build LayoutParams from and are not applied; the result is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, even when attachToParent is true. A non-null parent then
    // only supplies LayoutParams, and the explicit addView below does the attaching, so root stays
    // the inflated layout rather than becoming the parent.
    View root = inflater.inflate(R.layout.activity_add_card, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing view still throws even though the tree is already
    // inside parent.
    return bind(root);
  }

  /**
   * Accepts any inflated activity_add_card tree, whether it came from inflate or from another
   * inflater; rootView must be a ConstraintLayout and must contain every required ID among its
   * descendants.
   */
  @NonNull
  public static ActivityAddCardBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; each step assigns it before searching, so after a
    // break it names the view that was missing.
    int id;
    // Labeled block: any failed lookup breaks out to the error path below, and full success
    // returns from inside, so the code after the block runs only on failure.
    missingId: {
      id = R.id.btn_agregar_tarjeta;
      // findChildViewById searches the root's descendants and returns null when nothing matches.
      // Its result is cast unchecked to the declared type, so a view of the wrong class under this
      // ID surfaces as ClassCastException rather than as the missing-view error.
      CustomButton btnAgregarTarjeta = ViewBindings.findChildViewById(rootView, id);
      if (btnAgregarTarjeta == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_back_container;
      LinearLayout btnBackContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnBackContainer == null) {
        break missingId;
      }

      // Taken by cast because this view is the root. Lookups run in alphabetical field order, so a
      // root that is not a ConstraintLayout fails here only if the three lookups above succeeded;
      // a root that is not a ViewGroup yields null from the first lookup, and the error names
      // btn_agregar_tarjeta.
      ConstraintLayout constrainBase = (ConstraintLayout) rootView;

      id = R.id.ed_cvv_tarjeta;
      NoPasteEditText edCvvTarjeta = ViewBindings.findChildViewById(rootView, id);
      if (edCvvTarjeta == null) {
        break missingId;
      }

      id = R.id.ed_fecha_expiracion;
      NoPasteEditText edFechaExpiracion = ViewBindings.findChildViewById(rootView, id);
      if (edFechaExpiracion == null) {
        break missingId;
      }

      id = R.id.ed_nombre_titular;
      NoPasteEditText edNombreTitular = ViewBindings.findChildViewById(rootView, id);
      if (edNombreTitular == null) {
        break missingId;
      }

      id = R.id.ed_numero_tarjeta;
      NoPasteEditText edNumeroTarjeta = ViewBindings.findChildViewById(rootView, id);
      if (edNumeroTarjeta == null) {
        break missingId;
      }

      id = R.id.ic_cvv_tarjeta;
      ImageView icCvvTarjeta = ViewBindings.findChildViewById(rootView, id);
      if (icCvvTarjeta == null) {
        break missingId;
      }

      // R.id entry names here mix camelCase (icFechaExpiracion) and underscore forms
      // (ic_cvv_tarjeta); the error message reports whichever form the layout declares.
      id = R.id.icFechaExpiracion;
      ImageView icFechaExpiracion = ViewBindings.findChildViewById(rootView, id);
      if (icFechaExpiracion == null) {
        break missingId;
      }

      id = R.id.imgTarjeta;
      ImageView imgTarjeta = ViewBindings.findChildViewById(rootView, id);
      if (imgTarjeta == null) {
        break missingId;
      }

      id = R.id.logo_tarjeta;
      ImageView logoTarjeta = ViewBindings.findChildViewById(rootView, id);
      if (logoTarjeta == null) {
        break missingId;
      }

      id = R.id.ly_card;
      LinearLayout lyCard = ViewBindings.findChildViewById(rootView, id);
      if (lyCard == null) {
        break missingId;
      }

      id = R.id.ly_cvv_tarjeta;
      LinearLayout lyCvvTarjeta = ViewBindings.findChildViewById(rootView, id);
      if (lyCvvTarjeta == null) {
        break missingId;
      }

      id = R.id.ly_fecha_expiracion;
      LinearLayout lyFechaExpiracion = ViewBindings.findChildViewById(rootView, id);
      if (lyFechaExpiracion == null) {
        break missingId;
      }

      id = R.id.lyFooter;
      LinearLayout lyFooter = ViewBindings.findChildViewById(rootView, id);
      if (lyFooter == null) {
        break missingId;
      }

      id = R.id.ly_nombre_titular;
      LinearLayout lyNombreTitular = ViewBindings.findChildViewById(rootView, id);
      if (lyNombreTitular == null) {
        break missingId;
      }

      id = R.id.ly_numero_tarjeta;
      LinearLayout lyNumeroTarjeta = ViewBindings.findChildViewById(rootView, id);
      if (lyNumeroTarjeta == null) {
        break missingId;
      }

      id = R.id.ly_top;
      LinearLayout lyTop = ViewBindings.findChildViewById(rootView, id);
      if (lyTop == null) {
        break missingId;
      }

      // Looked up like any other child; bind checks only that each ID exists somewhere under the
      // root, not which container holds it.
      id = R.id.scrollContent;
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.tvCardName;
      TextView tvCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvCardName == null) {
        break missingId;
      }

      id = R.id.tvCardNumber;
      TextView tvCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNumber == null) {
        break missingId;
      }

      id = R.id.tvCvvTarjeta;
      TextView tvCvvTarjeta = ViewBindings.findChildViewById(rootView, id);
      if (tvCvvTarjeta == null) {
        break missingId;
      }

      id = R.id.tv_error_cvv;
      TextView tvErrorCvv = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorCvv == null) {
        break missingId;
      }

      id = R.id.tv_error_nombre_titular;
      TextView tvErrorNombreTitular = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorNombreTitular == null) {
        break missingId;
      }

      id = R.id.tv_error_tarjeta;
      TextView tvErrorTarjeta = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTarjeta == null) {
        break missingId;
      }

      id = R.id.tv_error_vencimiento;
      TextView tvErrorVencimiento = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorVencimiento == null) {
        break missingId;
      }

      id = R.id.tvFechaExpiracion;
      TextView tvFechaExpiracion = ViewBindings.findChildViewById(rootView, id);
      if (tvFechaExpiracion == null) {
        break missingId;
      }

      id = R.id.tvMMAA;
      TextView tvMMAA = ViewBindings.findChildViewById(rootView, id);
      if (tvMMAA == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNombreTitular;
      TextView tvNombreTitular = ViewBindings.findChildViewById(rootView, id);
      if (tvNombreTitular == null) {
        break missingId;
      }

      id = R.id.tvNumeroTarjeta;
      TextView tvNumeroTarjeta = ViewBindings.findChildViewById(rootView, id);
      if (tvNumeroTarjeta == null) {
        break missingId;
      }

      // Last required view; once it is found every local is non-null, so the return below passes
      // no null to the constructor.
      id = R.id.txt_tile;
      TextView txtTile = ViewBindings.findChildViewById(rootView, id);
      if (txtTile == null) {
        break missingId;
      }

      // Arguments are positional and many share the TextView or LinearLayout type, so their order
      // must match the constructor's parameters exactly; swapping two of them would compile and
      // bind the wrong views. The root is cast again here and is the same object as constrainBase.
      return new ActivityAddCardBinding((ConstraintLayout) rootView, btnAgregarTarjeta, btnBack,
          btnBackContainer, constrainBase, edCvvTarjeta, edFechaExpiracion, edNombreTitular,
          edNumeroTarjeta, icCvvTarjeta, icFechaExpiracion, imgTarjeta, logoTarjeta, lyCard,
          lyCvvTarjeta, lyFechaExpiracion, lyFooter, lyNombreTitular, lyNumeroTarjeta, lyTop,
          scrollContent, tvCardName, tvCardNumber, tvCvvTarjeta, tvErrorCvv, tvErrorNombreTitular,
          tvErrorTarjeta, tvErrorVencimiento, tvFechaExpiracion, tvMMAA, tvName, tvNombreTitular,
          tvNumeroTarjeta, txtTile);
    }
    // getResourceName yields the "package:type/entry" form. For example, a missing ly_card gives
    // "com.belvetra.maas.app:id/ly_card".
    String missingId = rootView.getResources().getResourceName(id);
    // Views after the first missing one are never searched, so the message reports only that one
    // ID, in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
