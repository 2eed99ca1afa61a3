/*
 * Holds typed references to the views of the activity_something_wrong layout, which has a
 * RelativeLayout root. The inflate overloads build the tree and pass it to bind. bind looks up six
 * child IDs in order and reuses the root as mainAlgoSalioMal. It then either constructs the
 * instance or throws, naming the first ID not found.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.components.components.CustomButton;

public final class ActivitySomethingWrongBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomButton btnEntendido;

  @NonNull
  public final CardView cardError;

  /**
   * A TextView bound from R.id.error, not an error value. Its text is whatever callers set on it.
   */
  @NonNull
  public final TextView error;

  @NonNull
  public final ImageView imageViewAlert;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final RelativeLayout mainAlgoSalioMal;

  @NonNull
  public final TextView url;

  /**
   * Private; bind calls it only once all six children are found, so no field is ever null.
   */
  private ActivitySomethingWrongBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomButton btnEntendido, @NonNull CardView cardError, @NonNull TextView error,
      @NonNull ImageView imageViewAlert, @NonNull LinearLayout layoutContent,
      @NonNull RelativeLayout mainAlgoSalioMal, @NonNull TextView url) {
    this.rootView = rootView;
    this.btnEntendido = btnEntendido;
    this.cardError = cardError;
    this.error = error;
    this.imageViewAlert = imageViewAlert;
    this.layoutContent = layoutContent;
    this.mainAlgoSalioMal = mainAlgoSalioMal;
    this.url = url;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySomethingWrongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySomethingWrongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the method returns this layout's root even when a parent is
    // given.
    View root = inflater.inflate(R.layout.activity_something_wrong, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a RelativeLayout root whose descendants include every ID below. It fails on the first
   * one missing.
   */
  @NonNull
  public static ActivitySomethingWrongBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The view with this ID must be a CustomButton. Any other class fails this assignment with
      // ClassCastException rather than with the missing-view message.
      id = R.id.btn_entendido;
      CustomButton btnEntendido = ViewBindings.findChildViewById(rootView, id);
      if (btnEntendido == null) {
        break missingId;
      }

      id = R.id.card_error;
      CardView cardError = ViewBindings.findChildViewById(rootView, id);
      if (cardError == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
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

      // The root is cast rather than looked up, so id is left at layout_content. A
      // non-RelativeLayout root throws ClassCastException here.
      RelativeLayout mainAlgoSalioMal = (RelativeLayout) rootView;

      id = R.id.url;
      TextView url = ViewBindings.findChildViewById(rootView, id);
      if (url == null) {
        break missingId;
      }

      return new ActivitySomethingWrongBinding((RelativeLayout) rootView, btnEntendido, cardError,
          error, imageViewAlert, layoutContent, mainAlgoSalioMal, url);
    }
    // For example, if url is the only child missing, id still holds R.id.url, and the message ends
    // in id/url.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
