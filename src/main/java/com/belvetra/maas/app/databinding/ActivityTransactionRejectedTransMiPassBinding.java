/*
 * Binds the layout activity_transaction_rejected_trans_mi_pass to typed, non-null references to
 * its views, so callers reach each widget through a field instead of looking it up each time. Both
 * inflate methods end in bind, and callers can also call bind on a view tree they already have.
 * bind resolves every required id under the root and only then runs the private constructor, so a
 * binding never exists with a null field. The first id that is not found stops the work with an
 * exception naming that id. The root and the main field refer to the same ConstraintLayout object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.components.components.CustomButton;

public final class ActivityTransactionRejectedTransMiPassBinding implements ViewBinding {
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

  @NonNull
  public final LinearLayout lyMessage;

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
   * Not found by id: bind fills it with the root view itself.
   */
  @NonNull
  public final ConstraintLayout main;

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

  private ActivityTransactionRejectedTransMiPassBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnBack, @NonNull LinearLayout linearLayout3,
      @NonNull LinearLayout lyCostPlastic, @NonNull LinearLayout lyHeader,
      @NonNull LinearLayout lyMessage, @NonNull LinearLayout lyNumberTransaction,
      @NonNull LinearLayout lyPaymentMethod, @NonNull LinearLayout lyPlanCosts,
      @NonNull LinearLayout lyTransactionCost, @NonNull LinearLayout lyTypePlan,
      @NonNull LinearLayout lyTypeTransaction, @NonNull ConstraintLayout main,
      @NonNull CustomButton next, @NonNull ImageView paymentMethodLogo,
      @NonNull ScrollView scrollview, @NonNull TextView tvAccountBank, @NonNull TextView tvCostPlan,
      @NonNull TextView tvMessage, @NonNull TextView tvNumberTransaction,
      @NonNull TextView tvPlasticCost, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
      @NonNull TextView tvTotal, @NonNull TextView tvTransactionCost, @NonNull TextView tvTypePlan,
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

  /**
   * Every public view field points into the tree under this view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivityTransactionRejectedTransMiPassBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because it is then used for
   * addView.
   */
  @NonNull
  public static ActivityTransactionRejectedTransMiPassBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params for the root
    // from the parent without adding it yet. Attaching happens just below, and only when asked.
    View root = inflater.inflate(R.layout.activity_transaction_rejected_trans_mi_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required id is absent, bind throws here, and with attachToParent true the root has
    // already been added to parent by then.
    return bind(root);
  }

  /**
   * Runs the lookups in a fixed order, and whatever id holds when a lookup fails is the one
   * reported. For example, if ly_header is absent but btnBack, linearLayout3 and ly_cost_plastic
   * exist, id holds R.id.ly_header at the break and the message names that resource; the later ids
   * are never checked.
   */
  @NonNull
  public static ActivityTransactionRejectedTransMiPassBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // The labeled block lets each failed check jump past the constructor call to the shared error
    // path below, with no flag variables.
    missingId: {
      id = R.id.btnBack;
      // A null result means no view with this id exists under rootView.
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
      LinearLayout lyMessage = ViewBindings.findChildViewById(rootView, id);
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

      // There is no lookup here because this view is the root. If the layout's top element is not
      // a ConstraintLayout, the cast throws ClassCastException instead of the missing-view error.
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

      id = R.id.tvPlasticCost;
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

      // Reached only when all 25 lookups returned views. The root is cast a second time here, and
      // both casts yield the same object.
      return new ActivityTransactionRejectedTransMiPassBinding((ConstraintLayout) rootView, btnBack,
          linearLayout3, lyCostPlastic, lyHeader, lyMessage, lyNumberTransaction, lyPaymentMethod,
          lyPlanCosts, lyTransactionCost, lyTypePlan, lyTypeTransaction, main, next,
          paymentMethodLogo, scrollview, tvAccountBank, tvCostPlan, tvMessage, tvNumberTransaction,
          tvPlasticCost, tvSubtitle, tvTitle, tvTotal, tvTransactionCost, tvTypePlan,
          tvTypeTransaction);
    }
    // Turns the numeric id into its resource name so the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on this path; the caller gets an exception instead of a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
