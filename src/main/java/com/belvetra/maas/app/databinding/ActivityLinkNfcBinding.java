/*
 * Binds the activity_link_nfc layout to an object holding its LinearLayout root and two required
 * child views. inflate hands the inflated root to bind, which returns the binding or throws naming
 * the first view not found.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;

public final class ActivityLinkNfcBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageNfc;

  @NonNull
  public final LinearLayout layoutConstraint;

  private ActivityLinkNfcBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageNfc,
      @NonNull LinearLayout layoutConstraint) {
    this.rootView = rootView;
    this.imageNfc = imageNfc;
    this.layoutConstraint = layoutConstraint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLinkNfcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLinkNfcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attachment is done by addView when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_link_nfc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * image_nfc is checked before layout_constraint, so if both are missing the message names
   * image_nfc; both are searched below rootView, never in rootView itself.
   */
  @NonNull
  public static ActivityLinkNfcBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.image_nfc;
      ImageView imageNfc = ViewBindings.findChildViewById(rootView, id);
      if (imageNfc == null) {
        break missingId;
      }

      id = R.id.layout_constraint;
      LinearLayout layoutConstraint = ViewBindings.findChildViewById(rootView, id);
      if (layoutConstraint == null) {
        break missingId;
      }

      return new ActivityLinkNfcBinding((LinearLayout) rootView, imageNfc, layoutConstraint);
    }
    // Converts the failed numeric id to its resource name, e.g.
    // com.belvetra.maas.app:id/image_nfc, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
