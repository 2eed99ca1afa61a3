/*
 * Gives typed, non-null access to the ten views of the fragment_out_of_bogota_bottom_sheet layout,
 * whose root is a ScrollView. The inflate overloads create the view tree and pass its root to
 * bind. bind resolves each view by id in a fixed order, and only on full success calls the private
 * constructor, which stores the references. A caller keeps the returned instance and reaches the
 * tree through getRoot and the public fields.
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

public final class FragmentOutOfBogotaBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final CustomButton btnContinue;

  @NonNull
  public final CustomButton btnOtherLocation;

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

  private FragmentOutOfBogotaBottomSheetBinding(@NonNull ScrollView rootView,
      @NonNull ImageView btnBack, @NonNull CustomButton btnContinue,
      @NonNull CustomButton btnOtherLocation, @NonNull LinearLayout cardRoot,
      @NonNull LinearLayout centerGroup, @NonNull LinearLayout header,
      @NonNull ImageView ivIllustration, @NonNull TextView tvMessage, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnContinue = btnContinue;
    this.btnOtherLocation = btnOtherLocation;
    this.cardRoot = cardRoot;
    this.centerGroup = centerGroup;
    this.header = header;
    this.ivIllustration = ivIllustration;
    this.tvMessage = tvMessage;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOutOfBogotaBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout_ attributes on the root element get no LayoutParams
    // from a container and are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOutOfBogotaBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the new root itself. The parent still
    // shapes the root's layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_out_of_bogota_bottom_sheet, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOutOfBogotaBottomSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in this order and stop at the first null. id is updated before each one so the
    // code after the block can report which view was absent; for example, if tvMessage is missing,
    // tvSubtitle and tvTitle are never looked up.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      CustomButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnOtherLocation;
      CustomButton btnOtherLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnOtherLocation == null) {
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

      // Reached only when all ten lookups returned views.
      return new FragmentOutOfBogotaBottomSheetBinding((ScrollView) rootView, btnBack, btnContinue,
          btnOtherLocation, cardRoot, centerGroup, header, ivIllustration, tvMessage, tvSubtitle,
          tvTitle);
    }
    // Converts the id left by the failed step into its resource name for the exception message. A
    // NullPointerException is thrown rather than returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
