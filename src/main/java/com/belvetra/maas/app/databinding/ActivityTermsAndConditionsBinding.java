/*
 * Maps the activity_terms_and_conditions layout onto typed fields: two checkboxes for the privacy
 * policy and the terms, a continue button, two linear sections, a recycler view and three text
 * views. Both inflate methods build the layout and hand the root to bind, which locates each child
 * by id in a fixed order. If any child is missing, bind throws with that view's resource name
 * instead of returning. The root view itself is reachable only through getRoot.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.components.components.CustomButton;

/**
 * Because the constructor is private, bind is the only way to build one, which keeps every field
 * non-null.
 */
public final class ActivityTermsAndConditionsBinding implements ViewBinding {
  /**
   * Root of the inflated tree; unlike some sibling bindings, there is no separate public field
   * that refers to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCheckBox checkedPrivacyPolicy;

  @NonNull
  public final MaterialCheckBox checkedTermsAndConditions;

  @NonNull
  public final CustomButton customButtonContinue;

  @NonNull
  public final LinearLayout layoutTextTerms;

  @NonNull
  public final LinearLayout layoutsChecks;

  @NonNull
  public final RecyclerView recyclerContratos;

  @NonNull
  public final TextView tvTelefono;

  @NonNull
  public final TextView txtPrivacyPolicyRegister;

  @NonNull
  public final TextView txtUseTermsRegister;

  /**
   * Only copies its arguments; the order must match the call that bind makes.
   */
  private ActivityTermsAndConditionsBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCheckBox checkedPrivacyPolicy,
      @NonNull MaterialCheckBox checkedTermsAndConditions,
      @NonNull CustomButton customButtonContinue, @NonNull LinearLayout layoutTextTerms,
      @NonNull LinearLayout layoutsChecks, @NonNull RecyclerView recyclerContratos,
      @NonNull TextView tvTelefono, @NonNull TextView txtPrivacyPolicyRegister,
      @NonNull TextView txtUseTermsRegister) {
    this.rootView = rootView;
    this.checkedPrivacyPolicy = checkedPrivacyPolicy;
    this.checkedTermsAndConditions = checkedTermsAndConditions;
    this.customButtonContinue = customButtonContinue;
    this.layoutTextTerms = layoutTextTerms;
    this.layoutsChecks = layoutsChecks;
    this.recyclerContratos = recyclerContratos;
    this.tvTelefono = tvTelefono;
    this.txtPrivacyPolicyRegister = txtPrivacyPolicyRegister;
    this.txtUseTermsRegister = txtUseTermsRegister;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the caller must attach the returned
   * root.
   */
  @NonNull
  public static ActivityTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params for the root, but attaching is left to the
    // addView call below so it happens at most once; attachToParent true with a null parent would
    // fail on that call.
    View root = inflater.inflate(R.layout.activity_terms_and_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a RelativeLayout root, since the binding is constructed with rootView cast to that
   * type.
   */
  @NonNull
  public static ActivityTermsAndConditionsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Each id is stored before its lookup, so on a null result the label break leaves id
      // pointing at the missing view. With checked_privacy_policy present but
      // custom_button_continue absent, the message names custom_button_continue.
      id = R.id.checked_privacy_policy;
      MaterialCheckBox checkedPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (checkedPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.checked_terms_and_conditions;
      MaterialCheckBox checkedTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (checkedTermsAndConditions == null) {
        break missingId;
      }

      id = R.id.custom_button_continue;
      CustomButton customButtonContinue = ViewBindings.findChildViewById(rootView, id);
      if (customButtonContinue == null) {
        break missingId;
      }

      id = R.id.layout_text_terms;
      LinearLayout layoutTextTerms = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextTerms == null) {
        break missingId;
      }

      id = R.id.layouts_checks;
      LinearLayout layoutsChecks = ViewBindings.findChildViewById(rootView, id);
      if (layoutsChecks == null) {
        break missingId;
      }

      id = R.id.recycler_contratos;
      RecyclerView recyclerContratos = ViewBindings.findChildViewById(rootView, id);
      if (recyclerContratos == null) {
        break missingId;
      }

      id = R.id.tv_telefono;
      TextView tvTelefono = ViewBindings.findChildViewById(rootView, id);
      if (tvTelefono == null) {
        break missingId;
      }

      id = R.id.txt_privacy_policy_register;
      TextView txtPrivacyPolicyRegister = ViewBindings.findChildViewById(rootView, id);
      if (txtPrivacyPolicyRegister == null) {
        break missingId;
      }

      id = R.id.txt_use_terms_register;
      TextView txtUseTermsRegister = ViewBindings.findChildViewById(rootView, id);
      if (txtUseTermsRegister == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the root cast happens here, after every view
      // has been found.
      return new ActivityTermsAndConditionsBinding((RelativeLayout) rootView, checkedPrivacyPolicy,
          checkedTermsAndConditions, customButtonContinue, layoutTextTerms, layoutsChecks,
          recyclerContratos, tvTelefono, txtPrivacyPolicyRegister, txtUseTermsRegister);
    }
    // Converts the failing id into a qualified name, such as package:id/tv_telefono, for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
