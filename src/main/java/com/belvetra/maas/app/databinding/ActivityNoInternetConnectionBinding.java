/*
 * Holds typed references to the views of the activity_no_internet_connection layout. inflate
 * builds the tree and hands its root to bind, which finds four required children by id in order,
 * then takes the root itself as mainClyNoInternet and passes all of them to the private
 * constructor; if a child is absent, bind throws.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.components.components.CustomButton;

public final class ActivityNoInternetConnectionBinding implements ViewBinding {
  /**
   * Unlike the other bindings here, the root must be a ConstraintLayout; it is the same object as
   * mainClyNoInternet.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A CustomButton found by id; any other class under that id fails with ClassCastException in
   * bind.
   */
  @NonNull
  public final CustomButton buttonNoConnection;

  @NonNull
  public final ImageView imageViewAlert;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutSomethingWrong;

  /**
   * The root view itself, filled by a cast in bind rather than a lookup.
   */
  @NonNull
  public final ConstraintLayout mainClyNoInternet;

  private ActivityNoInternetConnectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton buttonNoConnection, @NonNull ImageView imageViewAlert,
      @NonNull LinearLayout layoutContent, @NonNull LinearLayout layoutSomethingWrong,
      @NonNull ConstraintLayout mainClyNoInternet) {
    this.rootView = rootView;
    this.buttonNoConnection = buttonNoConnection;
    this.imageViewAlert = imageViewAlert;
    this.layoutContent = layoutContent;
    this.layoutSomethingWrong = layoutSomethingWrong;
    this.mainClyNoInternet = mainClyNoInternet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoInternetConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoInternetConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the layout root rather than parent, so bind casts the
    // right view.
    View root = inflater.inflate(R.layout.activity_no_internet_connection, parent, false);
    // When true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoInternetConnectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Four lookups in order; the first id not found is the only one named in the exception.
    missingId: {
      id = R.id.button_no_connection;
      CustomButton buttonNoConnection = ViewBindings.findChildViewById(rootView, id);
      if (buttonNoConnection == null) {
        break missingId;
      }

      id = R.id.image_view_alert;
      ImageView imageViewAlert = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAlert == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_something_wrong;
      LinearLayout layoutSomethingWrong = ViewBindings.findChildViewById(rootView, id);
      if (layoutSomethingWrong == null) {
        break missingId;
      }

      // The root cast comes after all four lookups, so a root of the wrong type is only detected
      // once every child was found.
      ConstraintLayout mainClyNoInternet = (ConstraintLayout) rootView;

      return new ActivityNoInternetConnectionBinding((ConstraintLayout) rootView, buttonNoConnection,
          imageViewAlert, layoutContent, layoutSomethingWrong, mainClyNoInternet);
    }
    // Only reached after a failed lookup, with id still set to the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
