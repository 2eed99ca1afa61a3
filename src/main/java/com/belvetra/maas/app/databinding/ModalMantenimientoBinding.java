/*
 * Inflates or binds the modal_mantenimiento layout and exposes its RelativeLayout root with a
 * CustomButton, two TextViews, an ImageView and a LinearLayout. The inflate overloads delegate to
 * bind, which looks up the five children in a fixed order and stops at the first one missing. A
 * returned binding therefore never has a null field, and a broken layout fails at bind time rather
 * than on first use of a field.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.components.components.CustomButton;

public final class ModalMantenimientoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomButton btnMantenimiento;

  @NonNull
  public final TextView descriptionTxt;

  @NonNull
  public final ImageView imageDangerCancel;

  @NonNull
  public final LinearLayout layoutMainComponents;

  @NonNull
  public final TextView titleCancelOperation;

  /**
   * Reached only from bind, once every child lookup has returned a view.
   */
  private ModalMantenimientoBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomButton btnMantenimiento, @NonNull TextView descriptionTxt,
      @NonNull ImageView imageDangerCancel, @NonNull LinearLayout layoutMainComponents,
      @NonNull TextView titleCancelOperation) {
    this.rootView = rootView;
    this.btnMantenimiento = btnMantenimiento;
    this.descriptionTxt = descriptionTxt;
    this.imageDangerCancel = imageDangerCancel;
    this.layoutMainComponents = layoutMainComponents;
    this.titleCancelOperation = titleCancelOperation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModalMantenimientoBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no layout params from a parent; attaching it is left to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModalMantenimientoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so whether the root joins parent is decided only by attachToParent
    // below. Parent still supplies layout params, and attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.modal_mantenimiento, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModalMantenimientoBinding bind(@NonNull View rootView) {
    // Resolve each required child view; the first missing one is reported by its ID.
    int id;
    // Example: if description_txt is absent, btn_mantenimiento is found, the second lookup returns
    // null, and the break leaves id equal to R.id.description_txt. The message names that view,
    // and the last three lookups never run.
    missingId: {
      id = R.id.btn_mantenimiento;
      CustomButton btnMantenimiento = ViewBindings.findChildViewById(rootView, id);
      if (btnMantenimiento == null) {
        break missingId;
      }

      id = R.id.description_txt;
      TextView descriptionTxt = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTxt == null) {
        break missingId;
      }

      id = R.id.image_danger_cancel;
      ImageView imageDangerCancel = ViewBindings.findChildViewById(rootView, id);
      if (imageDangerCancel == null) {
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

      // Throws ClassCastException if the bound view's root is not a RelativeLayout.
      return new ModalMantenimientoBinding((RelativeLayout) rootView, btnMantenimiento,
          descriptionTxt, imageDangerCancel, layoutMainComponents, titleCancelOperation);
    }
    // getResourceName turns the numeric ID into its full resource name, so the exception text
    // shows a readable entry instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
