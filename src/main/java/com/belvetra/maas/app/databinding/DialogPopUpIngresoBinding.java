/*
 * Binds the dialog_pop_up_ingreso layout: a register button, a description text view, a danger
 * image and a main linear layout inside a RelativeLayout root. Callers either inflate it, with or
 * without a parent to attach to, or bind an already inflated view. Both paths meet in bind, which
 * resolves the four children in a fixed order and throws naming the first one absent. The fields
 * are final, so each binding instance is tied to the single view tree it was built from.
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

public final class DialogPopUpIngresoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomButton btnRegister;

  @NonNull
  public final TextView descriptionCancel;

  @NonNull
  public final ImageView imageDangerCancel;

  @NonNull
  public final LinearLayout layoutMainComponents;

  private DialogPopUpIngresoBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomButton btnRegister, @NonNull TextView descriptionCancel,
      @NonNull ImageView imageDangerCancel, @NonNull LinearLayout layoutMainComponents) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.descriptionCancel = descriptionCancel;
    this.imageDangerCancel = imageDangerCancel;
    this.layoutMainComponents = layoutMainComponents;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPopUpIngresoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPopUpIngresoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that root is this layout's top view. parent, if given,
    // only shapes the layout params, and a requested attach with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_pop_up_ingreso, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPopUpIngresoBinding bind(@NonNull View rootView) {
    // Tracks the id of each lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_register;
      CustomButton btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.description_cancel;
      TextView descriptionCancel = ViewBindings.findChildViewById(rootView, id);
      if (descriptionCancel == null) {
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

      // Casting to RelativeLayout fails with ClassCastException if the layout's top element is any
      // other type, even when all four children were found.
      return new DialogPopUpIngresoBinding((RelativeLayout) rootView, btnRegister, descriptionCancel,
          imageDangerCancel, layoutMainComponents);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
