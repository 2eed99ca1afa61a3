/*
 * Binds the ly_limite_tullave layout, whose only required child is a CustomButton with id
 * btn_continuar_y_vincular under a RelativeLayout root.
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

public final class LyLimiteTullaveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomButton btnContinuarYVincular;

  private LyLimiteTullaveBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomButton btnContinuarYVincular) {
    this.rootView = rootView;
    this.btnContinuarYVincular = btnContinuarYVincular;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LyLimiteTullaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LyLimiteTullaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is the layout root, which bind casts to
    // RelativeLayout.
    View root = inflater.inflate(R.layout.ly_limite_tullave, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LyLimiteTullaveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single required view the labeled block still applies: if the button is absent, id
      // stays on btn_continuar_y_vincular for the error.
      id = R.id.btn_continuar_y_vincular;
      CustomButton btnContinuarYVincular = ViewBindings.findChildViewById(rootView, id);
      if (btnContinuarYVincular == null) {
        break missingId;
      }

      // Any root type other than RelativeLayout fails this cast with ClassCastException.
      return new LyLimiteTullaveBinding((RelativeLayout) rootView, btnContinuarYVincular);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
