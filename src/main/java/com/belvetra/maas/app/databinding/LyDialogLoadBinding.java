/*
 * Inflates or wraps the ly_dialog_load layout and exposes its RelativeLayout root, a
 * LottieAnimationView and a TextView as final fields. Both inflate overloads end in bind, which
 * checks the two ids in order and throws on the first missing one.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.belvetra.maas.app.R;

@SuppressWarnings("all")
public final class LyDialogLoadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView animacion1;

  @NonNull
  public final TextView tvLoad;

  private LyDialogLoadBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView animacion1, @NonNull TextView tvLoad) {
    this.rootView = rootView;
    this.animacion1 = animacion1;
    this.tvLoad = tvLoad;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LyDialogLoadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used for layout params only, and attaching is a separate addView call. Passing
   * attachToParent true with a null parent throws NullPointerException.
   */
  @NonNull
  public static LyDialogLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ly_dialog_load, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LyDialogLoadBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; id keeps the last one tried so a missing
    // view can be named in the exception.
    int id;
    missingId: {
      id = R.id.animacion1;
      LottieAnimationView animacion1 = ViewBindings.findChildViewById(rootView, id);
      if (animacion1 == null) {
        break missingId;
      }

      id = R.id.tv_load;
      TextView tvLoad = ViewBindings.findChildViewById(rootView, id);
      if (tvLoad == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root. Any other root type throws ClassCastException.
      return new LyDialogLoadBinding((RelativeLayout) rootView, animacion1, tvLoad);
    }
    // Example: if animacion1 is missing, id still holds R.id.animacion1 and tv_load is never
    // looked up, so the message names animacion1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
