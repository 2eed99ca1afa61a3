/*
 * Inflates or binds the nav_header layout and exposes its ConstraintLayout root, an ImageView, a
 * TextView and a navHeader field. bind finds two children by ID and takes navHeader from the root,
 * so navHeader and getRoot() return the same object. inflate always ends in bind, and a missing
 * child makes bind throw rather than return a partial binding.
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

public final class NavHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageGreeting;

  /**
   * Refers to the same ConstraintLayout as rootView, not to a child.
   */
  @NonNull
  public final ConstraintLayout navHeader;

  @NonNull
  public final TextView textNameUser;

  private NavHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageGreeting,
      @NonNull ConstraintLayout navHeader, @NonNull TextView textNameUser) {
    this.rootView = rootView;
    this.imageGreeting = imageGreeting;
    this.navHeader = navHeader;
    this.textNameUser = textNameUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater; addView below does it only when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.nav_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderBinding bind(@NonNull View rootView) {
    // Resolve each required child view; the first missing one is reported by its ID.
    int id;
    // Only two lookups run. Assigning navHeader does not change id, so if text_name_user is
    // missing, id names that view, not the root.
    missingId: {
      id = R.id.image_greeting;
      ImageView imageGreeting = ViewBindings.findChildViewById(rootView, id);
      if (imageGreeting == null) {
        break missingId;
      }

      // Taken from the root by cast instead of by lookup, so it needs no null check and adds no
      // failure case.
      ConstraintLayout navHeader = (ConstraintLayout) rootView;

      id = R.id.text_name_user;
      TextView textNameUser = ViewBindings.findChildViewById(rootView, id);
      if (textNameUser == null) {
        break missingId;
      }

      return new NavHeaderBinding((ConstraintLayout) rootView, imageGreeting, navHeader,
          textNameUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
