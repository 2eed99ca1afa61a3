/*
 * Binds the views of the transaction-confirmation layout to typed final fields, so callers reach
 * each widget without their own ID lookups. Both inflate methods inflate that layout and then call
 * bind. bind can also be called directly on a root that is already inflated. It resolves each
 * required child by ID in a fixed order and wraps the included section in its own nested binding.
 * It calls the private constructor only after every lookup has succeeded. If an ID resolves to no
 * view, binding stops at the first such ID and throws a NullPointerException that names it.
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

/**
 * Holds only references to views that already exist, and every public field is final, so the set
 * of bound views cannot change over the instance's lifetime.
 */
public final class ActivityTransactionConfirmationTransMiPassBinding implements ViewBinding {
  /**
   * The inflated root, kept private and exposed through getRoot; bind stores this same object in
   * main as well.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  /**
   * An app-specific button type: bind requires the view with ID btn_closed_session to be a
   * CustomButton, or the assignment of findChildViewById's generic result fails with
   * ClassCastException.
   */
  @NonNull
  public final CustomButton btnClosedSession;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CardView cvSeleccionaBanco;

  @NonNull
  public final ImageView imgBanco;

  @NonNull
  public final ImageView imgSelectBanco;

  /**
   * Not a View but a nested binding, built by EntradaTarjetaTarjetasCuotasBinding.bind over the
   * included view, so that section's widgets are reached through this object.
   */
  @NonNull
  public final EntradaTarjetaTarjetasCuotasBinding includeMetodoSeleccionadoTarjeta;

  @NonNull
  public final LinearLayout lyBanco;

  @NonNull
  public final LinearLayout lyCostPlastic;

  @NonNull
  public final LinearLayout lyHeader;

  @NonNull
  public final LinearLayout lyMetodosDePagos;

  @NonNull
  public final LinearLayout lyPaymentMethod;

  @NonNull
  public final LinearLayout lyPlanCosts;

  @NonNull
  public final LinearLayout lySelectBanco;

  @NonNull
  public final LinearLayout lyTransactionCost;

  @NonNull
  public final LinearLayout lyTypePlan;

  @NonNull
  public final LinearLayout lyTypeTransaction;

