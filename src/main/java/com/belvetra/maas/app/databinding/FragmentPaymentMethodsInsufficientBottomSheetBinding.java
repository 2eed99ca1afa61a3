/*
 * Gives typed access to the fragment_payment_methods_insufficient_bottom_sheet layout: a
 * ScrollView root with two buttons, two LinearLayouts and a TextView found by id. Either inflate
 * overload builds the tree and hands the root to bind. bind creates an instance only when every
 * lookup succeeds, so no field of a returned binding is null.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.components.components.CustomButton;

public final class FragmentPaymentMethodsInsufficientBottomSheetBinding implements ViewBinding {
  /**
   * Holds the ScrollView root that getRoot returns; bind casts to this type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CustomButton btnChange;

  @NonNull
  public final CustomButton btnClose;

  @NonNull
  public final LinearLayout cardRoot;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView tvMessage;

  private FragmentPaymentMethodsInsufficientBottomSheetBinding(@NonNull ScrollView rootView,
      @NonNull CustomButton btnChange, @NonNull CustomButton btnClose,
      @NonNull LinearLayout cardRoot, @NonNull LinearLayout content, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.btnChange = btnChange;
    this.btnClose = btnClose;
    this.cardRoot = cardRoot;
    this.content = content;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentMethodsInsufficientBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent, so the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentMethodsInsufficientBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the new root. The parent, if given, only shapes its layout
    // params, and attaching happens in the next step.
    View root = inflater.inflate(R.layout.fragment_payment_methods_insufficient_bottom_sheet,
        parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentMethodsInsufficientBottomSheetBinding bind(
      @NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btnChange;
      CustomButton btnChange = ViewBindings.findChildViewById(rootView, id);
      if (btnChange == null) {
        break missingId;
      }

      id = R.id.btnClose;
      CustomButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // cardRoot and content share their ids with fragment_payment_methods_bottom_sheet. The
      // lookup is confined to this rootView, so views of the other layout are never picked up.
      id = R.id.cardRoot;
      LinearLayout cardRoot = ViewBindings.findChildViewById(rootView, id);
      if (cardRoot == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new FragmentPaymentMethodsInsufficientBottomSheetBinding((ScrollView) rootView,
          btnChange, btnClose, cardRoot, content, tvMessage);
    }
    // Reached only by a break. id then names the first view that was not found, in the order
    // btnChange, btnClose, cardRoot, content, tvMessage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
