/*
 * Wraps the dialog_detalles_ruta layout and exposes only its RelativeLayout root, since no child
 * views are bound. inflate builds the tree, and bind wraps it without any id lookups.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvetra.maas.app.R;

public final class DialogDetallesRutaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private DialogDetallesRutaBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDetallesRutaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDetallesRutaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_detalles_ruta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDetallesRutaBinding bind(@NonNull View rootView) {
    // Checks the @NonNull parameter explicitly, so a null root fails here with the message
    // rootView instead of at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The only check on the tree is this cast, which throws ClassCastException if the root is not
    // a RelativeLayout.
    return new DialogDetallesRutaBinding((RelativeLayout) rootView);
  }
}
