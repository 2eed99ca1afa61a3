/*
 * Wraps a bottom-sheet layout rooted in a NestedScrollView and exposes a CustomButton, two
 * LinearLayouts and a RecyclerView as non-null fields. Either inflate overload or a direct call to
 * bind produces an instance. bind resolves the four children in a fixed order and builds the
 * object only if none is missing; otherwise it throws, naming the absent ID.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.components.components.CustomButton;

public final class FragmentRideSearchCancelReasonBottomSheetBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CustomButton btnContinue;

  @NonNull
  public final LinearLayout cardRoot;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final RecyclerView rvReasons;

  private FragmentRideSearchCancelReasonBottomSheetBinding(@NonNull NestedScrollView rootView,
      @NonNull CustomButton btnContinue, @NonNull LinearLayout cardRoot,
      @NonNull LinearLayout content, @NonNull RecyclerView rvReasons) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.cardRoot = cardRoot;
    this.content = content;
    this.rvReasons = rvReasons;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRideSearchCancelReasonBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container-based layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRideSearchCancelReasonBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the sheet's own root for bind and not the
    // parent; attaching is done by addView instead, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ride_search_cancel_reason_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRideSearchCancelReasonBottomSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in field order with id updated first, so the error raised after a break names
      // the first child in this order that could not be found.
      id = R.id.btnContinue;
      CustomButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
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

      id = R.id.rvReasons;
      RecyclerView rvReasons = ViewBindings.findChildViewById(rootView, id);
      if (rvReasons == null) {
        break missingId;
      }

      // Reached only when all four children exist; the root must be a NestedScrollView or this
      // cast throws ClassCastException.
      return new FragmentRideSearchCancelReasonBottomSheetBinding((NestedScrollView) rootView,
          btnContinue, cardRoot, content, rvReasons);
    }
    // Example: a layout without rvReasons leaves id equal to R.id.rvReasons, and the exception
    // message ends with its resource name, such as package:id/rvReasons.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
