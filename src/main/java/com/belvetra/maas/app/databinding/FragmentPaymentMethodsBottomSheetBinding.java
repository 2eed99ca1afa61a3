/*
 * Gives typed access to the fragment_payment_methods_bottom_sheet layout: a ScrollView root plus
 * three views found by id. inflate creates the tree and passes its root to bind, which calls the
 * private constructor only when all three views exist.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.components.components.CustomButton;

public final class FragmentPaymentMethodsBottomSheetBinding implements ViewBinding {
  /**
   * bind casts the incoming root to ScrollView before storing it, so any other root type throws a
   * ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CustomButton btnContinuar;

  @NonNull
  public final LinearLayout cardRoot;

  @NonNull
  public final LinearLayout content;

  private FragmentPaymentMethodsBottomSheetBinding(@NonNull ScrollView rootView,
      @NonNull CustomButton btnContinuar, @NonNull LinearLayout cardRoot,
      @NonNull LinearLayout content) {
    this.rootView = rootView;
    this.btnContinuar = btnContinuar;
    this.cardRoot = cardRoot;
    this.content = content;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentMethodsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentMethodsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done below, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_payment_methods_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentMethodsBottomSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups stop at the first missing view, with id holding that view's id. If content alone is
    // absent, btnContinuar and cardRoot were found but are discarded.
    missingId: {
      id = R.id.btnContinuar;
      CustomButton btnContinuar = ViewBindings.findChildViewById(rootView, id);
      if (btnContinuar == null) {
        break missingId;
      }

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

      return new FragmentPaymentMethodsBottomSheetBinding((ScrollView) rootView, btnContinuar,
          cardRoot, content);
    }
    // The message names the absent view by its resource name rather than its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
