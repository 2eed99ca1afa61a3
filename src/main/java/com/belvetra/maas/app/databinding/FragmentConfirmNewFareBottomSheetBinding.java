/*
 * Binds the fragment_confirm_new_fare_bottom_sheet layout to typed fields: a ScrollView root and
 * seven child views. Both inflate methods inflate that layout and pass its root to bind. bind
 * finds each child by ID and calls the private constructor only when every lookup succeeds. A
 * missing child makes bind throw a NullPointerException that names the ID, so any instance it
 * returns has every reference non-null.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.components.components.CustomButton;

public final class FragmentConfirmNewFareBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CustomButton btnAccept;

  @NonNull
  public final CustomButton btnCancel;

  @NonNull
  public final LinearLayout cardRoot;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvTitle;

  private FragmentConfirmNewFareBottomSheetBinding(@NonNull ScrollView rootView,
      @NonNull CustomButton btnAccept, @NonNull CustomButton btnCancel,
      @NonNull LinearLayout cardRoot, @NonNull LinearLayout content, @NonNull ImageView ivIcon,
      @NonNull TextView tvAmount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnCancel = btnCancel;
    this.cardRoot = cardRoot;
    this.content = content;
    this.ivIcon = ivIcon;
    this.tvAmount = tvAmount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmNewFareBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmNewFareBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. The call therefore returns the layout's
    // own root, which is what bind expects, while the parent still supplies layout params;
    // attaching, if requested, happens on the next line.
    View root = inflater.inflate(R.layout.fragment_confirm_new_fare_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmNewFareBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so the first missing view can be reported.
    int id;
    // A break from any check skips the return and goes to the error path with id still holding the
    // failed lookup. Checks run in this fixed order, so when several views are absent only the
    // earliest is reported.
    missingId: {
      id = R.id.btnAccept;
      // Null means no view with this ID was found under rootView; a view of a different class
      // under this ID would instead fail with ClassCastException at this assignment.
      CustomButton btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      CustomButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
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

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentConfirmNewFareBottomSheetBinding((ScrollView) rootView, btnAccept,
          btnCancel, cardRoot, content, ivIcon, tvAmount, tvTitle);
    }
    // For example, if only tvAmount is absent, the first five lookups pass, id is R.id.tvAmount,
    // and the message ends in id/tvAmount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
