/*
 * Gives typed access to the views of the dialog_request_notification layout, which includes two
 * CustomButton fields, btnAccept and btnCancel. Inflation in either overload ends in bind, which
 * resolves each required child by id and constructs the binding only once all are found, so no
 * public field is ever null. The root view doubles as frameLayout, and a missing child ends in an
 * exception naming its id.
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

public final class DialogRequestNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton btnAccept;

  @NonNull
  public final CustomButton btnCancel;

  @NonNull
  public final TextView descriptionCancel;

  /**
   * Holds the root view itself, the same object getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout frameLayout;

  @NonNull
  public final ImageView imageDangerCancel;

  @NonNull
  public final ConstraintLayout layoutMainComponents;

  private DialogRequestNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton btnAccept, @NonNull CustomButton btnCancel,
      @NonNull TextView descriptionCancel, @NonNull ConstraintLayout frameLayout,
      @NonNull ImageView imageDangerCancel, @NonNull ConstraintLayout layoutMainComponents) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnCancel = btnCancel;
    this.descriptionCancel = descriptionCancel;
    this.frameLayout = frameLayout;
    this.imageDangerCancel = imageDangerCancel;
    this.layoutMainComponents = layoutMainComponents;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRequestNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRequestNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards keeps root pointing at the
    // inflated layout rather than at parent, which is what bind needs.
    View root = inflater.inflate(R.layout.dialog_request_notification, parent, false);
    if (attachToParent) {
      // parent must be non-null here; with null, addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRequestNotificationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order with id updated first. With both buttons present but
      // description_cancel absent, the break leaves id at R.id.description_cancel.
      id = R.id.btnAccept;
      CustomButton btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      CustomButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.description_cancel;
      TextView descriptionCancel = ViewBindings.findChildViewById(rootView, id);
      if (descriptionCancel == null) {
        break missingId;
      }

      // No lookup is needed for the root. This cast throws ClassCastException if the view passed
      // to bind is not a ConstraintLayout.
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

      return new DialogRequestNotificationBinding((ConstraintLayout) rootView, btnAccept, btnCancel,
          descriptionCancel, frameLayout, imageDangerCancel, layoutMainComponents);
    }
    // getResourceName yields the full package:type/entry name of the missing id, for example
    // ending in id/layout_main_components.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
