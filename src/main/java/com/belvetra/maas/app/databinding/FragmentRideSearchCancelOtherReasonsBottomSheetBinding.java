/*
 * Wraps an inflated bottom-sheet layout whose root is a ScrollView and exposes its children as
 * non-null public fields: a CustomButton, two LinearLayouts, an EditText and three TextViews. Both
 * inflate overloads end in bind, and bind can also be called directly on a view tree that already
 * exists. bind finds each child by ID in a fixed order and calls the private constructor only when
 * every lookup succeeds, so a binding object never holds a null view.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.components.components.CustomButton;

public final class FragmentRideSearchCancelOtherReasonsBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CustomButton btnRequest;

  @NonNull
  public final LinearLayout cardRoot;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final EditText etOtherReason;

  @NonNull
  public final TextView tvOtherLabel;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private FragmentRideSearchCancelOtherReasonsBottomSheetBinding(@NonNull ScrollView rootView,
      @NonNull CustomButton btnRequest, @NonNull LinearLayout cardRoot,
      @NonNull LinearLayout content, @NonNull EditText etOtherReason,
      @NonNull TextView tvOtherLabel, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnRequest = btnRequest;
    this.cardRoot = cardRoot;
    this.content = content;
    this.etOtherReason = etOtherReason;
    this.tvOtherLabel = tvOtherLabel;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRideSearchCancelOtherReasonsBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout_ attributes get no container to resolve against;
    // use the three-argument overload when the view will live inside a known parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRideSearchCancelOtherReasonsBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching, because with true LayoutInflater
    // returns the parent instead of the sheet's root, and bind needs the root; passing parent
    // still lets it supply layout params. If attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.fragment_ride_search_cancel_other_reasons_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRideSearchCancelOtherReasonsBottomSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is reassigned before each lookup so that after a break it still names the view that was
      // not found; if several are missing, only the first in this order is reported.
      id = R.id.btnRequest;
      CustomButton btnRequest = ViewBindings.findChildViewById(rootView, id);
      if (btnRequest == null) {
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

      id = R.id.etOtherReason;
      EditText etOtherReason = ViewBindings.findChildViewById(rootView, id);
      if (etOtherReason == null) {
        break missingId;
      }

      id = R.id.tvOtherLabel;
      TextView tvOtherLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherLabel == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast runs only after all seven lookups pass; a root that is not a ScrollView throws
      // ClassCastException here instead of the missing-view error.
      return new FragmentRideSearchCancelOtherReasonsBottomSheetBinding((ScrollView) rootView,
          btnRequest, cardRoot, content, etOtherReason, tvOtherLabel, tvSubtitle, tvTitle);
    }
    // Example: if only tvSubtitle is absent, the first five lookups succeed, id still holds
    // R.id.tvSubtitle, and the message ends with that ID's full resource name, of the form
    // package:id/tvSubtitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
