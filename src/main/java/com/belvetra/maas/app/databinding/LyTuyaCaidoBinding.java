/*
 * Inflates or binds the ly_tuya_caido layout and exposes its RelativeLayout root, one CustomButton
 * and three TextViews as final fields. Both inflate overloads end in bind, the only place an
 * instance is built, so every binding holds all four children non-null. Callers either inflate a
 * new tree or pass an already inflated view of this layout to bind.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.components.components.CustomButton;

public final class LyTuyaCaidoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomButton btnEntendidoTuyacaido;

  @NonNull
  public final TextView tvInicio;

  @NonNull
  public final TextView tvTuyacaido1;

  @NonNull
  public final TextView tvTuyacaido2;

  /**
   * Private, so instances come only from bind after all four lookups have succeeded.
   */
  private LyTuyaCaidoBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomButton btnEntendidoTuyacaido, @NonNull TextView tvInicio,
      @NonNull TextView tvTuyacaido1, @NonNull TextView tvTuyacaido2) {
    this.rootView = rootView;
    this.btnEntendidoTuyacaido = btnEntendidoTuyacaido;
    this.tvInicio = tvInicio;
    this.tvTuyacaido1 = tvTuyacaido1;
    this.tvTuyacaido2 = tvTuyacaido2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LyTuyaCaidoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and stays detached; the
    // caller must add getRoot() to the hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LyTuyaCaidoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; passing parent still lets it build layout params for the root.
    // When attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.ly_tuya_caido, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LyTuyaCaidoBinding bind(@NonNull View rootView) {
    // Resolve each required child view; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out of this labeled block with id still set to the ID that failed,
    // which is what the code after the block reports; reaching the return skips the throw.
    missingId: {
      id = R.id.btn_entendido_tuyacaido;
      CustomButton btnEntendidoTuyacaido = ViewBindings.findChildViewById(rootView, id);
      if (btnEntendidoTuyacaido == null) {
        break missingId;
      }

      id = R.id.tv_inicio;
      TextView tvInicio = ViewBindings.findChildViewById(rootView, id);
      if (tvInicio == null) {
        break missingId;
      }

      id = R.id.tv_tuyacaido1;
      TextView tvTuyacaido1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTuyacaido1 == null) {
        break missingId;
      }

      id = R.id.tv_tuyacaido2;
      TextView tvTuyacaido2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTuyacaido2 == null) {
        break missingId;
      }

      // The cast requires the bound view to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new LyTuyaCaidoBinding((RelativeLayout) rootView, btnEntendidoTuyacaido, tvInicio,
          tvTuyacaido1, tvTuyacaido2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
