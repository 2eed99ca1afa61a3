/*
 * Wraps the activity_close_session layout in a binding whose five public fields are its required
 * child views, with the RelativeLayout root returned by getRoot. inflate builds the tree and hands
 * it to bind, which looks up each id in order and throws NullPointerException naming the first one
 * not found, so a returned binding always has every field set.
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

public final class ActivityCloseSessionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomButton btnClosedSession;

  @NonNull
  public final TextView descriptionCancel;

  @NonNull
  public final ImageView imageDangerCancel;

  @NonNull
  public final LinearLayout layoutMainComponents;

  @NonNull
  public final TextView titleCancelOperation;

  /**
   * Called only from bind; descriptionCancel and titleCancelOperation are both TextViews, so
   * swapping them here would still compile and would mislabel the fields.
   */
  private ActivityCloseSessionBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomButton btnClosedSession, @NonNull TextView descriptionCancel,
      @NonNull ImageView imageDangerCancel, @NonNull LinearLayout layoutMainComponents,
      @NonNull TextView titleCancelOperation) {
    this.rootView = rootView;
    this.btnClosedSession = btnClosedSession;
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
  public static ActivityCloseSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloseSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_close_session, parent, false);
    // parent must be non-null when attachToParent is true, and the root is added before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloseSessionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so a break leaves it naming the missing view, and the ids
    // after it are not checked.
    missingId: {
      id = R.id.btn_closed_session;
      CustomButton btnClosedSession = ViewBindings.findChildViewById(rootView, id);
      if (btnClosedSession == null) {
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

      // The root is cast to RelativeLayout here, after all five lookups; a root of another type
      // throws ClassCastException at this point.
      return new ActivityCloseSessionBinding((RelativeLayout) rootView, btnClosedSession,
          descriptionCancel, imageDangerCancel, layoutMainComponents, titleCancelOperation);
    }
    // Converts the numeric id into its package:id/name text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
