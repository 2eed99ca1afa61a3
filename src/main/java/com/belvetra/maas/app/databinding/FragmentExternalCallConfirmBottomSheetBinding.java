/*
 * Wraps a ScrollView-rooted layout with two CustomButtons, a CheckBox and two LinearLayouts as
 * typed fields. The inflate methods create the tree and call bind. bind fills the fields only when
 * all five IDs resolve; otherwise it throws a NullPointerException that names the first one
 * missing.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.components.components.CustomButton;

public final class FragmentExternalCallConfirmBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CustomButton btnCallDriver;

  @NonNull
  public final CustomButton btnCancel;

  @NonNull
  public final LinearLayout cardRoot;

  @NonNull
  public final CheckBox checked;

  @NonNull
  public final LinearLayout content;

  /**
   * Private: bind is the only caller, after all five lookups are non-null.
   */
  private FragmentExternalCallConfirmBottomSheetBinding(@NonNull ScrollView rootView,
      @NonNull CustomButton btnCallDriver, @NonNull CustomButton btnCancel,
      @NonNull LinearLayout cardRoot, @NonNull CheckBox checked, @NonNull LinearLayout content) {
    this.rootView = rootView;
    this.btnCallDriver = btnCallDriver;
    this.btnCancel = btnCancel;
    this.cardRoot = cardRoot;
    this.checked = checked;
    this.content = content;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExternalCallConfirmBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExternalCallConfirmBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent affects only layout params at this step. attachToRoot false keeps the return
    // value as the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_external_call_confirm_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExternalCallConfirmBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so the first missing view can be reported.
    int id;
    // A break skips the return and leaves id at the failed lookup; once one ID is missing, later
    // IDs are not checked.
    missingId: {
      id = R.id.btnCallDriver;
      CustomButton btnCallDriver = ViewBindings.findChildViewById(rootView, id);
      if (btnCallDriver == null) {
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

      id = R.id.checked;
      // A view under checked that is not a CheckBox would fail with ClassCastException here rather
      // than take the missing-ID path.
      CheckBox checked = ViewBindings.findChildViewById(rootView, id);
      if (checked == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      return new FragmentExternalCallConfirmBottomSheetBinding((ScrollView) rootView, btnCallDriver,
          btnCancel, cardRoot, checked, content);
    }
    // If checked is the only absent ID, the three lookups before it pass and the message ends in
    // id/checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
