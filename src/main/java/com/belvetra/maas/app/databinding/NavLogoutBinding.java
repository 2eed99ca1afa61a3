/*
 * Inflates or binds the nav_logout layout, whose root is a LinearLayout. btnLogout is the root
 * itself, so bind needs no child lookup. It checks for null and casts the same view twice, and the
 * resulting binding has getRoot() and btnLogout returning one object.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvetra.maas.app.R;

public final class NavLogoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, so any listener or state set on it applies to the whole root.
   */
  @NonNull
  public final LinearLayout btnLogout;

  private NavLogoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnLogout) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.nav_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavLogoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here, before the constructor
    // runs.
    LinearLayout btnLogout = (LinearLayout) rootView;

    return new NavLogoutBinding((LinearLayout) rootView, btnLogout);
  }
}
