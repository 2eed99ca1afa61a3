/*
 * Binds the home screen layout, whose root is a DrawerLayout, into final fields for direct view
 * access. It follows the same path as other view bindings: inflate produces the root, and bind
 * looks children up by ID in a fixed order, throwing a NullPointerException that names the first
 * absent ID. Four children are included layouts, so bind hands each found view to its own binding
 * class and stores that nested binding instead of the raw view.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.belvetra.maas.app.R;

public final class ActivityHome2Binding implements ViewBinding {
  /**
   * Same object as drawerLayout, because bind casts the root into both fields.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FragmentContainerView container;

  @NonNull
  public final ConstraintLayout contentRoot;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout drawerSheet;

  /**
   * footer, header, logout and lowerMenu hold nested binding objects; the views inside those
   * included layouts are reached through the nested binding's own fields.
   */
  @NonNull
  public final NavFooterBinding footer;

  @NonNull
  public final NavHeaderBinding header;

  @NonNull
  public final LinearLayout homeBar;

  @NonNull
  public final NavLogoutBinding logout;

  @NonNull
  public final FooterPlanningBinding lowerMenu;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final Space spacerBottom;

  @NonNull
  public final Space spacerFooter;

  @NonNull
  public final Space spacerTop;

  private ActivityHome2Binding(@NonNull DrawerLayout rootView,
      @NonNull FragmentContainerView container, @NonNull ConstraintLayout contentRoot,
      @NonNull DrawerLayout drawerLayout, @NonNull FrameLayout drawerSheet,
      @NonNull NavFooterBinding footer, @NonNull NavHeaderBinding header,
      @NonNull LinearLayout homeBar, @NonNull NavLogoutBinding logout,
      @NonNull FooterPlanningBinding lowerMenu, @NonNull NavigationView navView,
      @NonNull Space spacerBottom, @NonNull Space spacerFooter, @NonNull Space spacerTop) {
    this.rootView = rootView;
    this.container = container;
    this.contentRoot = contentRoot;
    this.drawerLayout = drawerLayout;
    this.drawerSheet = drawerSheet;
    this.footer = footer;
    this.header = header;
    this.homeBar = homeBar;
    this.logout = logout;
    this.lowerMenu = lowerMenu;
    this.navView = navView;
    this.spacerBottom = spacerBottom;
    this.spacerFooter = spacerFooter;
    this.spacerTop = spacerTop;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHome2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHome2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent while attaching is left to addView; passing
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_home2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHome2Binding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the throw below can name the lookup that failed.
    int id;
    missingId: {
      id = R.id.container;
      FragmentContainerView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.contentRoot;
      ConstraintLayout contentRoot = ViewBindings.findChildViewById(rootView, id);
      if (contentRoot == null) {
        break missingId;
      }

      // Cast rather than looked up: a root that is not a DrawerLayout throws ClassCastException
      // here instead of the missing-ID error.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.drawerSheet;
      FrameLayout drawerSheet = ViewBindings.findChildViewById(rootView, id);
      if (drawerSheet == null) {
        break missingId;
      }

      id = R.id.footer;
      // Found as a plain View because the nested binding determines the included layout's type;
      // its bind call runs before the remaining lookups in this method.
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      NavFooterBinding binding_footer = NavFooterBinding.bind(footer);

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      NavHeaderBinding binding_header = NavHeaderBinding.bind(header);

      id = R.id.homeBar;
      LinearLayout homeBar = ViewBindings.findChildViewById(rootView, id);
      if (homeBar == null) {
        break missingId;
      }

      id = R.id.logout;
      View logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }
      NavLogoutBinding binding_logout = NavLogoutBinding.bind(logout);

      id = R.id.lower_menu;
      View lowerMenu = ViewBindings.findChildViewById(rootView, id);
      if (lowerMenu == null) {
        break missingId;
      }
      FooterPlanningBinding binding_lowerMenu = FooterPlanningBinding.bind(lowerMenu);

      id = R.id.navView;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.spacerBottom;
      Space spacerBottom = ViewBindings.findChildViewById(rootView, id);
      if (spacerBottom == null) {
        break missingId;
      }

      id = R.id.spacerFooter;
      Space spacerFooter = ViewBindings.findChildViewById(rootView, id);
      if (spacerFooter == null) {
        break missingId;
      }

      id = R.id.spacerTop;
      Space spacerTop = ViewBindings.findChildViewById(rootView, id);
      if (spacerTop == null) {
        break missingId;
      }

      // Reached only when all twelve ID lookups succeeded and all four nested bindings were built.
      return new ActivityHome2Binding((DrawerLayout) rootView, container, contentRoot, drawerLayout,
          drawerSheet, binding_footer, binding_header, homeBar, binding_logout, binding_lowerMenu,
          navView, spacerBottom, spacerFooter, spacerTop);
    }
    // Runs only after a break; getResourceName converts the failing ID into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
