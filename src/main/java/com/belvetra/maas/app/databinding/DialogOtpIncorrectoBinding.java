/*
 * Turns the dialog_otp_incorrecto layout into an object whose public fields are its button,
 * description text, danger image and main linear layout, so callers need no id lookups of their
 * own. Both inflate overloads end in bind. bind finds the four child views in a fixed order and
 * builds the binding only when every one is present; otherwise it throws with the name of the
 * first id it could not find. getRoot returns the ConstraintLayout at the top of the layout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.components.components.CustomButton;

public final class DialogOtpIncorrectoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton btnVolverAIntentar;

  @NonNull
  public final TextView descriptionCancel;

  @NonNull
  public final ImageView imageDangerCancel;

  @NonNull
  public final LinearLayout layoutMainComponents;

  private DialogOtpIncorrectoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton btnVolverAIntentar, @NonNull TextView descriptionCancel,
      @NonNull ImageView imageDangerCancel, @NonNull LinearLayout layoutMainComponents) {
    this.rootView = rootView;
    this.btnVolverAIntentar = btnVolverAIntentar;
    this.descriptionCancel = descriptionCancel;
    this.imageDangerCancel = imageDangerCancel;
    this.layoutMainComponents = layoutMainComponents;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOtpIncorrectoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOtpIncorrectoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, even when asked, so root is always the layout's own top view.
    // parent only lends layout params, and the attach happens by hand below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_otp_incorrecto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOtpIncorrectoBinding bind(@NonNull View rootView) {
    // Tracks the id of each lookup so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in declaration order and stop at the first miss, so if description_cancel and
      // image_danger_cancel were both absent the message would name only description_cancel.
      id = R.id.btn_volver_a_intentar;
      CustomButton btnVolverAIntentar = ViewBindings.findChildViewById(rootView, id);
      if (btnVolverAIntentar == null) {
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

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new DialogOtpIncorrectoBinding((ConstraintLayout) rootView, btnVolverAIntentar,
          descriptionCancel, imageDangerCancel, layoutMainComponents);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
