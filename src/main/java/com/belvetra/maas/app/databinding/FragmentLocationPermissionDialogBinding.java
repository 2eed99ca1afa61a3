/*
 * Binds the location permission dialog layout, whose root is a CardView, to typed references for
 * two CustomButton views, an icon and two text views. inflate builds the tree from
 * R.layout.fragment_location_permission_dialog and passes the root to bind. bind fails with
 * NullPointerException naming the first missing ID; otherwise the private constructor stores each
 * reference once.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.components.components.CustomButton;

public final class FragmentLocationPermissionDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CustomButton btnAllow;

  @NonNull
  public final CustomButton btnDeny;

  /**
   * Not looked up by ID: bind assigns the root cast to CardView, so this field and getRoot()
   * return the same instance.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  private FragmentLocationPermissionDialogBinding(@NonNull CardView rootView,
      @NonNull CustomButton btnAllow, @NonNull CustomButton btnDeny, @NonNull CardView card,
      @NonNull ImageView ivIcon, @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAllow = btnAllow;
    this.btnDeny = btnDeny;
    this.card = card;
    this.ivIcon = ivIcon;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationPermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach branch calls addView
   * on it.
   */
  @NonNull
  public static FragmentLocationPermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_location_permission_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a CardView; otherwise the cast after the two button lookups throws
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static FragmentLocationPermissionDialogBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its ID.
    int id;
    // A failed lookup breaks out with id still holding that view's ID. For example, if btnAllow
    // exists but btnDeny does not, the message ends in :id/btnDeny.
    missingId: {
      id = R.id.btnAllow;
      CustomButton btnAllow = ViewBindings.findChildViewById(rootView, id);
      if (btnAllow == null) {
        break missingId;
      }

      id = R.id.btnDeny;
      CustomButton btnDeny = ViewBindings.findChildViewById(rootView, id);
      if (btnDeny == null) {
        break missingId;
      }

      CardView card = (CardView) rootView;

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as card.
      return new FragmentLocationPermissionDialogBinding((CardView) rootView, btnAllow, btnDeny,
          card, ivIcon, tvMessage, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