  /**
   * Refers to the same ConstraintLayout as rootView; bind casts the root rather than searching for
   * a child, so it cannot be absent when the other lookups succeed.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ImageView paymentMethodLogo;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextView tvAccountBank;

  @NonNull
  public final TextView tvChangePaymentMethod;

  @NonNull
  public final TextView tvCostPlan;

  @NonNull
  public final TextView tvNombreBanco;

  @NonNull
  public final TextView tvPlasticCost;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTransactionCost;

  @NonNull
  public final TextView tvTypePlan;

  @NonNull
  public final TextView tvTypeTransaction;

  /**
   * Private, so instances come only from bind, which passes a non-null value for every parameter;
   * the body just copies the references.
   */
  private ActivityTransactionConfirmationTransMiPassBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnBack,
      @NonNull CustomButton btnClosedSession,
      @NonNull CardView cardView,
      @NonNull CardView cvSeleccionaBanco,
      @NonNull ImageView imgBanco,
      @NonNull ImageView imgSelectBanco,
      @NonNull EntradaTarjetaTarjetasCuotasBinding includeMetodoSeleccionadoTarjeta,
      @NonNull LinearLayout lyBanco,
      @NonNull LinearLayout lyCostPlastic,
      @NonNull LinearLayout lyHeader,
      @NonNull LinearLayout lyMetodosDePagos,
      @NonNull LinearLayout lyPaymentMethod,
      @NonNull LinearLayout lyPlanCosts,
      @NonNull LinearLayout lySelectBanco,
      @NonNull LinearLayout lyTransactionCost,
      @NonNull LinearLayout lyTypePlan,
      @NonNull LinearLayout lyTypeTransaction,
      @NonNull ConstraintLayout main,
      @NonNull ImageView paymentMethodLogo,
      @NonNull ScrollView scrollview,
      @NonNull TextView tvAccountBank,
      @NonNull TextView tvChangePaymentMethod,
      @NonNull TextView tvCostPlan,
      @NonNull TextView tvNombreBanco,
      @NonNull TextView tvPlasticCost,
      @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle,
      @NonNull TextView tvTotal,
      @NonNull TextView tvTransactionCost,
      @NonNull TextView tvTypePlan,
      @NonNull TextView tvTypeTransaction) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClosedSession = btnClosedSession;
    this.cardView = cardView;
    this.cvSeleccionaBanco = cvSeleccionaBanco;
    this.imgBanco = imgBanco;
    this.imgSelectBanco = imgSelectBanco;
    this.includeMetodoSeleccionadoTarjeta = includeMetodoSeleccionadoTarjeta;
    this.lyBanco = lyBanco;
    this.lyCostPlastic = lyCostPlastic;
    this.lyHeader = lyHeader;
    this.lyMetodosDePagos = lyMetodosDePagos;
    this.lyPaymentMethod = lyPaymentMethod;
    this.lyPlanCosts = lyPlanCosts;
    this.lySelectBanco = lySelectBanco;
    this.lyTransactionCost = lyTransactionCost;
    this.lyTypePlan = lyTypePlan;
    this.lyTypeTransaction = lyTypeTransaction;
    this.main = main;
    this.paymentMethodLogo = paymentMethodLogo;
    this.scrollview = scrollview;
    this.tvAccountBank = tvAccountBank;
    this.tvChangePaymentMethod = tvChangePaymentMethod;
    this.tvCostPlan = tvCostPlan;
    this.tvNombreBanco = tvNombreBanco;
    this.tvPlasticCost = tvPlasticCost;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvTotal = tvTotal;
    this.tvTransactionCost = tvTransactionCost;
    this.tvTypePlan = tvTypePlan;
    this.tvTypeTransaction = tvTypeTransaction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the object that bind received, which is also the one held in main.
    return rootView;
  }

  @NonNull
  public static ActivityTransactionConfirmationTransMiPassBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout parameters for the root, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransactionConfirmationTransMiPassBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches the root itself; the parent is still given so
    // the root receives layout parameters produced by that parent.
    View root = inflater.inflate(R.layout.activity_transaction_confirmation_trans_mi_pass, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a view is missing, the exception comes after root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityTransactionConfirmationTransMiPassBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing; id then holds the missing view's ID.
    int id;
    // Lookups run in the order written here, so when several views are absent only the first in
    // this order is reported.
    missingId: {
      id = R.id.btnBack;
      // findChildViewById searches the descendants of rootView rather than rootView itself, and
      // returns null when no descendant carries the ID.
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_closed_session;
      CustomButton btnClosedSession = ViewBindings.findChildViewById(rootView, id);
      if (btnClosedSession == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cv_selecciona_banco;
      CardView cvSeleccionaBanco = ViewBindings.findChildViewById(rootView, id);
      if (cvSeleccionaBanco == null) {
        break missingId;
      }

      id = R.id.img_banco;
      ImageView imgBanco = ViewBindings.findChildViewById(rootView, id);
      if (imgBanco == null) {
        break missingId;
      }

      id = R.id.img_selectBanco;
      ImageView imgSelectBanco = ViewBindings.findChildViewById(rootView, id);
      if (imgSelectBanco == null) {
        break missingId;
      }

      id = R.id.include_metodo_seleccionado_tarjeta;
      // Fetched as a plain View because the widgets inside it are resolved by the nested binding
      // class, not here.
      View includeMetodoSeleccionadoTarjeta = ViewBindings.findChildViewById(rootView, id);
      if (includeMetodoSeleccionadoTarjeta == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates from this line, before the IDs below
      // are checked.
      EntradaTarjetaTarjetasCuotasBinding binding_includeMetodoSeleccionadoTarjeta = EntradaTarjetaTarjetasCuotasBinding.bind(includeMetodoSeleccionadoTarjeta);

      id = R.id.ly_banco;
      LinearLayout lyBanco = ViewBindings.findChildViewById(rootView, id);
      if (lyBanco == null) {
        break missingId;
      }

      id = R.id.ly_cost_plastic;
      LinearLayout lyCostPlastic = ViewBindings.findChildViewById(rootView, id);
      if (lyCostPlastic == null) {
        break missingId;
      }

      id = R.id.ly_header;
      LinearLayout lyHeader = ViewBindings.findChildViewById(rootView, id);
      if (lyHeader == null) {
        break missingId;
      }

      id = R.id.ly_metodos_de_pagos;
      LinearLayout lyMetodosDePagos = ViewBindings.findChildViewById(rootView, id);
      if (lyMetodosDePagos == null) {
        break missingId;
      }

      id = R.id.ly_payment_method;
      LinearLayout lyPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (lyPaymentMethod == null) {
        break missingId;
      }

      id = R.id.ly_plan_costs;
      LinearLayout lyPlanCosts = ViewBindings.findChildViewById(rootView, id);
      if (lyPlanCosts == null) {
        break missingId;
      }

      id = R.id.ly_select_banco;
      LinearLayout lySelectBanco = ViewBindings.findChildViewById(rootView, id);
      if (lySelectBanco == null) {
        break missingId;
      }

      id = R.id.ly_transaction_cost;
      LinearLayout lyTransactionCost = ViewBindings.findChildViewById(rootView, id);
      if (lyTransactionCost == null) {
        break missingId;
      }

      id = R.id.ly_type_plan;
      LinearLayout lyTypePlan = ViewBindings.findChildViewById(rootView, id);
      if (lyTypePlan == null) {
        break missingId;
      }

      id = R.id.ly_type_transaction;
      LinearLayout lyTypeTransaction = ViewBindings.findChildViewById(rootView, id);
      if (lyTypeTransaction == null) {
        break missingId;
      }

      // Cast directly instead of searched for; a root that is not a ConstraintLayout throws
      // ClassCastException here, after all earlier lookups have succeeded.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.paymentMethodLogo;
      ImageView paymentMethodLogo = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodLogo == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.tv_account_bank;
      TextView tvAccountBank = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountBank == null) {
        break missingId;
      }

      id = R.id.tv_change_payment_method;
      TextView tvChangePaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePaymentMethod == null) {
        break missingId;
      }

      id = R.id.tv_cost_plan;
      TextView tvCostPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvCostPlan == null) {
        break missingId;
      }

      id = R.id.tv_nombreBanco;
      TextView tvNombreBanco = ViewBindings.findChildViewById(rootView, id);
      if (tvNombreBanco == null) {
        break missingId;
      }

      id = R.id.tv_plastic_cost;
      TextView tvPlasticCost = ViewBindings.findChildViewById(rootView, id);
      if (tvPlasticCost == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_transaction_cost;
      TextView tvTransactionCost = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionCost == null) {
        break missingId;
      }

      id = R.id.tv_type_plan;
      TextView tvTypePlan = ViewBindings.findChildViewById(rootView, id);
      if (tvTypePlan == null) {
        break missingId;
      }

      id = R.id.tv_type_transaction;
      TextView tvTypeTransaction = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeTransaction == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; the root is passed twice, once as
      // rootView and once as main.
      return new ActivityTransactionConfirmationTransMiPassBinding((ConstraintLayout) rootView,
          btnBack, btnClosedSession, cardView, cvSeleccionaBanco, imgBanco, imgSelectBanco,
          binding_includeMetodoSeleccionadoTarjeta, lyBanco, lyCostPlastic, lyHeader,
          lyMetodosDePagos, lyPaymentMethod, lyPlanCosts, lySelectBanco, lyTransactionCost,
          lyTypePlan, lyTypeTransaction, main, paymentMethodLogo, scrollview, tvAccountBank,
          tvChangePaymentMethod, tvCostPlan, tvNombreBanco, tvPlasticCost, tvSubtitle, tvTitle,
          tvTotal, tvTransactionCost, tvTypePlan, tvTypeTransaction);
    }
    // Example: if every view before tv_total is found but tv_total is not, id equals R.id.tv_total
    // here, and getResourceName yields a name of the form package:id/tv_total for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is signalled by an exception rather than a null result, so bind and both inflate
    // methods never hand back a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
