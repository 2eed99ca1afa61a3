/*
 * Gives typed access to the views of the dialog_request_location layout. Both inflate overloads
 * inflate the layout and pass its root to bind, and bind can also wrap a view inflated elsewhere.
 * bind looks up each required child by id and only then calls the private constructor, so a
 * returned binding never holds a null field. If any child is absent, bind throws rather than
 * returning a partial binding.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.components.components.CustomButton;

public final class DialogRequestLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton btnRequestLocation;

  @NonNull
  public final TextView descriptionCancel;

  /**
   * Same object as rootView: bind takes it from the root instead of searching, so it is never
   * reported missing.
   */
  @NonNull
  public final ConstraintLayout frameLayout;

  @NonNull
  public final ImageView imageDangerCancel;

  @NonNull
  public final ConstraintLayout layoutMainComponents;

  @NonNull
  public final TextView titleCancelOperation;

  private DialogRequestLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton btnRequestLocation, @NonNull TextView descriptionCancel,
      @NonNull ConstraintLayout frameLayout, @NonNull ImageView imageDangerCancel,
      @NonNull ConstraintLayout layoutMainComponents, @NonNull TextView titleCancelOperation) {
    this.rootView = rootView;
    this.btnRequestLocation = btnRequestLocation;
    this.descriptionCancel = descriptionCancel;
    this.frameLayout = frameLayout;
    this.imageDangerCancel = imageDangerCancel;
    this.layoutMainComponents = layoutMainComponents;
    this.titleCancelOperation = titleCancelOperation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRequestLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRequestLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root. Attachment is
    // done separately, so the View returned here is always the layout root that bind expects.
    View root = inflater.inflate(R.layout.dialog_request_location, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRequestLocationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup and lookups run in field order, so the first absent view is
      // the one reported. If btnRequestLocation exists but description_cancel does not, the break
      // leaves id at R.id.description_cancel.
      id = R.id.btnRequestLocation;
      CustomButton btnRequestLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnRequestLocation == null) {
        break missingId;
      }

      id = R.id.description_cancel;
      TextView descriptionCancel = ViewBindings.findChildViewById(rootView, id);
      if (descriptionCancel == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      ConstraintLayout frameLayout = (ConstraintLayout) rootView;

      id = R.id.image_danger_cancel;
      ImageView imageDangerCancel = ViewBindings.findChildViewById(rootView, id);
      if (imageDangerCancel == null) {
        break missingId;
      }

      id = R.id.layout_main_components;
      ConstraintLayout layoutMainComponents = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainComponents == null) {
        break missingId;
      }

      id = R.id.title_cancel_operation;
      TextView titleCancelOperation = ViewBindings.findChildViewById(rootView, id);
      if (titleCancelOperation == null) {
        break missingId;
      }

      return new DialogRequestLocationBinding((ConstraintLayout) rootView, btnRequestLocation,
          descriptionCancel, frameLayout, imageDangerCancel, layoutMainComponents,
          titleCancelOperation);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message ends with,
    // for example, id/title_cancel_operation.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
