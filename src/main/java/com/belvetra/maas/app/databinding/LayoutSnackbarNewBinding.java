/*
 * Binds the layout_snackbar_new layout, whose RelativeLayout root contains a CardView, an
 * ImageView and a TextView. Each inflate overload creates the tree and passes the root to bind.
 * bind requires all three ids, and throws naming the first one it cannot find.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;

public final class LayoutSnackbarNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardviewSnackbar;

  @NonNull
  public final ImageView ivSnackbar;

  @NonNull
  public final TextView tvMensajeSnackbar;

  private LayoutSnackbarNewBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardviewSnackbar, @NonNull ImageView ivSnackbar,
      @NonNull TextView tvMensajeSnackbar) {
    this.rootView = rootView;
    this.cardviewSnackbar = cardviewSnackbar;
    this.ivSnackbar = ivSnackbar;
    this.tvMensajeSnackbar = tvMensajeSnackbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSnackbarNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSnackbarNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root is returned for bind. When attachToParent is
    // true, parent must be non-null because it then receives addView.
    View root = inflater.inflate(R.layout.layout_snackbar_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSnackbarNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The CardView is checked first, then iv_snackbar, then tv_mensaje_snackbar. For example, if
    // iv_snackbar is missing, tv_mensaje_snackbar is never searched for.
    missingId: {
      id = R.id.cardview_snackbar;
      CardView cardviewSnackbar = ViewBindings.findChildViewById(rootView, id);
      if (cardviewSnackbar == null) {
        break missingId;
      }

      id = R.id.iv_snackbar;
      ImageView ivSnackbar = ViewBindings.findChildViewById(rootView, id);
      if (ivSnackbar == null) {
        break missingId;
      }

      id = R.id.tv_mensaje_snackbar;
      TextView tvMensajeSnackbar = ViewBindings.findChildViewById(rootView, id);
      if (tvMensajeSnackbar == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout without a check, so another root type fails here.
      return new LayoutSnackbarNewBinding((RelativeLayout) rootView, cardviewSnackbar, ivSnackbar,
          tvMensajeSnackbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
