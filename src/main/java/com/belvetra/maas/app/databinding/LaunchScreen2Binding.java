/*
 * Binds the launch_screen2 layout, whose RelativeLayout root holds a single LottieAnimationView.
 * Both inflate overloads feed the inflated root to bind, and bind succeeds only if the
 * animationSplah id is found.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.belvetra.maas.app.R;

public final class LaunchScreen2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView animationSplah;

  private LaunchScreen2Binding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView animationSplah) {
    this.rootView = rootView;
    this.animationSplah = animationSplah;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LaunchScreen2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LaunchScreen2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root and not the parent. Attaching
    // happens afterwards, only when it is requested.
    View root = inflater.inflate(R.layout.launch_screen2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LaunchScreen2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.animationSplah;
      LottieAnimationView animationSplah = ViewBindings.findChildViewById(rootView, id);
      if (animationSplah == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout. A different root type passes the child
      // lookup but throws a ClassCastException here.
      return new LaunchScreen2Binding((RelativeLayout) rootView, animationSplah);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
