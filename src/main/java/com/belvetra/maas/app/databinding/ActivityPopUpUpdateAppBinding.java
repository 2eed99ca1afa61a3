/*
 * Binds the views of the activity_pop_up_update_app layout into final typed fields. The layout
 * holds a warning image, a title text, a description text and a CustomButton2 button. inflate
 * creates the view tree and passes its root to bind. bind resolves every child by id in a fixed
 * order and throws, naming the id, on the first one that is absent. The root RelativeLayout stays
 * private and is returned by getRoot.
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
import com.belvetra.maas.app.presentation.components.components.CustomButton2;

public final class ActivityPopUpUpdateAppBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomButton2 btnGoPlayStore;

  @NonNull
  public final TextView descriptionCancel;

  @NonNull
  public final ImageView imageDangerCancel;

  @NonNull
  public final LinearLayout layoutMainComponents;

  @NonNull
  public final TextView titleCancelOperation;

  /**
   * Private, so only bind can build an instance, after every lookup has returned non-null.
   */
  private ActivityPopUpUpdateAppBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomButton2 btnGoPlayStore, @NonNull TextView descriptionCancel,
      @NonNull ImageView imageDangerCancel, @NonNull LinearLayout layoutMainComponents,
      @NonNull TextView titleCancelOperation) {
    this.rootView = rootView;
    this.btnGoPlayStore = btnGoPlayStore;
    this.descriptionCancel = descriptionCancel;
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
  public static ActivityPopUpUpdateAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPopUpUpdateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so the new root, not the parent, is returned and goes to
    // bind. addView then attaches it, which requires a non-null parent in that case.
    View root = inflater.inflate(R.layout.activity_pop_up_update_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPopUpUpdateAppBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup, so after a break it names the view not found. For
    // example, if only image_danger_cancel is missing, the two earlier lookups succeed and id
    // stays on R.id.image_danger_cancel.
    missingId: {
      id = R.id.btn_go_play_store;
      CustomButton2 btnGoPlayStore = ViewBindings.findChildViewById(rootView, id);
      if (btnGoPlayStore == null) {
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

      id = R.id.title_cancel_operation;
      TextView titleCancelOperation = ViewBindings.findChildViewById(rootView, id);
      if (titleCancelOperation == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The root cast throws ClassCastException if the
      // layout root is not a RelativeLayout.
      return new ActivityPopUpUpdateAppBinding((RelativeLayout) rootView, btnGoPlayStore,
          descriptionCancel, imageDangerCancel, layoutMainComponents, titleCancelOperation);
    }
    // getResourceName gives the id's package:type/name string, which is used in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
