/*
 * Binds the activity_tickets layout to typed fields: help and back buttons, a header row, a second
 * linear section, two image views and an included footer that has its own binding type. Both
 * inflate methods finish in bind, which finds each child by id in order and throws on the first
 * one it cannot find. The footer is found as a plain view and then passed to
 * FooterPlanningBinding.bind, so its inner views are bound in the same call. The root
 * ConstraintLayout doubles as the mainClyTicketsActivity field.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;

/**
 * Only bind builds instances through the private constructor, so every field comes from one
 * inflated tree.
 */
public final class ActivityTicketsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnAyuda;

  @NonNull
  public final ImageButton btnBack;

  /**
   * Holds a nested binding rather than a view; its inner views are reached through this object.
   */
  @NonNull
  public final FooterPlanningBinding lowerMenu;

  @NonNull
  public final LinearLayout lyHeader;

  @NonNull
  public final LinearLayout lyTransmipass;

  /**
   * Set from the root itself, not by id, so it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout mainClyTicketsActivity;

  @NonNull
  public final ImageView transMiPass;

  @NonNull
  public final ImageView tullave;

  private ActivityTicketsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnAyuda, @NonNull ImageButton btnBack,
      @NonNull FooterPlanningBinding lowerMenu, @NonNull LinearLayout lyHeader,
      @NonNull LinearLayout lyTransmipass, @NonNull ConstraintLayout mainClyTicketsActivity,
      @NonNull ImageView transMiPass, @NonNull ImageView tullave) {
    this.rootView = rootView;
    this.btnAyuda = btnAyuda;
    this.btnBack = btnBack;
    this.lowerMenu = lowerMenu;
    this.lyHeader = lyHeader;
    this.lyTransmipass = lyTransmipass;
    this.mainClyTicketsActivity = mainClyTicketsActivity;
    this.transMiPass = transMiPass;
    this.tullave = tullave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTicketsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it
   * directly.
   */
  @NonNull
  public static ActivityTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach set to false gives the root parent-appropriate layout
    // params, and the explicit addView does the single attach.
    View root = inflater.inflate(R.layout.activity_tickets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, because it is cast for both mainClyTicketsActivity and
   * the root field.
   */
  @NonNull
  public static ActivityTicketsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btn_ayuda;
      ImageButton btnAyuda = ViewBindings.findChildViewById(rootView, id);
      if (btnAyuda == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // Looked up as a plain View because the footer's type is not needed here; only its presence
      // is checked before it is wrapped.
      id = R.id.lower_menu;
      View lowerMenu = ViewBindings.findChildViewById(rootView, id);
      if (lowerMenu == null) {
        break missingId;
      }
      // Binds the footer's children immediately, before ly_header and the later views are checked,
      // so lookups inside the footer run at this point in the order.
      FooterPlanningBinding binding_lowerMenu = FooterPlanningBinding.bind(lowerMenu);

      id = R.id.ly_header;
      LinearLayout lyHeader = ViewBindings.findChildViewById(rootView, id);
      if (lyHeader == null) {
        break missingId;
      }

      id = R.id.ly_transmipass;
      LinearLayout lyTransmipass = ViewBindings.findChildViewById(rootView, id);
      if (lyTransmipass == null) {
        break missingId;
      }

      // Needs no id step; the root view is reused as this field.
      ConstraintLayout mainClyTicketsActivity = (ConstraintLayout) rootView;

      id = R.id.trans_mi_pass;
      ImageView transMiPass = ViewBindings.findChildViewById(rootView, id);
      if (transMiPass == null) {
        break missingId;
      }

      id = R.id.tullave;
      ImageView tullave = ViewBindings.findChildViewById(rootView, id);
      if (tullave == null) {
        break missingId;
      }

      // Stores the nested footer binding rather than the raw footer view in lowerMenu.
      return new ActivityTicketsBinding((ConstraintLayout) rootView, btnAyuda, btnBack,
          binding_lowerMenu, lyHeader, lyTransmipass, mainClyTicketsActivity, transMiPass, tullave);
    }
    // id still holds the last value set, which is the missing view's id; getResourceName turns it
    // into a readable name, such as package:id/tullave, for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
