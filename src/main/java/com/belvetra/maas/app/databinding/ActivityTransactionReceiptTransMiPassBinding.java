/*
 * Binds the views of the transaction-receipt layout to typed final fields. Both inflate methods
 * inflate that layout and then call bind, which can also be called on an existing root. bind looks
 * up each required child by ID in a fixed order and builds the instance through the private
 * constructor only after all lookups succeed. If an ID resolves to no view, binding stops at the
 * first such ID and throws a NullPointerException that names it. Every bound field here is a plain
 * view, and no nested binding is built.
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

public final class ActivityTransactionReceiptTransMiPassBinding implements ViewBinding {
  /**
   * The inflated root, kept private and exposed through getRoot; bind stores this same object in
   * main too.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout lyCostPlastic;

  @NonNull
  public final LinearLayout lyHeader;

  /**
   * Declared as a CardView: bind requires the view with ID ly_message to be one, or the assignment
   * of the lookup result fails with ClassCastException.
   */
  @NonNull
  public final CardView lyMessage;

  @NonNull
  public final LinearLayout lyNumberTransaction;

  @NonNull
  public final LinearLayout lyPaymentMethod;

  @NonNull
  public final LinearLayout lyPlanCosts;

  @NonNull
  public final LinearLayout lyTransactionCost;

  @NonNull
  public final LinearLayout lyTypePlan;

  @NonNull
  public final LinearLayout lyTypeTransaction;

  /**
   * Same object as rootView, taken by casting the root rather than by an ID search.
   */
  @NonNull
  public final ConstraintLayout main;

  /**
   * An app-specific button type, bound from the view with ID next; a view of another class there
   * causes a ClassCastException in bind.
   */
  @NonNull
  public final CustomButton next;

  @NonNull
  public final ImageView paymentMethodLogo;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextView tvAccountBank;

  @NonNull
  public final TextView tvCostPlan;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvNumberTransaction;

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
   * Private, so every instance comes from bind with all references non-null; the body only copies
   * them.
   */
  private ActivityTransactionReceiptTransMiPassBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnBack, @NonNull LinearLayout linearLayout3,
      @NonNull LinearLayout lyCostPlastic, @NonNull LinearLayout lyHeader,
      @NonNull CardView lyMessage, @NonNull LinearLayout lyNumberTransaction,
      @NonNull LinearLayout lyPaymentMethod, @NonNull LinearLayout lyPlanCosts,
      @NonNull LinearLayout lyTransactionCost, @NonNull LinearLayout lyTypePlan,
      @NonNull LinearLayout lyTypeTransaction, @NonNull ConstraintLayout main,
      @NonNull CustomButton next, @NonNull ImageView paymentMethodLogo,
      @NonNull ScrollView scrollview, @NonNull TextView tvAccountBank,
      @NonNull TextView tvCostPlan, @NonNull TextView tvMessage,
      @NonNull TextView tvNumberTransaction, @NonNull TextView tvPlasticCost,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle, @NonNull TextView tvTotal,
      @NonNull TextView tvTransactionCost, @NonNull TextView tvTypePlan,
      @NonNull TextView tvTypeTransaction) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.linearLayout3 = linearLayout3;
    this.lyCostPlastic = lyCostPlastic;
    this.lyHeader = lyHeader;
    this.lyMessage = lyMessage;
    this.lyNumberTransaction = lyNumberTransaction;
    this.lyPaymentMethod = lyPaymentMethod;
    this.lyPlanCosts = lyPlanCosts;
    this.lyTransactionCost = lyTransactionCost;
    this.lyTypePlan = lyTypePlan;
    this.lyTypeTransaction = lyTypeTransaction;
    this.main = main;
    this.next = next;
    this.paymentMethodLogo = paymentMethodLogo;
    this.scrollview = scrollview;
    this.tvAccountBank = tvAccountBank;
    this.tvCostPlan = tvCostPlan;
    this.tvMessage = tvMessage;
    this.tvNumberTransaction = tvNumberTransaction;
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
    // Returns the root that bind received, identical to main.
    return rootView;
  }

  @NonNull
  public static ActivityTransactionReceiptTransMiPassBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, no container-derived layout parameters are applied to the root, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransactionReceiptTransMiPassBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and the parent only supplies layout parameters;
    // attaching is done by the branch below.
    View root = inflater.inflate(R.layout.activity_transaction_receipt_trans_mi_pass, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attachment, so a missing view throws even though root may already sit
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityTransactionReceiptTransMiPassBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing; id then holds the missing view's ID.
    int id;
    // Checks follow the order written, so with several views absent the message names only the
    // first one in this sequence.
    missingId: {
      id = R.id.btnBack;
      // Searches the descendants of rootView, not rootView itself, and returns null when no
      // descendant carries the ID.
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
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

      id = R.id.ly_message;
      CardView lyMessage = ViewBindings.findChildViewById(rootView, id);
      if (lyMessage == null) {
        break missingId;
      }

      id = R.id.ly_number_transaction;
      LinearLayout lyNumberTransaction = ViewBindings.findChildViewById(rootView, id);
      if (lyNumberTransaction == null) {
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

      // Cast instead of looked up; if the root is not a ConstraintLayout, ClassCastException is
      // thrown here once the earlier lookups have passed.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.next;
      CustomButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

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

      id = R.id.tv_cost_plan;
      TextView tvCostPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvCostPlan == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_number_transaction;
      TextView tvNumberTransaction = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberTransaction == null) {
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

      // Reached only when all lookups above succeeded; the same root object fills both the
      // rootView and main parameters.
      return new ActivityTransactionReceiptTransMiPassBinding((ConstraintLayout) rootView, btnBack,
          linearLayout3, lyCostPlastic, lyHeader, lyMessage, lyNumberTransaction, lyPaymentMethod,
          lyPlanCosts, lyTransactionCost, lyTypePlan, lyTypeTransaction, main, next,
          paymentMethodLogo, scrollview, tvAccountBank, tvCostPlan, tvMessage, tvNumberTransaction,
          tvPlasticCost, tvSubtitle, tvTitle, tvTotal, tvTransactionCost, tvTypePlan,
          tvTypeTransaction);
    }
    // Example: if the views before tv_message are all found but tv_message is not, id holds
    // R.id.tv_message, and the message ends with a name of the form package:id/tv_message.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get an exception rather than null, so a returned binding always has every field set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
