/*
 * Inflates or wraps the ly_delete_trans_mi_pass_card_dialog layout and exposes its RelativeLayout
 * root and five required children: two CustomButtons, two TextViews and a LinearLayout. Control
 * goes from inflate to bind to the private constructor. bind stops at the first missing id and
 * throws, so no field is null once an instance exists. Each inflate call builds a new view tree,
 * while bind only wraps one it is given.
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
import com.belvetra.maas.app.presentation.components.components.CustomButton;

@SuppressWarnings("all")
public final class LyDeleteTransMiPassCardDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomButton btnCancelar;

  @NonNull
  public final CustomButton btnDeleteCard;

  @NonNull
  public final TextView descriptionCancel;

  @NonNull
  public final LinearLayout layoutMainComponents;

  @NonNull
  public final TextView titleCancelOperation;

  /**
   * Reached only from bind. The parameters arrive in the same order that bind looks them up.
   */
  private LyDeleteTransMiPassCardDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomButton btnCancelar, @NonNull CustomButton btnDeleteCard,
      @NonNull TextView descriptionCancel, @NonNull LinearLayout layoutMainComponents,
      @NonNull TextView titleCancelOperation) {
    this.rootView = rootView;
    this.btnCancelar = btnCancelar;
    this.btnDeleteCard = btnDeleteCard;
    this.descriptionCancel = descriptionCancel;
    this.layoutMainComponents = layoutMainComponents;
    this.titleCancelOperation = titleCancelOperation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching.
   */
  @NonNull
  public static LyDeleteTransMiPassCardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false and attaching afterwards means the inflater returns the
   * inflated root rather than the parent, which is the view bind must receive. attachToParent true
   * needs a non-null parent, because addView is called on it.
   */
  @NonNull
  public static LyDeleteTransMiPassCardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ly_delete_trans_mi_pass_card_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LyDeleteTransMiPassCardDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; id keeps the last one tried so a missing
    // view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in alphabetical order of the ids here. The first id that is absent decides
      // which name appears in the error.
      id = R.id.btn_cancelar;
      CustomButton btnCancelar = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelar == null) {
        break missingId;
      }

      id = R.id.btn_delete_card;
      CustomButton btnDeleteCard = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteCard == null) {
        break missingId;
      }

      id = R.id.description_cancel;
      TextView descriptionCancel = ViewBindings.findChildViewById(rootView, id);
      if (descriptionCancel == null) {
        break missingId;
      }

      id = R.id.layout_main_components;
      LinearLayout layoutMainComponents = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainComponents == null) {
        break missingId;
      }

      id = R.id.title_cancel_operation;
      TextView titleCancelOperation = ViewBindings.findChildViewById(rootView, id);
      if (titleCancelOperation == null) {
        break missingId;
      }

      return new LyDeleteTransMiPassCardDialogBinding((RelativeLayout) rootView, btnCancelar,
          btnDeleteCard, descriptionCancel, layoutMainComponents, titleCancelOperation);
    }
    // getResourceName turns the numeric id back into its resource name so the message is readable.
    // Example: both buttons are found and description_cancel is not, so the text names
    // description_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
