/*
 * Gives typed access to the single CustomButton, btnVolver, of the dialogo_bateria_baja_2 layout;
 * bind finds it by id under a RelativeLayout root and throws with its resource name if it is
 * absent.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.components.components.CustomButton;

public final class DialogoBateriaBaja2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomButton btnVolver;

  private DialogoBateriaBaja2Binding(@NonNull RelativeLayout rootView,
      @NonNull CustomButton btnVolver) {
    this.rootView = rootView;
    this.btnVolver = btnVolver;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogoBateriaBaja2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogoBateriaBaja2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // root is always the inflated layout root. With attachToParent true, parent must be non-null
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialogo_bateria_baja_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogoBateriaBaja2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // With only one lookup, any break here always reports R.id.btn_volver.
      id = R.id.btn_volver;
      CustomButton btnVolver = ViewBindings.findChildViewById(rootView, id);
      if (btnVolver == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout.
      return new DialogoBateriaBaja2Binding((RelativeLayout) rootView, btnVolver);
    }
    // getResourceName gives the full name ending in id/btn_volver.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
