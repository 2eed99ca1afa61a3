/*
 * Inflates or binds the nav_item_end_chevron layout, whose root is a single ImageView. There are
 * no child fields, so bind does no lookups: it only rejects a null view and casts the root.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvetra.maas.app.R;

public final class NavItemEndChevronBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private NavItemEndChevronBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static NavItemEndChevronBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavItemEndChevronBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; with attachToParent true, parent must be non-null for addView
    // below.
    View root = inflater.inflate(R.layout.nav_item_end_chevron, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavItemEndChevronBinding bind(@NonNull View rootView) {
    // The explicit check gives a null argument a NullPointerException naming rootView before the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-ImageView root throws ClassCastException.
    return new NavItemEndChevronBinding((ImageView) rootView);
  }
}
