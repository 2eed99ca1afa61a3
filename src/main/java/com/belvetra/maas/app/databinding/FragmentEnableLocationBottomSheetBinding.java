/*
 * Binds a ScrollView-rooted layout holding ten child views: two CustomButtons, two ImageViews,
 * three LinearLayouts and three TextViews. Either inflate method builds the tree and passes its
 * root to bind. bind resolves each ID in turn and creates the object through its private
 * constructor only once all ten are present. A missing view stops bind with a NullPointerException
 * that carries the resource name of the first ID not found.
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

public final class FragmentEnableLocationBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed as ImageView, not CustomButton, and looked up as such in bind, so the layout must
   * declare btnBack with a compatible view class.
   */
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final CustomButton btnBackHome;

  @NonNull
  public final CustomButton btnEnableLocation;

  @NonNull
  public final LinearLayout cardRoot;

  @NonNull
  public final LinearLayout centerGroup;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView ivIllustration;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private FragmentEnableLocationBottomSheetBinding(@NonNull ScrollView rootView,
      @NonNull ImageView btnBack, @NonNull CustomButton btnBackHome,
      @NonNull CustomButton btnEnableLocation, @NonNull LinearLayout cardRoot,
      @NonNull LinearLayout centerGroup, @NonNull LinearLayout header,
      @NonNull ImageView ivIllustration, @NonNull TextView tvMessage, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnBackHome = btnBackHome;
    this.btnEnableLocation = btnEnableLocation;
    this.cardRoot = cardRoot;
    this.centerGroup = centerGroup;
    this.header = header;
    this.ivIllustration = ivIllustration;
    this.tvMessage = tvMessage;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower ScrollView type, matching the cast that bind
   * applies to the root.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnableLocationBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent: the root gets no container layout params and
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnableLocationBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_enable_location_bottom_sheet, parent, false);
    // Attaching is done here rather than by the inflater so that bind still receives the layout
    // root; a true flag with a null parent fails at this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnableLocationBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so the first missing view can be reported.
    int id;
    // Checks follow the field order, which decides the reported ID: if both header and tvTitle are
    // absent, only header is named.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnBackHome;
      CustomButton btnBackHome = ViewBindings.findChildViewById(rootView, id);
      if (btnBackHome == null) {
        break missingId;
      }

      id = R.id.btnEnableLocation;
      CustomButton btnEnableLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnEnableLocation == null) {
        break missingId;
      }

      id = R.id.cardRoot;
      LinearLayout cardRoot = ViewBindings.findChildViewById(rootView, id);
      if (cardRoot == null) {
        break missingId;
      }

      id = R.id.centerGroup;
      LinearLayout centerGroup = ViewBindings.findChildViewById(rootView, id);
      if (centerGroup == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.ivIllustration;
      ImageView ivIllustration = ViewBindings.findChildViewById(rootView, id);
      if (ivIllustration == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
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

      // Only reached when all ten lookups returned non-null. The cast assumes the layout root is a
      // ScrollView and throws ClassCastException otherwise.
      return new FragmentEnableLocationBottomSheetBinding((ScrollView) rootView, btnBack,
          btnBackHome, btnEnableLocation, cardRoot, centerGroup, header, ivIllustration, tvMessage,
          tvSubtitle, tvTitle);
    }
    // getResourceName maps the int back to its package:id/entry name, giving a message ending in
    // id/centerGroup when that is the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
