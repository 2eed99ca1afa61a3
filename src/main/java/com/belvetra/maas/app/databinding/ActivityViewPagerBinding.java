/*
 * Gives typed access to the views of the activity_view_pager layout, including a ViewPager2, a
 * ProgressDotsIndicator and two CustomButton views. inflate inflates the layout, optionally
 * attaches it, then passes the root to bind. bind looks up the eight child IDs, casts the root to
 * ConstraintLayout and calls the private constructor. A missing child ends construction with an
 * exception naming its ID, so every field of a returned binding is set.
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
import androidx.viewpager2.widget.ViewPager2;

import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.components.components.CustomButton;
import com.belvetra.maas.app.presentation.screens.cabify.ProgressDotsIndicator;

public final class ActivityViewPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout btnBackContainer;

  @NonNull
  public final CustomButton btnContinuar;

  @NonNull
  public final CustomButton btnOmitir;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final LinearLayout lyTop;

  /**
   * Not found by ID; bind casts the root into it, so main and getRoot() are the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ProgressDotsIndicator pagerIndicator;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private and called only from bind, after all eight lookups succeeded; it assigns without
   * checking.
   */
  private ActivityViewPagerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull LinearLayout btnBackContainer, @NonNull CustomButton btnContinuar,
      @NonNull CustomButton btnOmitir, @NonNull LinearLayout linearLayout6,
      @NonNull LinearLayout lyTop, @NonNull ConstraintLayout main,
      @NonNull ProgressDotsIndicator pagerIndicator, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnBackContainer = btnBackContainer;
    this.btnContinuar = btnContinuar;
    this.btnOmitir = btnOmitir;
    this.linearLayout6 = linearLayout6;
    this.lyTop = lyTop;
    this.main = main;
    this.pagerIndicator = pagerIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned View is the layout root, which bind must receive;
    // parent only contributes layout params.
    View root = inflater.inflate(R.layout.activity_view_pager, parent, false);
    // A true flag with a null parent fails at addView, so callers attaching must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewPagerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // id is updated before every lookup, so when a check breaks out, it still holds the ID that
    // was not found.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_back_container;
      LinearLayout btnBackContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnBackContainer == null) {
        break missingId;
      }

      id = R.id.btnContinuar;
      CustomButton btnContinuar = ViewBindings.findChildViewById(rootView, id);
      if (btnContinuar == null) {
        break missingId;
      }

      id = R.id.btnOmitir;
      CustomButton btnOmitir = ViewBindings.findChildViewById(rootView, id);
      if (btnOmitir == null) {
        break missingId;
      }

      id = R.id.linearLayout6;
      LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.ly_top;
      LinearLayout lyTop = ViewBindings.findChildViewById(rootView, id);
      if (lyTop == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a ConstraintLayout throws
      // ClassCastException here, but only after the six lookups above have passed.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.pagerIndicator;
      ProgressDotsIndicator pagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all eight lookups found their views; rootView and main are passed the
      // same object.
      return new ActivityViewPagerBinding((ConstraintLayout) rootView, btnBack, btnBackContainer,
          btnContinuar, btnOmitir, linearLayout6, lyTop, main, pagerIndicator, viewPager);
    }
    // Example: if view_pager is the only absent view, every earlier check passes and id is
    // R.id.view_pager here, so the message ends with id/view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
