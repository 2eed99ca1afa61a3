/*
 * Binds the activity_trans_mi_pass layout to typed fields so callers read views directly instead
 * of searching the tree each time. Each inflate overload turns the layout resource into a view
 * tree and hands it to bind. bind looks up each required child by ID, wraps the included
 * ly_trans_mi_pass subtree in its own LyTransMiPassBinding, and passes the results to the private
 * constructor. The root must be a ConstraintLayout and is exposed both by getRoot and by the main
 * field. If any ID is not found, binding stops with a NullPointerException naming that resource,
 * so a constructed binding never holds a null view.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.components.components.CustomButton;

public final class ActivityTransMiPassBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts the same rootView for the main field,
   * so both refer to one object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageView btnExpiredPlan;

  @NonNull
  public final ImageView btnPlanExpiresSoon;

  @NonNull
  public final CardView delete;

  @NonNull
  public final CardView expandableLayout;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivSnackbar;

  @NonNull
  public final LinearLayout lyBalance;

  @NonNull
  public final CardView lyExpiredPlan;

  @NonNull
  public final LinearLayout lyHeader;

  @NonNull
  public final LinearLayout lyInfo;

  @NonNull
  public final LinearLayout lyMenu;

  @NonNull
  public final LinearLayout lyPlanEndDate;

  @NonNull
  public final CardView lyPlanExpiresSoon;

  @NonNull
  public final LinearLayout lyPlanStartDate;

  @NonNull
  public final CardView lyRenewedPlan;

  /**
   * A nested binding rather than a view: its own root is the descendant with ID ly_trans_mi_pass,
   * and its fields cover the views inside that included layout.
   */
  @NonNull
  public final LyTransMiPassBinding lyTransMiPass;

  /**
   * Not looked up by ID: bind assigns the root itself here, so it has no missing-ID check of its
   * own and equals getRoot().
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final CardView menuMovimientosTransMiPass;

  @NonNull
  public final CardView option;

  @NonNull
  public final ImageView paymentMethodLogo;

  @NonNull
  public final CustomButton renewPlan;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextView tvBalanceDate;

  @NonNull
  public final TextView tvDaysRemaining;

  @NonNull
  public final TextView tvPaymentMethod;

  @NonNull
  public final TextView tvPlanCost;

  @NonNull
  public final TextView tvPlanEndDate;

  @NonNull
  public final TextView tvPlanStartDate;

  @NonNull
  public final TextView tvRenewedPlanDate;

  @NonNull
  public final TextView tvTypePlan;

  /**
   * Private so that instances come only from bind, after every view passed in has been found and
   * checked for null.
   */
  private ActivityTransMiPassBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnBack, @NonNull ImageView btnExpiredPlan,
      @NonNull ImageView btnPlanExpiresSoon, @NonNull CardView delete,
      @NonNull CardView expandableLayout, @NonNull LinearLayout headerLayout,
      @NonNull ImageView ivArrow, @NonNull ImageView ivSnackbar, @NonNull LinearLayout lyBalance,
      @NonNull CardView lyExpiredPlan, @NonNull LinearLayout lyHeader, @NonNull LinearLayout lyInfo,
      @NonNull LinearLayout lyMenu, @NonNull LinearLayout lyPlanEndDate,
      @NonNull CardView lyPlanExpiresSoon, @NonNull LinearLayout lyPlanStartDate,
      @NonNull CardView lyRenewedPlan, @NonNull LyTransMiPassBinding lyTransMiPass,
      @NonNull ConstraintLayout main, @NonNull CardView menuMovimientosTransMiPass,
      @NonNull CardView option, @NonNull ImageView paymentMethodLogo,
      @NonNull CustomButton renewPlan, @NonNull ScrollView scrollview,
      @NonNull TextView tvBalanceDate, @NonNull TextView tvDaysRemaining,
      @NonNull TextView tvPaymentMethod, @NonNull TextView tvPlanCost,
      @NonNull TextView tvPlanEndDate, @NonNull TextView tvPlanStartDate,
      @NonNull TextView tvRenewedPlanDate, @NonNull TextView tvTypePlan) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnExpiredPlan = btnExpiredPlan;
    this.btnPlanExpiresSoon = btnPlanExpiresSoon;
    this.delete = delete;
    this.expandableLayout = expandableLayout;
    this.headerLayout = headerLayout;
    this.ivArrow = ivArrow;
    this.ivSnackbar = ivSnackbar;
    this.lyBalance = lyBalance;
    this.lyExpiredPlan = lyExpiredPlan;
    this.lyHeader = lyHeader;
    this.lyInfo = lyInfo;
    this.lyMenu = lyMenu;
    this.lyPlanEndDate = lyPlanEndDate;
    this.lyPlanExpiresSoon = lyPlanExpiresSoon;
    this.lyPlanStartDate = lyPlanStartDate;
    this.lyRenewedPlan = lyRenewedPlan;
    this.lyTransMiPass = lyTransMiPass;
    this.main = main;
    this.menuMovimientosTransMiPass = menuMovimientosTransMiPass;
    this.option = option;
    this.paymentMethodLogo = paymentMethodLogo;
    this.renewPlan = renewPlan;
    this.scrollview = scrollview;
    this.tvBalanceDate = tvBalanceDate;
    this.tvDaysRemaining = tvDaysRemaining;
    this.tvPaymentMethod = tvPaymentMethod;
    this.tvPlanCost = tvPlanCost;
    this.tvPlanEndDate = tvPlanEndDate;
    this.tvPlanStartDate = tvPlanStartDate;
    this.tvRenewedPlanDate = tvRenewedPlanDate;
    this.tvTypePlan = tvTypePlan;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, which holds because bind casts the
   * root to that type before construction.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes have no parent to produce
   * LayoutParams from; use the three-argument form when the view will go into a known container.
   */
  @NonNull
  public static ActivityTransMiPassBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransMiPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false so that inflate returns the layout's own root
    // rather than the parent; parent, when given, still supplies LayoutParams for that root.
    View root = inflater.inflate(R.layout.activity_trans_mi_pass, parent, false);
    // Attaching is done by hand after inflating, so a true flag needs a non-null parent; the
    // lookups in bind search only below root, so attaching does not change what they find.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a ConstraintLayout root that contains every ID listed below; views are checked in the
   * order shown, and the first one absent decides the error.
   */
  @NonNull
  public static ActivityTransMiPassBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so when a check breaks out of this block
    // id still holds the one that was not found. For example, if R.id.delete is absent, the first
    // three lookups succeed, id is set to R.id.delete, the null check breaks out, and the message
    // after the block names the delete resource.
    missingId: {
      id = R.id.btnBack;
      // findChildViewById searches the descendants of rootView, and the typed local fixes the
      // expected class; a view with the right ID but a different class fails with a
      // ClassCastException at this assignment rather than with the missing-ID error.
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_expired_plan;
      ImageView btnExpiredPlan = ViewBindings.findChildViewById(rootView, id);
      if (btnExpiredPlan == null) {
        break missingId;
      }

      id = R.id.btn_plan_expires_soon;
      ImageView btnPlanExpiresSoon = ViewBindings.findChildViewById(rootView, id);
      if (btnPlanExpiresSoon == null) {
        break missingId;
      }

      id = R.id.delete;
      CardView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.expandableLayout;
      CardView expandableLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandableLayout == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_snackbar;
      ImageView ivSnackbar = ViewBindings.findChildViewById(rootView, id);
      if (ivSnackbar == null) {
        break missingId;
      }

      id = R.id.ly_balance;
      LinearLayout lyBalance = ViewBindings.findChildViewById(rootView, id);
      if (lyBalance == null) {
        break missingId;
      }

      id = R.id.ly_expired_plan;
      CardView lyExpiredPlan = ViewBindings.findChildViewById(rootView, id);
      if (lyExpiredPlan == null) {
        break missingId;
      }

      id = R.id.ly_header;
      LinearLayout lyHeader = ViewBindings.findChildViewById(rootView, id);
      if (lyHeader == null) {
        break missingId;
      }

      id = R.id.ly_info;
      LinearLayout lyInfo = ViewBindings.findChildViewById(rootView, id);
      if (lyInfo == null) {
        break missingId;
      }

      id = R.id.ly_menu;
      LinearLayout lyMenu = ViewBindings.findChildViewById(rootView, id);
      if (lyMenu == null) {
        break missingId;
      }

      id = R.id.ly_plan_end_date;
      LinearLayout lyPlanEndDate = ViewBindings.findChildViewById(rootView, id);
      if (lyPlanEndDate == null) {
        break missingId;
      }

      id = R.id.ly_plan_expires_soon;
      CardView lyPlanExpiresSoon = ViewBindings.findChildViewById(rootView, id);
      if (lyPlanExpiresSoon == null) {
        break missingId;
      }

      id = R.id.ly_plan_start_date;
      LinearLayout lyPlanStartDate = ViewBindings.findChildViewById(rootView, id);
      if (lyPlanStartDate == null) {
        break missingId;
      }

      id = R.id.ly_renewed_plan;
      CardView lyRenewedPlan = ViewBindings.findChildViewById(rootView, id);
      if (lyRenewedPlan == null) {
        break missingId;
      }

      id = R.id.ly_trans_mi_pass;
      // Looked up as a plain View because the included layout is bound by its own class rather
      // than stored as a view here.
      View lyTransMiPass = ViewBindings.findChildViewById(rootView, id);
      // Only the presence of the include's root is checked here; missing views inside it are
      // reported by LyTransMiPassBinding.bind, not by the message at the end of this method.
      if (lyTransMiPass == null) {
        break missingId;
      }
      LyTransMiPassBinding binding_lyTransMiPass = LyTransMiPassBinding.bind(lyTransMiPass);

      // A root that is not a ConstraintLayout throws ClassCastException here, but only after every
      // earlier lookup has succeeded; a missing ID before this point is reported first.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.menu_movimientos_trans_mi_pass;
      CardView menuMovimientosTransMiPass = ViewBindings.findChildViewById(rootView, id);
      if (menuMovimientosTransMiPass == null) {
        break missingId;
      }

      id = R.id.option;
      CardView option = ViewBindings.findChildViewById(rootView, id);
      if (option == null) {
        break missingId;
      }

      id = R.id.paymentMethodLogo;
      ImageView paymentMethodLogo = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodLogo == null) {
        break missingId;
      }

      id = R.id.renew_plan;
      // The XML element behind renew_plan must be the project's CustomButton, or the assignment
      // fails with a ClassCastException.
      CustomButton renewPlan = ViewBindings.findChildViewById(rootView, id);
      if (renewPlan == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.tv_balance_date;
      TextView tvBalanceDate = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceDate == null) {
        break missingId;
      }

      id = R.id.tv_days_remaining;
      TextView tvDaysRemaining = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysRemaining == null) {
        break missingId;
      }

      id = R.id.tvPaymentMethod;
      TextView tvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethod == null) {
        break missingId;
      }

      id = R.id.tvPlanCost;
      TextView tvPlanCost = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanCost == null) {
        break missingId;
      }

      id = R.id.tvPlanEndDate;
      TextView tvPlanEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanEndDate == null) {
        break missingId;
      }

      id = R.id.tvPlanStartDate;
      TextView tvPlanStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanStartDate == null) {
        break missingId;
      }

      id = R.id.tv_renewed_plan_date;
      TextView tvRenewedPlanDate = ViewBindings.findChildViewById(rootView, id);
      if (tvRenewedPlanDate == null) {
        break missingId;
      }

      id = R.id.tv_type_plan;
      TextView tvTypePlan = ViewBindings.findChildViewById(rootView, id);
      if (tvTypePlan == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; rootView is cast again for the constructor's
      // first argument, giving the same object that was stored in main.
      return new ActivityTransMiPassBinding((ConstraintLayout) rootView, btnBack, btnExpiredPlan,
          btnPlanExpiresSoon, delete, expandableLayout, headerLayout, ivArrow, ivSnackbar,
          lyBalance, lyExpiredPlan, lyHeader, lyInfo, lyMenu, lyPlanEndDate, lyPlanExpiresSoon,
          lyPlanStartDate, lyRenewedPlan, binding_lyTransMiPass, main, menuMovimientosTransMiPass,
          option, paymentMethodLogo, renewPlan, scrollview, tvBalanceDate, tvDaysRemaining,
          tvPaymentMethod, tvPlanCost, tvPlanEndDate, tvPlanStartDate, tvRenewedPlanDate,
          tvTypePlan);
    }
    // Reached only through a break, so id is the ID that was not found; getResourceName turns that
    // integer into its package:type/entry name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals the absent view, which matches the @NonNull contract of the
    // fields that could not be filled.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
