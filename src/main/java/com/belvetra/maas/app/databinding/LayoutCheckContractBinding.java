/*
 * Binds the layout_check_contract layout: a LinearLayout root holding a MaterialCheckBox and a
 * TextView. inflate creates the tree and calls bind. bind looks up both children by id and throws
 * if either is absent. The binding keeps direct references to the two views, so it should be used
 * with the tree it was built from.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.belvetra.maas.app.R;

public final class LayoutCheckContractBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCheckBox checkedPrivacyPolicy;

  @NonNull
  public final TextView txtPrivacyPolicyRegister;

  private LayoutCheckContractBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCheckBox checkedPrivacyPolicy,
      @NonNull TextView txtPrivacyPolicyRegister) {
    this.rootView = rootView;
    this.checkedPrivacyPolicy = checkedPrivacyPolicy;
    this.txtPrivacyPolicyRegister = txtPrivacyPolicyRegister;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCheckContractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCheckContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_check_contract, parent, false);
    // attachToParent may be true only with a non-null parent, because addView is invoked on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCheckContractBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The checkbox is looked up first. If both views are missing, the exception names
    // checked_privacy_policy and not the text view.
    missingId: {
      id = R.id.checked_privacy_policy;
      MaterialCheckBox checkedPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (checkedPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.txt_privacy_policy_register;
      TextView txtPrivacyPolicyRegister = ViewBindings.findChildViewById(rootView, id);
      if (txtPrivacyPolicyRegister == null) {
        break missingId;
      }

      return new LayoutCheckContractBinding((LinearLayout) rootView, checkedPrivacyPolicy,
          txtPrivacyPolicyRegister);
    }
    // The resource name of id is looked up for the message, so the failure points to the missing
    // view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
