/*
 * Inflates or binds the nav_footer layout and exposes its ConstraintLayout root with a
 * FloatingActionButton, four LinearLayouts and one TextView. Each inflate overload delegates to
 * bind. bind checks six children one after another, in a fixed order, and builds the binding only
 * when all six are present. Fields are final and set once, so a caller can read them without null
 * checks for as long as it holds the binding.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.belvetra.maas.app.R;

public final class NavFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton btnCloseDrawer;

  @NonNull
  public final LinearLayout btnFacebook;

  @NonNull
  public final LinearLayout btnInstagram;

  @NonNull
  public final LinearLayout footerContent;

  @NonNull
  public final LinearLayout footerVersion;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private; bind calls it only after each of the six lookups has returned a view.
   */
  private NavFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton btnCloseDrawer, @NonNull LinearLayout btnFacebook,
      @NonNull LinearLayout btnInstagram, @NonNull LinearLayout footerContent,
      @NonNull LinearLayout footerVersion, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnCloseDrawer = btnCloseDrawer;
    this.btnFacebook = btnFacebook;
    this.btnInstagram = btnInstagram;
    this.footerContent = footerContent;
    this.footerVersion = footerVersion;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root comes back unattached and with no container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below instead of by the inflater. Passing parent still gives
    // the root suitable layout params. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.nav_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavFooterBinding bind(@NonNull View rootView) {
    // Resolve each required child view; the first missing one is reported by its ID.
    int id;
    // The labeled break carries id out of the block. If tvVersion is the only child missing, the
    // five earlier lookups all run, the sixth returns null, and the exception names
    // R.id.tvVersion.
    missingId: {
      id = R.id.btnCloseDrawer;
      FloatingActionButton btnCloseDrawer = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseDrawer == null) {
        break missingId;
      }

      id = R.id.btnFacebook;
      LinearLayout btnFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btnFacebook == null) {
        break missingId;
      }

      id = R.id.btnInstagram;
      LinearLayout btnInstagram = ViewBindings.findChildViewById(rootView, id);
      if (btnInstagram == null) {
        break missingId;
      }

      id = R.id.footerContent;
      LinearLayout footerContent = ViewBindings.findChildViewById(rootView, id);
      if (footerContent == null) {
        break missingId;
      }

      id = R.id.footerVersion;
      LinearLayout footerVersion = ViewBindings.findChildViewById(rootView, id);
      if (footerVersion == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a view of any other type throws ClassCastException
      // here.
      return new NavFooterBinding((ConstraintLayout) rootView, btnCloseDrawer, btnFacebook,
          btnInstagram, footerContent, footerVersion, tvVersion);
    }
    // The numeric id is resolved to its resource name only on this failure path, so a successful
    // bind never touches Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
